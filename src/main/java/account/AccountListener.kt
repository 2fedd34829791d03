package account

/** The account events a screen takes (app.wallet.CoinRewardActivity): login succeeded, failed or cancelled, account changed. */
interface AccountListener {
    fun onAccountChanged()

    fun onLoginSucceeded()

    fun onLoginFailed()

    fun onLoginCanceled()
}
