/*
 * Suspends, passing each value of the local cash flow to RefreshCollector.
 */
package app.wallet

object BadgeFlowCollector {
    suspend fun execute() {
        WalletManager.localCashState.collect(RefreshCollector.instance)
    }
}
