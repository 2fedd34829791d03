/*
 * Maps NoviceAwardDayTask to and from org.json objects, taking every key from Decoder.decrypt at
 * call time. fromJson reads the ten fields that toJson writes, using lenient opt getters.
 */
package EEfff464f2f

import app.strings.Strings as Decoder
import org.json.JSONException
import org.json.JSONObject

fun fromJson(json: String?): NoviceAwardDayTask? {
    return try {
        // A null input is parsed as empty text, which JSONObject rejects, so fromJson(null)
        // returns null.
        val jsonObject = JSONObject(json ?: "")
        // Absent keys fall back to optInt's 0, optBoolean's false and optString's empty string, so
        // a partial object still builds a task.
        NoviceAwardDayTask(
            id = jsonObject.optInt(Decoder.decrypt("", "")),
            day = jsonObject.optInt(Decoder.decrypt("", "")),
            dayMode = jsonObject.optInt(Decoder.decrypt("", "")),
            lockStatus = jsonObject.optBoolean(Decoder.decrypt("", "")),
            taskType = jsonObject.optInt(Decoder.decrypt("", "")),
            taskName = jsonObject.optString(Decoder.decrypt("", "")),
            taskProgressTotal = jsonObject.optInt(Decoder.decrypt("", "")),
            taskProgressCurrent = jsonObject.optInt(Decoder.decrypt("", "")),
            taskReceive = jsonObject.optBoolean(Decoder.decrypt("", "")),
            taskReward = jsonObject.optInt(Decoder.decrypt("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun NoviceAwardDayTask.toJson(): JSONObject {
    return JSONObject().apply {
        put(Decoder.decrypt("", ""), this@toJson.id)
        put(Decoder.decrypt("", ""), this@toJson.day)
        put(Decoder.decrypt("", ""), this@toJson.dayMode)
        put(Decoder.decrypt("", ""), this@toJson.lockStatus)
        put(Decoder.decrypt("", ""), this@toJson.taskType)
        put(Decoder.decrypt("", ""), this@toJson.taskName)
        put(Decoder.decrypt("", ""), this@toJson.taskProgressTotal)
        put(Decoder.decrypt("", ""), this@toJson.taskProgressCurrent)
        put(Decoder.decrypt("", ""), this@toJson.taskReceive)
        put(Decoder.decrypt("", ""), this@toJson.taskReward)
    }
}
