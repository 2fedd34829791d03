/*
 * Converts JSON text to and from the AppItem, Catalog and App models, and maps an App to a
 * PoiResultData. Parsing nests downward: parseAppItem passes its nested object as text to
 * parseCatalog, which passes each array element to parseApp. The ToJson extensions build the same
 * nesting back up. Every key name comes from Strings.decrypt. Parsers return null on malformed
 * text, while the ToJson functions declare JSONException.
 */
package api.response

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Null input becomes unparsable text, so the constructor throws and the catch returns null. Absent
 * fields fall back to optInt's 0 and optString's empty text.
 */
fun parseAppItem(json: String?): AppItem? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // A missing catalog object gives null text, which parseCatalog turns into a null catalog.
        AppItem(
            id = jsonObject.optInt(Strings.decrypt("", "")),
            name = jsonObject.optString(Strings.decrypt("", "")),
            catalog = parseCatalog(jsonObject.optJSONObject(Strings.decrypt("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun AppItem.appItemToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decrypt("", ""), id)
    jsonObject.put(Strings.decrypt("", ""), name)
    // In org.json, putting a null value removes the key, so an item without a catalog serializes
    // without that key.
    jsonObject.put(Strings.decrypt("", ""), catalog?.let { it.catalogToJson() })
    return jsonObject
}

fun parseCatalog(json: String?): Catalog? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val items = jsonObject.optJSONArray(Strings.decrypt("", ""))
        // parsedItems stays null when the array key is absent, so a missing list is kept apart
        // from an empty one.
        val parsedItems = items?.let { jsonArray ->
            ArrayList<App?>().apply {
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(i)
                    // A non-object element comes back null, and its text "null" fails inside
                    // parseApp. That slot becomes a null App and the rest of the catalog is still
                    // parsed.
                    add(parseApp(item.toString()))
                }
            }
        }
        // Missing paging fields default to 0.
        Catalog(
            items = parsedItems,
            page = jsonObject.optInt(Strings.decrypt("", "")),
            pageSize = jsonObject.optInt(Strings.decrypt("", "")),
            total = jsonObject.optInt(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun Catalog.catalogToJson(): JSONObject {
    val jsonObject = JSONObject()
    val array = JSONArray()
    items?.forEach {
        // Null apps keep their slot, so array positions match items.
        array.put(it?.let { item -> item.appToJson() })
    }
    // A null items list is written as an empty array, not an absent key.
    jsonObject.put(Strings.decrypt("", ""), array)
    jsonObject.put(Strings.decrypt("", ""), page)
    jsonObject.put(Strings.decrypt("", ""), pageSize)
    jsonObject.put(Strings.decrypt("", ""), total)
    return jsonObject
}

fun parseApp(json: String?): App? {
    return try {
        // Missing lat or lng become NaN through optDouble.
        val jsonObject = JSONObject(json ?: "")
        App(
            id = jsonObject.optString(Strings.decrypt("", "")),
            title = jsonObject.optString(Strings.decrypt("", "")),
            lat = jsonObject.optDouble(Strings.decrypt("", "")),
            lng = jsonObject.optDouble(Strings.decrypt("", "")),
            tags = jsonObject.optJSONArray(Strings.decrypt("", ""))?.let { jsonArray ->
                ArrayList<String>().apply {
                    for (i in 0 until jsonArray.length()) {
                        add(jsonArray.optString(i))
                    }
                }
            },
            type = jsonObject.optString(Strings.decrypt("", "")),
            subtitle = jsonObject.optString(Strings.decrypt("", "")),
            address = jsonObject.optString(Strings.decrypt("", "")),
            phone = jsonObject.optString(Strings.decrypt("", "")),
            website = jsonObject.optString(Strings.decrypt("", "")),
            icon = jsonObject.optString(Strings.decrypt("", "")),
            images = jsonObject.optJSONArray(Strings.decrypt("", ""))?.let { jsonArray ->
                ArrayList<String>().apply {
                    for (i in 0 until jsonArray.length()) {
                        add(jsonArray.optString(i))
                    }
                }
            }
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun App.appToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decrypt("", ""), id)
    jsonObject.put(Strings.decrypt("", ""), title)
    jsonObject.put(Strings.decrypt("", ""), lat)
    jsonObject.put(Strings.decrypt("", ""), lng)
    val tagsArray = JSONArray()
    // Null tags are still written, as an empty array.
    tags?.forEach { tagsArray.put(it) }
    jsonObject.put(Strings.decrypt("", ""), tagsArray)
    jsonObject.put(Strings.decrypt("", ""), tags)
    jsonObject.put(Strings.decrypt("", ""), type)
    jsonObject.put(Strings.decrypt("", ""), subtitle)
    jsonObject.put(Strings.decrypt("", ""), address)
    jsonObject.put(Strings.decrypt("", ""), phone)
    jsonObject.put(Strings.decrypt("", ""), website)
    jsonObject.put(Strings.decrypt("", ""), icon)
    val imagesArray = JSONArray()
    images?.forEach { imagesArray.put(it) }
    jsonObject.put(Strings.decrypt("", ""), imagesArray)
    return jsonObject
}

/**
 * For example, tags ["a","b"] are joined with the Strings.decrypt separator into the address, and
 * the phone fills city. A null title or null coordinates default to "" and 0.0.
 */
fun App.appToPoiResult(): PoiResultData {
    return PoiResultData(
        name = title ?: "",
        address = tags?.joinToString(Strings.decrypt("", "")) ?: "",
        city = phone,
        latitude = lat ?: 0.0,
        longitude = lng ?: 0.0,
        type = 0,
        busLines = arrayListOf()
    )
}
