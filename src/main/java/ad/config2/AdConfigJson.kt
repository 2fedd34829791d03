/*
 * Converts AdConfig to and from org.json objects: toJson writes the map, the contents and the
 * slots under three decoded keys, and fromJson reads the same keys back, passing each slot through
 * AdSlot2Json.
 */
package ad.config2

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun AdConfig.toJson(): JSONObject {
    val json = JSONObject()
    val imagePrice = JSONObject()
    platformInfo?.forEach {
        // JSON object keys are strings, so the integer keys are written as text; fromJson turns
        // them back with toInt.
        imagePrice.put(it.key.toString(), it.value)
    }
    json.put(Strings.decode("", ""), imagePrice)
    val contentArray = JSONArray()
    // A null contents list is still written, as an empty array.
    if (contents != null) {
        for (i in contents) {
            contentArray.put(i)
        }
    }
    json.put(Strings.decode("", ""), contentArray)
    val adArray = JSONArray()
    if (adList != null) {
        for (i in adList) {
            // A null slot is passed on to the array rather than skipped.
            adArray.put(i?.let { AdSlot2Json.toJson(it) })
        }
    }
    json.put(Strings.decode("", ""), adArray)
    return json
}

object AdConfigJson {
fun fromJson(json: String?): AdConfig? {
    try {
        // A null input becomes an empty string, which JSONObject rejects with a JSONException, so
        // fromJson(null) returns null.
        val jsonObject = JSONObject(json ?: "")
        return AdConfig(
            jsonObject.optJSONObject(Strings.decode("", ""))?.let {
                val map = mutableMapOf<Int, String>()
                for (i in it.keys()) {
                    map[i.toInt()] = it.optString(i)
                }
                return@let map
            },
            jsonObject.optJSONArray(Strings.decode("", ""))?.let {
                val list = mutableListOf<Int>()
                for (i in 0 until it.length()) {
                    list.add(it.optInt(i))
                }
                return@let list
            },
            jsonObject.optJSONArray(Strings.decode("", ""))?.let {
                val list = mutableListOf<AdSlot2?>()
                for (i in 0 until it.length()) {
                    list.add(AdSlot2Json.fromJson(it.optJSONObject(i).toString()))
                }
                return@let list
            },
        )
    } catch (e: JSONException) {
        // A parse failure is printed and reported as a null config.
        e.printStackTrace()
        return null
    }
}
}
