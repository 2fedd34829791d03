/*
 * Turns JSON text into a three-level response tree. parseSection builds a SectionInfo and hands
 * each entry of its city array to parseItemGroup, which hands each entry of its own array to
 * parseContactInfo for a BusLineSegment. Each nested element is turned back into a string and
 * parsed again by the level below. Every key comes from Strings.decrypt, and each parser returns
 * null when JSONObject rejects its input instead of letting the JSONException escape.
 */
package api.response

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses JSON strings into response objects.
 */
object JsonParser {
    fun parseContactInfo(jsonString: String?): BusLineSegment? {
        try {
            // A null input becomes an empty string, which JSONObject cannot parse, so the
            // resulting JSONException makes the method return null.
            val jsonObject = JSONObject(jsonString ?: "")
            // optString yields an empty string for any absent key, so a valid object with missing
            // fields still produces a segment with blank values rather than failing.
            return BusLineSegment(
                jsonObject.optString(Strings.decrypt("", "")),
                jsonObject.optString(Strings.decrypt("", "")),
                jsonObject.optString(Strings.decrypt("", "")),
                jsonObject.optString(Strings.decrypt("", "")),
                jsonObject.optString(Strings.decrypt("", ""))
            )
        } catch (e: JSONException) {
            return null
        }
    }

    fun parseItemGroup(jsonString: String?): CityBusInfo? {
        try {
            val jsonObject = JSONObject(jsonString ?: "")

            val id = jsonObject.optString(Strings.decrypt("", ""))
            val name = jsonObject.optString(Strings.decrypt("", ""))
            val adcode = jsonObject.optString(Strings.decrypt("", ""))
            val district = jsonObject.optString(Strings.decrypt("", ""))
            val postcode = jsonObject.optString(Strings.decrypt("", ""))

            // When the key is absent or not an array, lines stays null. This is kept distinct from
            // the empty list produced when the array exists but yields no parsed entries.
            val linesArray = jsonObject.optJSONArray(Strings.decrypt("", ""))
            val lines = if (linesArray != null) {
                val lineList = mutableListOf<BusLineSegment>()
                for (i in 0 until linesArray.length()) {
                    val lineObject = linesArray.optJSONObject(i)
                    val busLine = parseContactInfo(lineObject.toString())
                    // Entries for which parseContactInfo returns null are skipped, so a
                    // three-entry array with one rejected entry gives a list of two.
                    if (busLine != null) {
                        lineList.add(busLine)
                    }
                }
                lineList
            } else null

            return CityBusInfo(
                id,
                name,
                adcode,
                district,
                postcode,
                lines
            )
        } catch (e: JSONException) {
            return null
        }
    }

    fun parseSection(jsonString: String?): SectionInfo? {
        try {
            val jsonObject = JSONObject(jsonString ?: "")

            val id = jsonObject.optString(Strings.decrypt("", ""))
            val name = jsonObject.optString(Strings.decrypt("", ""))
            val code = jsonObject.optString(Strings.decrypt("", ""))
            val remark = jsonObject.optString(Strings.decrypt("", ""))

            // The city array is handled the same way one level up: each entry goes to
            // parseItemGroup, which walks its own line array, so one section parse covers the
            // whole tree.
            val cityArray = jsonObject.optJSONArray(Strings.decrypt("", ""))
            val cities = if (cityArray != null) {
                val cityList = mutableListOf<CityBusInfo>()
                for (i in 0 until cityArray.length()) {
                    val cityObject = cityArray.optJSONObject(i)
                    val cityInfo = parseItemGroup(cityObject.toString())
                    if (cityInfo != null) {
                        cityList.add(cityInfo)
                    }
                }
                cityList
            } else null

            return SectionInfo(
                id,
                name,
                code,
                remark,
                cities
            )
        } catch (e: JSONException) {
            return null
        }
    }
}
