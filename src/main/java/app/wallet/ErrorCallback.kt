/*
 * Single-method callback that reports a withdrawal failure as a WithdrawErrorCode plus a message.
 */
package app.wallet

fun interface ErrorCallback {

    fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
