/*
 * Holds one point-of-interest record; every field is nullable, so readers must handle missing
 * values.
 */
package app.navigation

data class PoiItem(
    val id: String?,
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    val address: List<String>?,
    val pCode: String?,
    val pName: String?,
    val cityCode: String?,
    val cityName: String?,
    val adCode: String?,
    val adName: String?,
    val tel: MutableList<String>?
)
