package api.response

/** A station of a line; [selected] marks one with a bus at it. */
data class Station(
    val id: String,
    val name: String,
    val stationNumber: String,
    var selected: Boolean
)
