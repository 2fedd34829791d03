/*
 * Pairs a status code and message with an optional, nullable Content payload.
 */
package app.wallet

data class ContentResponse(
    val code: Int,
    val msg: String,
    val data: Content?
)
