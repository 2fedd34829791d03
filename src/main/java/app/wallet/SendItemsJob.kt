/*
 * Loads the wallet config with a SendItemsTask as its result callback.
 */
package app.wallet

object SendItemsJob {
    suspend fun execute() {
        WalletManager.loadWalletConfig(SendItemsTask())
    }
}
