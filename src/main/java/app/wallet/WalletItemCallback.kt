/*
 * Callback that receives a selected wallet CoinState, possibly null.
 */
package app.wallet

interface WalletItemCallback {
    fun onWalletItemSelected(walletItemData: CoinState?)
}
