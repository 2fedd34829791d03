/*
 * Immutable value holder for the free, increase and awarded times counts.
 */
package CalneVo

data class TimesConfig(val freeTimes: Int, val increaseTimes: Int, val awardedTimes: Int)
