/*
 * Holds one day's list entry; DayAdapter reads state.
 */
package QuanoRio

data class DayItem(
    var index: Int,
    var day: String,
    var state: Int,
)
