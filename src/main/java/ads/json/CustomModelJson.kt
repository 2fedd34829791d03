package ads.json

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/** Parses a [CustomModel]; returns null when the input is not valid JSON. */
fun customModelFromJson(json: String?): CustomModel? {
    return try {
        val obj = JSONObject(json ?: "")
        CustomModel(
            obj.optString(Strings.decrypt("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), customModel)
    }
}
