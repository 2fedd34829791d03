/*
 * Place record where every field is nullable; address and tel each hold a list of strings.
 */
package app.navigation

data class PoiItem(
    val poiId: String?,
    val name: String?,
    val latitude: Double?,
    val longitude: Double?,
    val address: List<String>?,
    val district: String?,
    val provinceName: String?,
    val cityCode: String?,
    val cityName: String?,
    val adCode: String?,
    val zipCode: String?,
    val tel: List<String>?
)
