/*
 * Converts User, UserReport and TotalData to and from org.json objects, with every key taken from
 * a Strings.decrypt call. parseUserReport hands each array element to parseUser and the nested
 * object to parseTotalData by turning them back into strings.
 */
package MineTor

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Absent fields fall back to optString's empty string and optLong's zero, so only text that is not
 * a JSON object yields null.
 */
fun parseUser(json: String): User? {
    return try {
        val obj = JSONObject(json)
        User(
            name = obj.optString(Strings.decrypt("", "")),
            avatar = obj.optString(Strings.decrypt("", "")),
            cash = obj.optLong(Strings.decrypt("", "")),
            time = obj.optString(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseUserReport(json: String): UserReport? {
    return try {
        val obj = JSONObject(json)
        // A missing or non-array value leaves users null rather than an empty list.
        val usersArray = obj.optJSONArray(Strings.decrypt("", ""))
        val users = usersArray?.let { array ->
            val list = ArrayList<User?>()
            for (i in 0 until array.length()) {
                list.add(parseUser(array.optJSONObject(i).toString()))
            }
            list
        }

        // Likewise totalData stays null when that key holds no JSON object.
        val totalData = obj.optJSONObject(Strings.decrypt("", ""))?.let { parseTotalData(it.toString()) }

        UserReport(users = users, totalData = totalData)
    } catch (e: JSONException) {
        null
    }
}

fun User.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), name)
        put(Strings.decrypt("", ""), avatar)
        put(Strings.decrypt("", ""), cash)
        put(Strings.decrypt("", ""), time)
    }
}

fun UserReport.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), JSONArray().apply {
            users?.forEach { put(it?.toJson()) }
        })
        // A null totalData is handed to put, which drops the key instead of storing a value.
        put(Strings.decrypt("", ""), totalData?.toJson())
    }
}

fun TotalData.toJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), count)
        put(Strings.decrypt("", ""), money)
    }
}

fun parseTotalData(json: String): TotalData? {
    return try {
        val obj = JSONObject(json)
        TotalData(
            count = obj.optInt(Strings.decrypt("", "")),
            money = obj.optInt(Strings.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}
