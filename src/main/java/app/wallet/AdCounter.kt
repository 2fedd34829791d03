/*
 * Stores a count of viewed ads in AppPreferences under adCountKey joined with startOfHour of
 * TimeHelper's elapsed time. Every call rebuilds this key, so each startOfHour value keeps its own
 * count, which reads as 0 until it is written.
 */
package app.wallet

import app.prefs.AppPreferences
import app.strings.Strings
import app.time.TimeHelper
import app.util.startOfHour

object AdCounter {
    @JvmField
    val adCountKey = Strings.Decryptor.decrypt("", "")

    /** This hour's count as a property, as the tier withdraw view model reads and sets it (WalletViewModel2). */
    var adCount: Int
        @JvmName("adCountValue") get() = getAdCount()
        @JvmName("adCountUpdate") set(value) = setAdCount(value)

    fun getAdCount(): Int {
        return AppPreferences.getInt(adCountKey + (TimeHelper.instance.elapsedMillis()).startOfHour(), 0)
    }

    fun setAdCount(adViewCount: Int) {
        AppPreferences.putInt(adCountKey + (TimeHelper.instance.elapsedMillis()).startOfHour(), adViewCount)
    }

    fun increaseAdCount() {
        AppPreferences.putInt(adCountKey + (TimeHelper.instance.elapsedMillis()).startOfHour(), getAdCount() + 1)
    }

    fun consumeAd(consumeAdSize: Int) {
        // The count never goes below zero: a count of 3 minus 5 stores 0, not -2.
        AppPreferences.putInt(adCountKey + (TimeHelper.instance.elapsedMillis()).startOfHour(), maxOf(getAdCount() - consumeAdSize, 0))
    }
}
