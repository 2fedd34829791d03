package app.prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Base64
import app.util.AppContext

/**
 * The app's key-value store on the default SharedPreferences file of the app context (AppContext).
 * Callers reach it as AppPreferences / AppStorage / KeyValueStore in several packages, through
 * instance, instance(), getInstance(), get(), getStore(), getStorage(), preferences, AppPreferences, Default.
 */
object AppPreferences {

    private val prefs: SharedPreferences
        @Suppress("DEPRECATION")
        get() = PreferenceManager.getDefaultSharedPreferences(AppContext.requireContext())

    @get:JvmName("instanceRef")
    val instance: AppPreferences
        get() = this

    val preferences: AppPreferences
        get() = this

    val AppPreferences: AppPreferences
        get() = this

    val Default: AppPreferences
        get() = this

    @JvmStatic
    fun instance(): AppPreferences = this

    @JvmStatic
    fun getInstance(): AppPreferences = this

    @JvmStatic
    fun get(): AppPreferences = this

    @JvmStatic
    fun getStore(): AppPreferences = this

    @JvmStatic
    fun getStorage(): AppPreferences = this

    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun setInt(key: String, value: Int) = putInt(key, value)

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    @JvmName("getStringOrNull")
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** Bytes are kept as a Base64 string. */
    fun getBytes(key: String, defValue: ByteArray?): ByteArray? =
        prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defValue

    fun putBytes(key: String, value: ByteArray) {
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply()
    }

    /** One stored text value: `KeyValueStore.Default.entry(key).save(text)`. */
    fun entry(key: String): Entry = Entry(key)

    class Entry(private val key: String) {
        fun save(value: String?) = app.prefs.AppPreferences.putString(key, value)
    }
}
