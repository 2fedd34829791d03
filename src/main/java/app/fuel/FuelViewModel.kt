/*
 * Keeps vehicle entries as one JSON array string in app preferences and turns the stored string
 * back into a list for the UI. addEntry appends a serialized VehicleEntry to the array and saves
 * the whole array again. getEntries passes the stored string through parseEntries.
 */
package app.fuel

import android.app.Application
import app.base.BaseViewModel
import app.prefs.AppPreferences
import app.strings.Strings
import org.json.JSONArray

class FuelViewModel(application: Application) : BaseViewModel(application) {

    fun getRawJson(): String =
        AppPreferences
            .getString(Strings.decrypt("", ""), "")

    // Empty list when nothing is stored; null when the stored entries can't be read
    fun getEntries(): MutableList<VehicleEntry>? =
        if (getRawJson().isEmpty()) mutableListOf()
        else parseEntries(getRawJson())?.entries

    /**
     * An empty stored value starts a new array, while a non-empty value that is not a JSON array
     * makes the JSONArray constructor throw a JSONException.
     */
    fun addEntry(vehicle: Int, mileage: Int) {
        val array = getRawJson()
            .takeUnless { it.isEmpty() }
            ?.let { JSONArray(getRawJson()) }
            ?: JSONArray()

        array.put(VehicleEntry(vehicle, mileage).toJson())
        AppPreferences
            .putString(Strings.decrypt("", ""), array.toString())
    }

    /**
     * Six labels, each produced by Strings.decrypt, kept in a mutable list that can also be
     * reassigned.
     */
    var labels = arrayListOf(
        Strings.decrypt("", ""),
        Strings.decrypt("", ""),
        Strings.decrypt("", ""),
        Strings.decrypt("", ""),
        Strings.decrypt("", ""),
        Strings.decrypt("", "")
    )
}
