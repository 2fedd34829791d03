package api.response

/** A city of the city list. */
data class CityResult(
    val id: String,
    val name: String,
    val code: String,
    val filterTag: String
)
