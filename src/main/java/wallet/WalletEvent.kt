package wallet

/** Bus event: the wallet balance may have changed; wallet views refresh on it. */
class WalletEvent
