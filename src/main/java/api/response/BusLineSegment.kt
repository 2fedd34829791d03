package api.response

data class BusLineSegment(
    val id: String,          // 路线ID
    val location: String,    // 经纬度
    val name: String,        // 路线名称
    val startStop: String,   // 起始站
    val endStop: String      // 终点站
)
