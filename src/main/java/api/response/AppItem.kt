package api.response

/** The reply of the POI search: [id] is the status code, [catalog] the page of places. */
data class AppItem(
    val id: Int,
    val name: String,
    val catalog: Catalog?
) {
    val code: Int get() = id
    val msg: String get() = name
    val data: Catalog? get() = catalog
}
