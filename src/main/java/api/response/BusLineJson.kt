/*
 * Parses JSON text into a bus line result holding city fields and a list of bus lines;
 * parseBusLineResult passes each array entry to parseBusLine as re-serialized text.
 */
package api.response

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

object BusLineResultParser {

/**
 * A JSONException anywhere returns null instead of a partial result.
 */
fun parseBusLineResult(json: String?): BusLineResult? = try {
    val obj = JSONObject(json ?: "")
    // Missing keys give empty strings instead of failing.
    val cityName = obj.optString(Strings.decrypt("", ""))
    val cityCode = obj.optString(Strings.decrypt("", ""))
    val linesArray = obj.optJSONArray(Strings.decrypt("", ""))
    // Stays null when the array key is absent, rather than becoming an empty list.
    val lines = linesArray?.let { arr ->
        // Entries that are not objects or fail to parse are skipped
        (0 until arr.length()).mapNotNull { index ->
            arr.optJSONObject(index)?.let { parseBusLine(it.toString()) }
        }.toMutableList()
    }
    BusLineResult(cityName, cityCode, lines)
} catch (_: JSONException) {
    null
}

fun parseBusLine(json: String): BusLine? = try {
    val obj = JSONObject(json)
    BusLine(
        busLineName = obj.optString(Strings.decrypt("", "")),
        busLineStartName = obj.optString(Strings.decrypt("", "")),
        busLineEndName = obj.optString(Strings.decrypt("", "")),
    )
} catch (_: JSONException) {
    null
}
}
