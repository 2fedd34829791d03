package ads.json

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/** Parses a [Reward]; returns null when the input is not valid JSON. */
fun rewardFromJson(json: String?): Reward? {
    return try {
        val obj = JSONObject(json ?: "")
        Reward(
            obj.optString(Strings.decrypt("", "")),
            obj.optInt(Strings.decrypt("", "")),
        )
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun Reward.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), rewardName)
        put(Strings.decrypt("", ""), rewardAmount)
    }
}
