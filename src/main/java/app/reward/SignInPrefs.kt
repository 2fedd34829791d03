/*
 * Keeps daily sign-in state in AppPreferences, keyed to the start of the current day from
 * TimeHelper. Two records are kept: a long holding the last signed day, and a boolean per day
 * stored under the prefix joined with that day's value. save writes both, wasSignedToday and
 * isSignedToday read them back, and signCount is a separate counter that save leaves alone.
 */
package app.reward

import app.prefs.AppPreferences
import app.strings.StringDecoder
import app.time.TimeHelper
import app.util.startOfDay

object SignInPrefs {

    @JvmField
    val signedKeyPrefix = StringDecoder.decrypt("", "")
    @JvmField
    val signCountKey = StringDecoder.decrypt("", "")
    @JvmField
    val lastSignKey = StringDecoder.decrypt("", "")

    fun wasSignedToday(): Boolean {
        val last = AppPreferences.getLong(lastSignKey, 0L)
        // A stored 0 is the default when nothing was saved, so it never counts as today.
        return last != 0L && last == TimeHelper.instance.elapsedMillis().startOfDay()
    }

    var signCount: Int
        get() = AppPreferences.getInt(signCountKey, 0)
        set(v) {
            AppPreferences.putInt(signCountKey, v)
        }

    fun isSignedToday(): Boolean {
        val key = signedKeyPrefix + TimeHelper.instance.elapsedMillis().startOfDay()
        return AppPreferences.getBoolean(key, false)
    }

    fun saveLastSign() {
        AppPreferences.putLong(lastSignKey, TimeHelper.instance.elapsedMillis().startOfDay())
    }

    fun markSignedToday() {
        val key = signedKeyPrefix + TimeHelper.instance.elapsedMillis().startOfDay()
        AppPreferences.putBoolean(key, true)
    }

    /** Records today's sign: the last-sign day and the signed-today flag. */
    fun save() {
        saveLastSign()
        markSignedToday()
    }


}
