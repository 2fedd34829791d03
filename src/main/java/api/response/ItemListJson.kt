/*
 * Converts between JSON and BusLineItem. parseItemList reads a top-level array into an AppList by
 * sending each element through parseItem. toJson writes one item as a JSONObject of seven fields,
 * with keys taken from Decoder.decrypt.
 */
package api.response

import app.strings.Strings.Decoder
import org.json.JSONException
import org.json.JSONObject

object ItemListJson {

fun parseItemList(json: String?): AppList? {
    return try {
        // Null input becomes an empty string, which JSONArray rejects, so the result is null.
        val array = org.json.JSONArray(json ?: "")
        val list = mutableListOf<BusLineItem>()
        for (i in 0 until array.length()) {
            val item = parseItem(array.optJSONObject(i).toString())
            // Elements that fail to parse are left out of the AppList.
            if (item != null) list.add(item)
        }
        AppList(list)
    } catch (e: JSONException) {
        null
    }
}

/**
 * The JVM name keeps this apart from the extension below, which would otherwise compile to the
 * same toJson(BusLineItem) signature.
 */
@JvmName("toJsonOf")
fun toJson(item: BusLineItem): JSONObject = item.toJson()

fun BusLineItem.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Decoder.decrypt("", ""), cityId)
    obj.put(Decoder.decrypt("", ""), lineId)
    obj.put(Decoder.decrypt("", ""), lineName)
    obj.put(Decoder.decrypt("", ""), lineNo)
    obj.put(Decoder.decrypt("", ""), otherLineId)
    obj.put(Decoder.decrypt("", ""), startStation)
    obj.put(Decoder.decrypt("", ""), endStation)
    return obj
}

fun parseItem(json: String?): BusLineItem? {
    return try {
        val obj = JSONObject(json ?: "")
        // Absent keys read as empty strings through optString rather than throwing.
        val name = obj.optString(Decoder.decrypt("", ""))
        val route = obj.optString(Decoder.decrypt("", ""))
        val origin = obj.optString(Decoder.decrypt("", ""))
        val destination = obj.optString(Decoder.decrypt("", ""))
        val startTime = obj.optString(Decoder.decrypt("", ""))
        val endTime = obj.optString(Decoder.decrypt("", ""))
        val status = obj.optString(Decoder.decrypt("", ""))
        BusLineItem(name, route, origin, destination, startTime, endTime, status)
    } catch (e: JSONException) {
        null
    }
}
}
