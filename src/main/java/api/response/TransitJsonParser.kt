/*
 * Turns JSON text into the response models. parseRouteInfo reads the top-level envelope and hands
 * one nested object to parseLineDetails, which passes a nested object to parseLineInfo and each
 * array element to parseStation or parseBus. Each parser builds its own JSONObject from a string
 * and reads fields with opt getters, so absent fields become defaults rather than errors. Each
 * parser catches JSONException and returns null. The object holds no state, so calls can come in
 * any order.
 */
package api.response

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

object TransitJsonParser {
    /**
     * A missing or non-numeric arrivalTime or stationNo becomes 0 through optInt, and missing text
     * fields become empty strings.
     */
    fun parseBus(json: String): Bus? {
        return try {
            val jsonObject = JSONObject(json)
            Bus(
                stationName = jsonObject.optString(Strings.decrypt("", "")),
                plateNo = jsonObject.optString(Strings.decrypt("", "")),
                arrivalTime = jsonObject.optInt(Strings.decrypt("", "")),
                stationNo = jsonObject.optInt(Strings.decrypt("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseLineInfo(json: String): LineInfo? {
        return try {
            val jsonObject = JSONObject(json)
            LineInfo(
                id = jsonObject.optString(Strings.decrypt("", "")),
                name = jsonObject.optString(Strings.decrypt("", "")),
                address = jsonObject.optString(Strings.decrypt("", "")),
                info = jsonObject.optString(Strings.decrypt("", "")),
                extra = jsonObject.optString(Strings.decrypt("", "")),
                route = jsonObject.optString(Strings.decrypt("", "")),
                price = jsonObject.optString(Strings.decrypt("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Null input is replaced by an empty string, which the JSONObject constructor rejects, so null
     * or malformed input returns null.
     */
    fun parseRouteInfo(json: String?): ApiResult? {
        return try {
            val jsonObject = JSONObject(json ?: "")
            // If the nested object is missing, parseLineDetails receives an empty string and
            // returns null, so returnList is null while the code and message fields are still
            // filled.
            val lineDetails = parseLineDetails(
                json = jsonObject.optJSONObject(Strings.decrypt("", ""))?.toString() ?: ""
            )
            ApiResult(
                returnCode = jsonObject.optString(Strings.decrypt("", "")),
                errorCode = jsonObject.optString(Strings.decrypt("", "")),
                errorMsg = jsonObject.optString(Strings.decrypt("", "")),
                returnList = lineDetails
            )
        } catch (e: JSONException) {
            null
        }
    }

    fun parseLineDetails(json: String?): LineDetails? {
        return try {
            val jsonObject = JSONObject(json ?: "")
            val lineInfoJson = jsonObject.optJSONObject(Strings.decrypt("", ""))
            val stationsArray = jsonObject.optJSONArray(Strings.decrypt("", ""))
            val busesArray = jsonObject.optJSONArray(Strings.decrypt("", ""))

            // A missing line-info object leaves lineInfo null without failing the whole result.
            val lineInfo = parseLineInfo(
                json = lineInfoJson?.toString() ?: ""
            )

            // An absent array leaves stations null, while a present array yields a list that may
            // be empty. Elements that are not objects are dropped, so [obj, 5, obj] gives two
            // stations and list positions no longer match array indexes.
            val stations = stationsArray?.let {
                val stationsList = mutableListOf<Station>()
                for (i in 0 until it.length()) {
                    parseStation(it.optJSONObject(i)?.toString() ?: "")?.let { station ->
                        stationsList.add(station)
                    }
                }
                stationsList
            }

            // Uses the same filtering as stations, so non-object entries are skipped.
            val buses = busesArray?.let {
                val busesList = mutableListOf<Bus>()
                for (i in 0 until it.length()) {
                    parseBus(it.optJSONObject(i)?.toString() ?: "")?.let { bus ->
                        busesList.add(bus)
                    }
                }
                busesList
            }

            LineDetails(lineInfo, stations, buses)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The fourth constructor argument is always false here.
     */
    fun parseStation(json: String): Station? {
        return try {
            val jsonObject = JSONObject(json)
            Station(
                id = jsonObject.optString(Strings.decrypt("", "")),
                name = jsonObject.optString(Strings.decrypt("", "")),
                stationNumber = jsonObject.optString(Strings.decrypt("", "")),
                false
            )
        } catch (e: JSONException) {
            null
        }
    }
}
