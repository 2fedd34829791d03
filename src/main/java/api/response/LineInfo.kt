package api.response

/** The head data of a line's detail. */
data class LineInfo(
    val id: String,
    val name: String,
    val address: String,
    val info: String?,
    val extra: String?,
    val route: String,
    val price: String
)
