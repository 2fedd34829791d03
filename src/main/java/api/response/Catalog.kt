package api.response

/** One page of places. */
data class Catalog(
    val items: List<App?>?,
    val page: Int,
    val pageSize: Int,
    val total: Int
)
