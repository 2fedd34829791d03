package app.wallet

data class RewardProgress(
    val flag: String?,
    val viewCount: Int,
    val needViewCount: Int,
    val loginDay: Int,
    val needLoginDays: Int,
    val canWithDraw: Boolean
) {
    /** [loginDay] and [canWithDraw] under the names the JSON codec (ModelJson) uses. */
    val extraCount: Int get() = loginDay
    val claimed: Boolean get() = canWithDraw

    /** [loginDay] under the name the tier withdraw screens use (WalletViewModel2, WithdrawActivity). */
    val loginDays: Int get() = loginDay
}
