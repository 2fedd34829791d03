/*
 * Maps an AdBid to and from an org.json JSONObject, with each of the five field keys supplied by a
 * StringDecoder.decrypt call.
 */
package MibeZo

import org.json.JSONException
import org.json.JSONObject
import app.strings.StringDecoder

fun AdBid.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringDecoder.decrypt("", ""), uuid)
        put(StringDecoder.decrypt("", ""), slotId)
        put(StringDecoder.decrypt("", ""), platformId)
        put(StringDecoder.decrypt("", ""), adId)
        put(StringDecoder.decrypt("", ""), price)
    }
}

/** Parses an [AdBid] from JSON; returns null when the text is not valid JSON. */
fun fromJson(json: String): AdBid? {
    return try {
        val obj = JSONObject(json)
        // The opt getters return an empty string or 0 for a missing or mistyped field, so such
        // input still yields an AdBid rather than null.
        val uuid = obj.optString(StringDecoder.decrypt("", ""))
        val slotId = obj.optInt(StringDecoder.decrypt("", ""))
        val platformId = obj.optInt(StringDecoder.decrypt("", ""))
        val adId = obj.optString(StringDecoder.decrypt("", ""))
        val price = obj.optInt(StringDecoder.decrypt("", ""))
        AdBid(uuid, slotId, platformId, adId, price)
    } catch (_: JSONException) {
        null
    }
}
