package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.util.AppContext

/**
 * The app's key-value store on SharedPreferences of the app context (AppContext), one file per value type:
 * the keys are hidden strings, and where several read alike a value of one type never meets a read of another.
 * Callers reach it as AppPreferences / AppStorage / KeyValueStore in several packages.
 */
object AppPreferences {

    private fun prefs(type: String): SharedPreferences =
        AppContext.requireContext().let { it.getSharedPreferences(it.packageName + "_" + type, Context.MODE_PRIVATE) }

    private val types = listOf("boolean", "int", "long", "string")

    fun contains(key: String): Boolean = types.any { prefs(it).contains(key) }

    fun remove(key: String) {
        types.forEach { prefs(it).edit().remove(key).apply() }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs("boolean").getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs("boolean").edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int = prefs("int").getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        prefs("int").edit().putInt(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = prefs("long").getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        prefs("long").edit().putLong(key, value).apply()
    }

    fun getString(key: String, defValue: String): String = prefs("string").getString(key, defValue) ?: defValue

    @JvmName("getStringOrNull")
    fun getString(key: String, defValue: String?): String? = prefs("string").getString(key, defValue)

    fun putString(key: String, value: String?) {
        prefs("string").edit().putString(key, value).apply()
    }

    /** Bytes are kept as a Base64 string. */
    fun getBytes(key: String, defValue: ByteArray?): ByteArray? =
        prefs("string").getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defValue

    fun putBytes(key: String, value: ByteArray) {
        prefs("string").edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply()
    }

    /** One stored text value: `KeyValueStore.entry(key).save(text)`. */
    fun entry(key: String): Entry = Entry(key)

    class Entry(private val key: String) {
        fun save(value: String?) = app.prefs.AppPreferences.putString(key, value)
    }
}
