/*
 * Immutable value holder for three integer counts about remaining, increased and remaining awarded
 * times.
 */
package CalneVo

data class RemainderTimes(
    val remainderTimes : Int,
    val increaseTimes : Int,
    val remainderAwardedTimes : Int
)
