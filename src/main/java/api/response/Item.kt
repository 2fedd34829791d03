package api.response

/** One bus line found by the line search; [collected] marks a saved one. */
data class Item(
    val lineId: String,
    val lineName: String,
    val lineNo: String,
    val direction: String,
    val stationName: String,
    var collected: Boolean
) {
    val lineCode: String get() = lineNo
    // The line search of SearchActivity3 reads the line id as name and the line name as route.
    val name: String get() = lineId
    val route: String get() = lineName
    val endStation: String get() = stationName
    val title: String get() = lineName
    val subtitle: String get() = direction
    val value: String get() = stationName
    val highlighted: Boolean get() = collected
}
