package api.response

/** A bus running on a line, at station number [stationNo]. */
data class Bus(
    val stationName: String,
    val plateNo: String,
    val arrivalTime: Int,
    val stationNo: Int
)
