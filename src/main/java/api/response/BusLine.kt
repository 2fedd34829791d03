package api.response

data class BusLine(
    val busLineName: String,
    val busLineStartName: String,
    val busLineEndName: String
)
