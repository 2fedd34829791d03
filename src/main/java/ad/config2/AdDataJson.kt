/*
 * Converts AdData to and from org.json objects, reading and writing the same five fields under
 * decoded key names.
 */
package ad.config2

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null when parsing fails; a null input becomes an empty string, which JSONObject rejects
 * with a JSONException, so it also yields null.
 */
fun fromJson(json: String?): AdData? = try {
    val jsonObject = JSONObject(json ?: "")
    // Missing keys do not cause a failure: optInt gives 0 and optString gives an empty string for
    // them.
    AdData(
        platformId = jsonObject.optInt(
            Strings.decrypt(
                "",
                ""
            )
        ),
        adId = jsonObject.optString(
            Strings.decrypt(
                "",
                ""
            )
        ),
        model = jsonObject.optString(
            Strings.decrypt(
                "",
                ""
            )
        ),
        price = jsonObject.optInt(
            Strings.decrypt(
                "",
                ""
            )
        ),
        enable = jsonObject.optInt(
            Strings.decrypt(
                "",
                ""
            )
        )
    )
} catch (e: JSONException) {
    e.printStackTrace()
    null
}

/**
 * Builds a new object on each call and leaves the receiver unchanged.
 */
fun AdData.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decrypt("", ""), platformId)
    jsonObject.put(Strings.decrypt("", ""), adId)
    jsonObject.put(Strings.decrypt("", ""), model)
    jsonObject.put(Strings.decrypt("", ""), price)
    jsonObject.put(Strings.decrypt("", ""), enable)
    return jsonObject
}
