/*
 * Converts bus station records between JSON and PoiResultData, and supplies a fixed fallback
 * station; parsing fills only the scalar fields and leaves busLines empty, and toJson writes those
 * same six fields back.
 */
package api.response

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

fun parseBusStation(json: String?): PoiResultData? = try {
    val obj = JSONObject(json ?: "")
    PoiResultData(
        name = obj.optString(Strings.decrypt("", "")),
        address = obj.optString(Strings.decrypt("", "")),
        city = obj.optString(Strings.decrypt("", "")),
        latitude = obj.optDouble(Strings.decrypt("", "")),
        longitude = obj.optDouble(Strings.decrypt("", "")),
        type = obj.optInt(Strings.decrypt("", "")),
        busLines = mutableListOf(),
    )
} catch (_: JSONException) {
    null
}

fun PoiResultData.toJson(): JSONObject = JSONObject().apply {
    putOpt(Strings.decrypt("", ""), name)
    putOpt(Strings.decrypt("", ""), address)
    putOpt(Strings.decrypt("", ""), city)
    putOpt(Strings.decrypt("", ""), latitude)
    putOpt(Strings.decrypt("", ""), longitude)
    putOpt(Strings.decrypt("", ""), type)
}

/**
 * Fallback station with fixed coordinates, type 0 and no bus lines.
 */
fun defaultBusStation() = PoiResultData(
    name = Strings.decrypt("", ""),
    address = Strings.decrypt("", ""),
    city = Strings.decrypt("", ""),
    latitude = 39.909187,
    longitude = 116.397455,
    type = 0,
    busLines = mutableListOf(),
)
