/*
 * Converts Track and TrackList to and from org.json objects, with each field stored under a key
 * from Strings.decrypt. Both parsers return null when the text is not a valid JSON object. A list
 * parses each array element through parseTrack.
 */
package app.solnerel

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun parseTrack(json: String?): Track? {
    try {
        // A null input becomes empty text, which JSONObject rejects with JSONException, so the
        // result is null.
        val o = JSONObject(json ?: "")
        return Track(
            o.optString(Strings.decrypt("", "")),
            o.optString(Strings.decrypt("", "")),
            o.optString(Strings.decrypt("", "")),
            o.optString(Strings.decrypt("", "")),
            o.optString(Strings.decrypt("", "")),
            o.optString(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
    }

    return null
}

internal fun parseTrackList(json: String?): TrackList? {
    try {
        val o = JSONObject(json ?: "")
        val array = o.optJSONArray(Strings.decrypt("", ""))
        // If the array key is absent, the list stays null and TrackList(null) is still returned.
        val listInit = array?.let {
            val list = ArrayList<Track?>()
            (0 until array.length()).forEach {
                // A non-object element gives null here, and null.toString() is "null", which
                // parseTrack fails to parse, so a null Track is added.
                list.add(parseTrack(array.optJSONObject(it).toString()))
            }
            list
        }
        return TrackList(listInit)
    } catch (e: JSONException) {
    }

    return null
}

internal fun Track.toJson(): JSONObject {
    return JSONObject().apply {
        // Putting a null value removes the key, so null fields are omitted and later read back as
        // empty text.
        put(Strings.decrypt("", ""), title)
        put(Strings.decrypt("", ""), time)
        put(Strings.decrypt("", ""), img1)
        put(Strings.decrypt("", ""), img2)
        put(Strings.decrypt("", ""), mp3Url)
        put(Strings.decrypt("", ""), level)
    }
}

internal fun TrackList.toJson(): JSONObject {
    val array = JSONArray()
    // Null entries stay in the array as JSON nulls
    ylist?.forEach { item -> array.put(item?.toJson()) }
    return JSONObject().apply {
        put(Strings.decrypt("", ""), array)
    }
}
