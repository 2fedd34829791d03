package app.wallet

data class WalletBalance(
    val coin: Int?,
    val list: List<CoinState>?,
    val updateTime: String?
)
