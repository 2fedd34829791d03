package app.wallet

data class CoinState(val coin: Int, var remain: Int, val additional: RewardProgress?) {
    /** [coin] under the name the empty-ad unlock dialog reads it by. */
    val dialogStartAdCount: Int get() = coin
}
