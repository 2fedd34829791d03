package api.response

/** The reply of the station search. */
data class SectionInfo(
    val id: String,
    val name: String,
    val code: String,
    val msg: String,
    val stations: List<CityBusInfo>?
)
