/*
 * Wraps one Long timestamp value, carried as Response2's optional data payload.
 */
package app.time

data class Timestamp(
    val timestamp: Long
)
