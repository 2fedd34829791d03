/*
 * Converts a PlatformAdConfig to and from a JSON object with org.json, reading two int fields and
 * two string fields.
 */
package ads.json

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

// Returns null when the text is missing or not valid JSON.
fun parsePlatformAdConfig(json: String?): PlatformAdConfig? {
    var config: PlatformAdConfig? = null
    try {
        // A null text becomes an empty string, which JSONObject rejects with JSONException, so
        // config stays null.
        val jsonObject = JSONObject(json ?: "")
        // The opt reads give 0 or an empty string for absent keys, so valid JSON that lacks them
        // still yields a config.
        config = PlatformAdConfig(
            jsonObject.optInt(Strings.decrypt("", "")),
            jsonObject.optInt(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", "")),
            jsonObject.optString(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
    }
    return config
}

/**
 * Builds a fresh JSONObject on each call.
 */
fun PlatformAdConfig.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decrypt("", ""), duration)
    put(Strings.decrypt("", ""), platformId)
    put(Strings.decrypt("", ""), platformAppId)
    put(Strings.decrypt("", ""), platformKey)
}
