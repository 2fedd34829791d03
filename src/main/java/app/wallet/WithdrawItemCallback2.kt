/*
 * Reports a withdraw error code along with the affected withdraw item.
 */
package app.wallet

interface WithdrawItemCallback2 {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem)
}
