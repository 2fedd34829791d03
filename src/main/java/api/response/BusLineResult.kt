package api.response

/** The reply of the line query: [code] and the lines found. */
data class BusLineResult(
    val code: String,
    val msg: String,
    val data: List<BusLine>?
)
