package api

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/** The reply of a signed JSON request ([ApiSender.send]): code 200 carries [data]. */
data class ApiResponse(
    val code: Int,
    val msg: String?,
    val data: ApiData
)

/** The `data` object of an [ApiResponse], as sent. */
class ApiData(val json: JSONObject) {
    override fun toString(): String = json.toString()
}

fun parseResponse(json: String?): ApiResponse? {
    return try {
        val obj = JSONObject(json ?: "")
        ApiResponse(
            obj.optInt(Strings.decrypt("", "")),
            obj.optString(Strings.decrypt("", "")),
            ApiData(obj.optJSONObject(Strings.decrypt("", "")) ?: JSONObject())
        )
    } catch (e: JSONException) {
        null
    }
}
