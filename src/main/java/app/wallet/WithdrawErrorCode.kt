package app.wallet

/** The outcome a withdraw callback is told (WithdrawItemCallback2.onWithdrawError, ErrorCallback.onError). */
enum class WithdrawErrorCode {
    SUCCESS,
    FAILED,
    START_WITHDRAW,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT
}
