/*
 * Callback that receives one non-null WithdrawItem when it is selected.
 */
package app.wallet

interface WithdrawItemCallback {
    fun onWithdrawItemSelected(withdrawItemData: WithdrawItem)
}
