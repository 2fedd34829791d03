/*
 * Converts JSON text to and from the navigation data classes, where a response holds a page and a
 * page holds place items. Parsing runs top-down: parseNode passes its nested object to parseGroup,
 * which passes each array element to parseLocation. Each parser returns null on malformed JSON and
 * uses defaults for missing keys. The writers use the same keys in the same nesting, and toSummary
 * reduces a place to a display summary.
 */
package app.navigation

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseLocation(json: String?): PoiItem? {
    return try {
        // Null input becomes empty text, which the JSONObject constructor rejects, so it ends in
        // the catch and returns null.
        val obj = JSONObject(json.orEmpty())
        // A missing array gives a null list, not an empty one; non-string elements are kept as
        // their string form.
        val address = obj.optJSONArray(Strings.kv)?.let { array ->
            buildList {
                for (i in 0 until array.length()) {
                    add(array.optString(i))
                }
            }
        }
        val tel = obj.optJSONArray(Strings.ov)?.let { array ->
            buildList {
                for (i in 0 until array.length()) {
                    add(array.optString(i))
                }
            }
        }

        // Missing keys give empty strings and NaN coordinates rather than nulls, so latitude and
        // longitude are never null from this path.
        PoiItem(
            poiId = obj.optString(Strings.pv),
            name = obj.optString(Strings.gv),
            latitude = obj.optDouble(Strings.av),
            longitude = obj.optDouble(Strings.wv),
            address = address,
            district = obj.optString(Strings.tv),
            provinceName = obj.optString(Strings.iv),
            cityCode = obj.optString(Strings.mv),
            cityName = obj.optString(Strings.nv),
            adCode = obj.optString(Strings.ev),
            zipCode = obj.optString(Strings.tg),
            tel = tel
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseGroup(json: String?): PageResult? {
    return try {
        val obj = JSONObject(json.orEmpty())

        // An element that fails parseLocation stays in the list as a null entry; a missing array
        // leaves items null.
        val items = obj.optJSONArray(Strings.lg)?.let { array ->
            buildList {
                for (i in 0 until array.length()) {
                    add(parseLocation(array.optJSONObject(i).toString()))
                }
            }
        }

        // Missing counts read as 0.
        PageResult(
            items = items,
            total = obj.optInt(Strings.uv),
            page = obj.optInt(Strings.fg),
            pageSize = obj.optInt(Strings.yv)
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseNode(json: String?): ApiResponse? {
    return try {
        val obj = JSONObject(json.orEmpty())
        ApiResponse(
            code = obj.optInt(Strings.ng),
            msg = obj.optString(Strings.og),
            data = parseGroup(obj.optJSONObject(Strings.mg)?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

/**
 * A null items list is written as an empty array, and null entries stay in place as null elements.
 */
@Throws(JSONException::class)
fun pageResultToJson(page: PageResult): JSONObject {
    val obj = JSONObject()
    val items = JSONArray()
    page.items?.forEach { item ->
        items.put(if (item == null) null else poiItemToJson(item))
    }
    obj.put(Strings.lg, items)
    obj.put(Strings.uv, page.total)
    obj.put(Strings.fg, page.page)
    obj.put(Strings.yv, page.pageSize)
    return obj
}

@Throws(JSONException::class)
fun nodeToJson(response: ApiResponse): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.ng, response.code)
    obj.put(Strings.og, response.msg)
    // JSONObject.put with a null value removes the key, so a null msg or data leaves that key out.
    obj.put(Strings.mg, response.data?.let { pageResultToJson(it) })
    return obj
}

/**
 * Null lists are written as empty arrays, so parsing the output gives empty lists, not null. A NaN
 * coordinate, which parseLocation yields for a missing key, makes put throw JSONException.
 */
@Throws(JSONException::class)
fun poiItemToJson(item: PoiItem): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.pv, item.poiId)
    obj.put(Strings.gv, item.name)
    obj.put(Strings.av, item.latitude)
    obj.put(Strings.wv, item.longitude)

    val address = JSONArray()
    item.address?.forEach { address.put(it) }
    obj.put(Strings.kv, address)
    obj.put(Strings.kv, address)
    obj.put(Strings.tv, item.district)
    obj.put(Strings.iv, item.provinceName)
    obj.put(Strings.mv, item.cityCode)
    obj.put(Strings.nv, item.cityName)
    obj.put(Strings.ev, item.adCode)
    obj.put(Strings.tg, item.zipCode)

    val tel = JSONArray()
    item.tel?.forEach { tel.put(it) }
    obj.put(Strings.ov, tel)
    return obj
}

/**
 * Null name and address become empty strings, and address entries are joined with the shared
 * separator. Only null coordinates become 0.0; NaN passes through unchanged.
 */
fun PoiItem.toSummary(): PoiSummary {
    return PoiSummary(
        name = name.orEmpty(),
        address = address?.joinToString(Strings.jg).orEmpty(),
        cityName = cityName,
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        0
    )
}
