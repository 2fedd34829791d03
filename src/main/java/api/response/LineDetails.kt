/*
 * Holds one line's info, stations and buses; lineInfo returns lineinfo.
 */
package api.response

data class LineDetails(
    var lineinfo: LineInfo?,
    var stations: List<Station>?,
    var buses: List<Bus>?
) {
    val lineInfo: LineInfo? get() = lineinfo
}
