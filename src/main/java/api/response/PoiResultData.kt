package api.response

/** A place (bus station) from the POI search, with the bus lines found for it. */
data class PoiResultData(
    val name: String,
    val address: String,
    val city: String?,
    val latitude: Double,
    val longitude: Double,
    val type: Int,
    var busLines: List<BusLine>
) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
    val cityId: String? get() = city
    val keyword: String? get() = name
    val lines: List<BusLine>? get() = busLines
    var results: List<BusLine>
        get() = busLines
        set(value) {
            busLines = value
        }
}
