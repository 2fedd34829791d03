package api.response

/** A place as the POI search sends it. */
data class App(
    val id: String?,
    val title: String?,
    val lat: Double?,
    val lng: Double?,
    val tags: List<String>?,
    val type: String?,
    val subtitle: String?,
    val address: String?,
    val phone: String?,
    val website: String?,
    val icon: String?,
    val images: List<String>?
)
