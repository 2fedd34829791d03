/*
 * Stores a one-time choice of day mode and the hour it began in app preferences, plus a flag that
 * the award was shown. setDayMode must run before dayMode is read, or dayMode throws. The mode is
 * cached in memory after the first read or write.
 */
package app.dialog.bounce

import EEfff464f2f.NoviceAwardDatabaseHolder
import app.prefs.AppPreferences
import app.strings.Strings
import app.util.AppContextHolder
import app.util.startOfHour
import java.util.concurrent.TimeUnit

object NoviceAwardManager {

    val dayModeKey = Strings.Decoder.decrypt("", "")
    val shownKey = Strings.Decoder.decrypt("", "")
    val dayStartKey = Strings.Decoder.decrypt("", "")
    /**
     * Null until dayMode or setDayMode fills it.
     */
    var cachedDayMode: Int? = null

    init {
        // Runs on first access of this object and throws if the context holder has no context yet.
        NoviceAwardDatabaseHolder.initialize(AppContextHolder.AppContext.context!!)
    }

    val dayMode: Int get() {
        cachedDayMode?.let { return it }
        if (!hasDayMode()) {
            throw RuntimeException(Strings.Decoder.decrypt("", ""))
        }
        // The default 3 goes unused, since the key was just checked to exist.
        val mode = AppPreferences.getInt(dayModeKey, 3)
        cachedDayMode = mode
        return mode!!
    }

    // 1-based count of days since the day mode was first stored
    val currentDay: Int get() {
        // Example: start and now 36 hours apart gives 36/24 = 1, plus 1, so day 2. With no stored
        // start, now is used, giving day 1.
        val now = System.currentTimeMillis().startOfHour()
        val startDay = AppPreferences.getLong(dayStartKey, now)
        val diff = now - startDay
        return (diff / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

    // Once a day mode has been stored it stays; later calls only reload it
    fun setDayMode(mode: Int) {
        // Only 3, 7 or 14 pass; any other value throws, even when a mode is already stored.
        if (mode !in dayModes) {
            throw RuntimeException(Strings.Decoder.decrypt("", ""))
        }
        if (hasDayMode()) {
            cachedDayMode = AppPreferences.getInt(dayModeKey, 0)
            return
        }
        cachedDayMode = mode
        AppPreferences.putInt(dayModeKey, mode)
        // The start is written only with the first mode, so currentDay counts from that hour.
        AppPreferences.putLong(dayStartKey, System.currentTimeMillis().startOfHour())
    }

    fun hasDayMode() = AppPreferences.contains(dayModeKey)

    fun isShown() = AppPreferences.getBoolean(shownKey, false)

    fun markShown() = AppPreferences.putBoolean(shownKey, true)

    val dayModes: List<Int> by lazy { listOf(3, 7, 14) }
}
