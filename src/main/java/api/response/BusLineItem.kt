/*
 * A saved bus line, with getters that map other callers' names onto its fields.
 */
package api.response

/** A saved (favourite) bus line, as stored in preferences. */
data class BusLineItem(
    val cityId: String,
    val lineId: String,
    val lineName: String,
    val lineNo: String,
    val otherLineId: String?,
    val startStation: String,
    val endStation: String
) {
    val busLineId: String get() = lineId
    /**
     * busNum gives lineId, the same as busLineId.
     */
    val busNum: String get() = lineId
    val lines: String? get() = otherLineId
    val title: String get() = lineName
    val subtitle: String get() = startStation
    val value: String get() = endStation
}
