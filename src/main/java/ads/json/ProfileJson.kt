/*
 * Converts Profile to and from JSON. Parsing reads five string values into the constructor in
 * argument order. Serializing writes first through fifth under the decrypted keys.
 */
package ads.json

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/** Parses a [Profile]; returns null when the input is not valid JSON. */
fun profileFromJson(json: String?): Profile? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so the catch below
        // returns null.
        val obj = JSONObject(json ?: "")
        // A missing key gives an empty string instead of failing.
        Profile(
            obj.optString(Strings.decrypt("", "")),
            obj.optString(Strings.decrypt("", "")),
            obj.optString(Strings.decrypt("", "")),
            obj.optString(Strings.decrypt("", "")),
            obj.optString(Strings.decrypt("", "")),
        )
    } catch (_: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun Profile.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), first)
        put(Strings.decrypt("", ""), second)
        put(Strings.decrypt("", ""), third)
        put(Strings.decrypt("", ""), fourth)
        put(Strings.decrypt("", ""), fifth)
    }
}
