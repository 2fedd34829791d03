package app.wallet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.strings.Strings as Decoder

fun parseList(json: String?): RateTierList? {
    // CALLS: JSONArray constructor
    val jsonArray = try {
        JSONArray(json ?: "")
    } catch (e: JSONException) {
        return null
    }

    // CALLS: ArrayList constructor
    val conditions = ArrayList<RateTier>()

    // CALLS: JSONArray.length
    for (i in 0 until jsonArray.length()) {

        // CALLS: JSONArray.optJSONObject
        val conditionItem = jsonArray.optJSONObject(i).toString()

        // CALLS: parseItem (in same file)
        val item = parseItem(conditionItem)

        if (item != null) {
            conditions.add(item)
        }
    }

    // CALLS: RateTierList constructor
    return RateTierList(conditions)
}

fun parseItem(json: String?): RateTier? {
    // CALLS: JSONObject constructor
    val jsonObject = try {
        JSONObject(json ?: "")
    } catch (e: JSONException) {
        return null
    }

    // CALLS: JSONObject.optInt
    val levelAlias = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optInt
    val countAlias = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optString
    val rateAlias = jsonObject.optString(Decoder.decrypt("", ""))

    // CALLS: RateTier constructor
    return RateTier(levelAlias, countAlias, rateAlias)
}
