/*
 * Converts entries to and from JSON objects that use the same two decoded keys, with parseEntries
 * delegating each array element to parseEntry.
 */
package app.fuel

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseEntries(json: String?): VehicleEntryList? {
    
    try {
        val jsonArray = JSONArray(
            /* json = */ json ?: ""
        )
        
        val list = mutableListOf<VehicleEntry>()
        
        // A non-object element becomes the text "null", which JSONObject rejects, so parseEntry
        // returns null and the element is skipped.
        for (i in 0 until jsonArray.length()) {
            
            parseEntry(
                /* json = */ jsonArray.optJSONObject(i).toString()
            )?.let { list.add(it) }
        }
        return VehicleEntryList(list)
    } catch (e: JSONException) { }
    return null
}

fun parseEntry(json: String?): VehicleEntry? {
    
    try {
        val jsonObject = JSONObject(
            /* json = */ json ?: ""
        )
        // optInt yields 0 for a missing key, so an empty object parses as vehicle 0 and mileage 0.
        return VehicleEntry(
            vehicle = jsonObject.optInt(Strings.decrypt("", "")),
            mileage = jsonObject.optInt(Strings.decrypt("", ""))
        )
        
    } catch (e: JSONException) { }
    return null
}

@Throws(JSONException::class)
fun VehicleEntry.toJson(): JSONObject {
    
    val jsonObject = JSONObject()
    
    jsonObject.put(
        /* name = */ Strings.decrypt("", ""),
        /* value = */ vehicle
    )
    jsonObject.put(
        /* name = */ Strings.decrypt("", ""),
        /* value = */ mileage
    )
    return jsonObject
}
