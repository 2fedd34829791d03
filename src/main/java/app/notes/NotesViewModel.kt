/*
 * Keeps every note as one JSON array string in AppPreferences. Reads parse that string and sort
 * the result, and addNote rewrites the whole string with the new note appended.
 */
package app.notes

import android.app.Application
import app.base.BaseViewModel
import app.prefs.AppPreferences
import app.strings.Strings
import org.json.JSONArray

class NotesViewModel(application: Application) : BaseViewModel(application) {
    fun readJson(): String {
        val key = Strings.decrypt("", "")
        return AppPreferences.getString(key, "")
    }

    fun readNotes(): List<Note>? {
        // If nothing is stored yet, this returns an empty list; if stored text cannot be parsed,
        // it returns null.
        return if (readJson().isEmpty()) {
            mutableListOf()
        } else {
            parseNotes(readJson())?.items
        }
    }

    // Newest notes first
    fun sortedNotes(): MutableList<Note>? {
        // Times 5, 9 and 7 come out as 9, 7, 5, and equal times keep their stored order because
        // the sort is stable.
        return readNotes()?.sortedByDescending { it.time }?.toMutableList()
    }

    fun addNote(time: Long, title: String, content: String) {
        val jsonString = readJson()
        val array = if (jsonString.isEmpty()) JSONArray() else JSONArray(
            jsonString
        )
        val diaryJsonObject = noteToJson(Note(time, title, content))
        // The note is appended at the end, so storage keeps insertion order and sorting happens
        // only on read.
        array.put(diaryJsonObject)
        val key = Strings.decrypt("", "")
        AppPreferences.putString(key, array.toString())
    }
}
