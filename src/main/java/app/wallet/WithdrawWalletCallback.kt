/*
 * Reports a withdraw error code along with the affected coin state.
 */
package app.wallet

interface WithdrawWalletCallback {
    fun onWithdrawError(withdrawErrorCode: WithdrawErrorCode, walletItemData: CoinState)
}
