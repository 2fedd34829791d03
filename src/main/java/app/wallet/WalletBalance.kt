package app.wallet

data class WalletBalance(
    val coin: Int?,
    val list: List<CoinState?>?,
    val updateTime: String?
) {
    /** [list] under the name the JSON codec (ModelJson) uses. */
    val records: List<CoinState?>? get() = list
}
