package api.response

data class CityBusInfo(
    val id: String,          // ID
    val name: String,        // 名称
    val adcode: String,      // 区域编码
    val citycode: String,    // 城市编码
    val location: String,    // 经纬度坐标
    val buslines: List<BusLineSegment>?  // 经过的公交路线
)
