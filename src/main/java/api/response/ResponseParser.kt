/*
 * Turns JSON text into a Response by reading three string fields and one array, which
 * parseItemList splits into elements and parseItem converts. Each stage catches JSONException and
 * returns null, so a bad top level gives a null Response.
 */
package api.response

import app.strings.Strings as Mff8ff640Mf

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseResponse(json:String?): Response? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so parseResponse returns
        // null.
        val responseJson = JSONObject(json ?: "")

        val returnCode = responseJson.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val errorCode = responseJson.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val errorMsg = responseJson.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        // A missing array becomes an empty string, which parseItemList fails on, so returnList
        // ends up null.
        val returnList = responseJson.optJSONArray(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", "")) ?: ""

        val items = parseItemList(returnList.toString())
        Response(returnCode, errorCode, errorMsg, items)
    } catch (e: JSONException) {
        null
    }
}

fun parseItemList(json:String?): ItemList? {
    return try {
        val itemArray = JSONArray(json ?: "")
        val mutable =  mutableListOf<Item>()
        val count = itemArray.length()
        for (i in 0 until count) {
            val item = itemArray.optJSONObject(i)
            // A non-object element gives null, which parseItem cannot parse, so that element is
            // skipped.
            val itemModel = parseItem(item.toString())
            itemModel?.let {
                mutable.add(itemModel)
            }
        }
        ItemList(mutable)
    } catch (e: JSONException) {
        null
    }
}

fun parseItem(jsonString:String): Item? {
    try {
        val obj = JSONObject(jsonString)
        val id = obj.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val headline = obj.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val story = obj.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val thumbnailID = obj.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        val mediaUrl = obj.optString(Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo("", ""))
        return Item(id, headline, story, thumbnailID, mediaUrl, false)
    } catch (e:JSONException) {
        return null
    }
}
