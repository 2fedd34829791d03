package app.navigation

/** One place found by the POI search, as the search listener gets it. */
data class PoiSummary(
    val name: String,
    val address: String,
    val cityName: String?,
    val latitude: Double,
    val longitude: Double,
    val type: Int
)
