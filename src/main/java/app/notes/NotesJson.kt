/*
 * Converts notes to and from org.json objects, taking the field names from Strings.decrypt.
 * parseNotes walks an array and hands each element to parseNote, while noteToJson builds the
 * object that the view model appends.
 */
package app.notes

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseNotes(json: String?): DiaryList? {
    return try {
        // A null or malformed input throws JSONException here, so the whole result becomes null
        // rather than a partial list.
        val array = JSONArray(json ?: "")
        val diaries = mutableListOf<Note>()
        for (i in 0 until array.length()) {
            val diaryJson = array.optJSONObject(i).toString()
            val diary = parseNote(diaryJson)
            diary?.let { diaries.add(it) }
        }
        DiaryList(diaries)
    } catch (e: JSONException) {
        null
    }
}

fun parseNote(json: String?): Note? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // A missing field falls back to the optLong or optString default instead of failing the
        // note.
        val time = jsonObject.optLong(
            Strings.decrypt("", "")
        )
        val title = jsonObject.optString(
            Strings.decrypt("", "")
        )
        val content = jsonObject.optString(
            Strings.decrypt("", "")
        )
        Note(time, title, content)
    } catch (e: JSONException) {
        null
    }
}

fun noteToJson(note: Note): JSONObject {
    return JSONObject().apply {
        put(Strings.decrypt("", ""), note.time)
        put(Strings.decrypt("", ""), note.title)
        put(Strings.decrypt("", ""), note.content)
    }
}
