/*
 * Converts JSON text to the Content and Response2 models and back. Parsers return null on
 * malformed JSON, and a response's nested object is handed to the label parser.
 */
package app.wallet

import app.strings.StringDecoder
import org.json.JSONException
import org.json.JSONObject

fun parseLabel(json: String?): Content? {
    try {
        // A null argument becomes empty text, which JSONObject rejects, so the function returns
        // null.
        val o = JSONObject(json ?: "")
        return Content(
            content = o.optString(StringDecoder.decrypt("", "")),
        )
    } catch (e : JSONException) {
        return null
    }
}

fun parseDocument(json: String?): Response2? {
    try {
        val o = JSONObject(json ?: "")
        // A missing nested object gives null data. A present one is re-serialized and parsed
        // again.
        return Response2(
            code = o.optInt(StringDecoder.decrypt("", "")),
            message = o.optString(StringDecoder.decrypt("", "")),
            data = parseLabel(o.optJSONObject(StringDecoder.decrypt("", ""))?.toString())
        )
    } catch (e : JSONException) {
        return null
    }
}

fun Content.toJson(): JSONObject {
    val o = JSONObject()
    o.put(StringDecoder.decrypt("", ""), content)
    return o
}

fun Response2.toJson(): JSONObject {
    val o = JSONObject()
    o.put(StringDecoder.decrypt("", ""), code)
    o.put(StringDecoder.decrypt("", ""), message)
    // Putting a null value removes the key in org.json, so absent data omits that field.
    o.put(StringDecoder.decrypt("", ""), data?.toJson())
    return o
}
