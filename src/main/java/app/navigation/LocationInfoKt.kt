/*
 * Converts LocationInfo to and from org.json objects and supplies a fixed fallback location. Every
 * JSON key comes from Strings.decrypt, so fromJson and toJson must use matching keys for a round
 * trip to restore all six fields.
 */
package app.navigation

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

// name 地点名称
// address 具体地址
// city 所在城市
// latitude 纬度坐标
// longitude 经度坐标
// type 地点类型编码

/**
 * JSON反序列化为LocationInfo对象
 * @param json JSON字符串
 * @return LocationInfo对象，失败返回null
 */
fun fromJson(json: String?): LocationInfo? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null yields null rather than throwing.
        val jsonObject = JSONObject(json ?: "")
        // Missing keys do not fail: the opt getters return an empty string, NaN or 0 instead.
        LocationInfo(
            name = jsonObject.optString(Strings.decrypt("", "")),
            address = jsonObject.optString(Strings.decrypt("", "")),
            city = jsonObject.optString(Strings.decrypt("", "")),
            latitude = jsonObject.optDouble(Strings.decrypt("", "")),
            longitude = jsonObject.optDouble(Strings.decrypt("", "")),
            type = jsonObject.optInt(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * LocationInfo序列化为JSONObject
 */
fun LocationInfo.toJson(): JSONObject {
    return JSONObject().apply {
        // putOpt leaves out any key whose value is null.
        putOpt(Strings.decrypt("", ""), name)
        putOpt(Strings.decrypt("", ""), address)
        putOpt(Strings.decrypt("", ""), city)
        putOpt(Strings.decrypt("", ""), latitude)
        putOpt(Strings.decrypt("", ""), longitude)
        putOpt(Strings.decrypt("", ""), type)
    }
}

/**
 * 默认位置
 */
fun defaultLocationInfo(): LocationInfo {
    // The coordinates and type 0 are constants and read no stored state.
    return LocationInfo(
        name = Strings.decrypt("", ""),
        address = Strings.decrypt("", ""),
        city = Strings.decrypt("", ""),
        latitude = 39.909187,
        longitude = 116.397455,
        type = 0
    )
}
