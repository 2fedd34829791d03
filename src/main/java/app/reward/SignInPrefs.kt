package app.reward

import app.prefs.AppPreferences
import app.strings.StringDecoder
import app.time.TimeHelper
import app.util.startOfHour

object SignInPrefs {

    @JvmField
    val signedKeyPrefix = StringDecoder.decrypt("", "")
    @JvmField
    val signCountKey = StringDecoder.decrypt("", "")
    @JvmField
    val lastSignKey = StringDecoder.decrypt("", "")

    fun wasSignedToday(): Boolean {
        val last = AppPreferences.get().getLong(lastSignKey, 0L)
        return last != 0L && last == TimeHelper.instance.elapsedMillis().startOfHour()
    }

    var signCount: Int
        get() = AppPreferences.get().getInt(signCountKey, 0)
        set(v) {
            AppPreferences.get().putInt(signCountKey, v)
        }

    fun isSignedToday(): Boolean {
        val key = signedKeyPrefix + TimeHelper.instance.elapsedMillis().startOfHour()
        return AppPreferences.get().getBoolean(key, false)
    }

    fun saveLastSign() {
        AppPreferences.get().putLong(lastSignKey, TimeHelper.instance.elapsedMillis().startOfHour())
    }

    fun markSignedToday() {
        val key = signedKeyPrefix + TimeHelper.instance.elapsedMillis().startOfHour()
        AppPreferences.get().putBoolean(key, true)
    }

    /** Records today's sign: the last-sign day and the signed-today flag. */
    fun save() {
        saveLastSign()
        markSignedToday()
    }


}
