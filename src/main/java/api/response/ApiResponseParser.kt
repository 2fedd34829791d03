/*
 * Turns a JSON reply string into an ApiResponse. parse reads the code, message and array, and
 * passes each element as text to parseDetail, which builds a LineDetail from four string fields;
 * malformed JSON gives null.
 */
package api.response

import app.strings.Strings.Decoder
import org.json.JSONException
import org.json.JSONObject
import api.response.CityResult as LineDetail

object ApiResponseParser {

fun parse(json: String?): ApiResponse? {
    return try {
        // Null input becomes an empty string, which JSONObject rejects, so the result is null.
        val obj = JSONObject(json ?: "")
        val code = obj.optString(Decoder.decrypt("", ""))
        val msg = obj.optString(Decoder.decrypt("", ""))
        val arr = obj.optJSONArray(Decoder.decrypt("", ""))
        // A missing data array leaves data null; an empty one gives an empty list.
        val data = arr?.let {
            val list = mutableListOf<LineDetail>()
            for (i in 0 until it.length()) {
                val itemJson = it.optJSONObject(i).toString()
                val item = parseDetail(itemJson)
                // Elements that fail to parse are skipped.
                if (item != null) list.add(item)
            }
            list
        }
        ApiResponse(code, msg, data)
    } catch (e: JSONException) {
        null
    }
}

fun parseDetail(json: String): LineDetail? {
    return try {
        val obj = JSONObject(json)
        val id = obj.optString(Decoder.decrypt("", ""))
        val time = obj.optString(Decoder.decrypt("", ""))
        val skipLevel = obj.optString(Decoder.decrypt("", ""))
        val filterTag = obj.optString(Decoder.decrypt("", ""))
        LineDetail(id, time, skipLevel, filterTag)
    } catch (e: JSONException) {
        null
    }
}
}
