/*
 * Holds a bus line's name and its start and end names, plus shorter alias getters.
 */
package api.response

data class BusLine(
    val busLineName: String,
    val busLineStartName: String,
    val busLineEndName: String
) {
    val name: String get() = busLineName
    val startName: String get() = busLineStartName
    val endName: String get() = busLineEndName
}
