/*
 * Declares two no-argument hooks, onSucceeded and onFailed, for implementers to supply.
 */
package app.wallet

interface WalletRequestCallback {
    fun onSucceeded()
    fun onFailed()
}
