/*
 * Carries a status code, a message and a Timestamp payload that may be null.
 */
package app.time

data class Response2(
    val code: Int,
    val msg: String,
    val data: Timestamp?
)
