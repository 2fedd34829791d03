/*
 * Tracks a sign-in streak in AppPreferences: a start time and a seven-day expiry, a string of day
 * digits, a daily remaining count that defaults to 9, and a running millisecond total. levelTable
 * splits a fixed budget in hundredths into per-level weights, which weightOf reads back. The
 * helpers for money formatting and text highlighting hold no state.
 */
package streak

import app.prefs.AppPreferences
import logging.Logger
import app.strings.Strings
import app.util.startOfHour

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.res.ResourcesCompat

import java.util.Calendar
import java.util.Formatter

import kotlin.math.max

/**
 * 连签管理
 */
object StreakManager {

    val KEY_SESSION = Strings.decode("", "")
    val KEY_LAST_TIME = Strings.decode("", "")
    val KEY_EXPIRY = Strings.decode("", "")
    val KEY_REWARD_MARK = Strings.decode("", "")
    val KEY_STREAK_DIGITS = Strings.decode("", "")
    val KEY_LOCK_TIME = Strings.decode("", "")
    val KEY_REMAINING_COUNT = Strings.decode("", "")
    val KEY_TOTAL_MILLIS = Strings.decode("", "")
    val KEY_LAST_CHECK = Strings.decode("", "")

    /**
     * Milliseconds in 24 hours. It is used to turn time spans into whole days.
     */
    const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * The budget is in hundredths: 9900 here is 99.00.
     */
    const val TOTAL_BUDGET = 99 * 100 // 总额金额预算
    const val FIRST_WEIGHT = 7990 // 初始额度预算

    const val MAX_LEVELS = 70

    /**
     * Entries are built lazily for levels 0..70, which makes 71 entries. Level 0 takes
     * FIRST_WEIGHT. Each later level takes the unspent budget divided by multiplierFor(level),
     * with a floor of 1. Level 1 gets (9900 - 7990) / 5 = 382. Level 2 gets (9900 - 8372) / 5 =
     * 305.
     */
    val levelTable: Map<Int, Int> by lazy {
        val weights = ArrayList<Int>()
        for (level in 0..MAX_LEVELS) {
            val spent = weights.sum()
            val remaining = TOTAL_BUDGET - spent
            val weight = if (weights.isEmpty()) FIRST_WEIGHT else remaining / multiplierFor(level)
            val finalWeight = if (weight >= 1) weight else 1
            weights.add(finalWeight)
            Logger.Debug2.log("${Strings.decode("", "")}$level${Strings.decode("", "")}${(spent + finalWeight) / 100f}${Strings.decode("", "")}${finalWeight / 100f}")
        }
        weights.mapIndexed { index, w -> index to w }.toMap()
    }

    /**
     * The divisor grows with the level, so later levels receive smaller shares of what is left: 5
     * up to level 5, 10 up to level 10, and 15 after that.
     */
    private fun multiplierFor(day: Int): Int = when {
        day <= 5 -> 5
        day <= 10 -> 10
        else -> 15
    }

    /**
     * A level outside levelTable yields 1, the same as the floor used when the table is built.
     */
    fun weightOf(time: Int): Int {
        val weight = levelTable[time] ?: 1
        Logger.Debug2.log("${Strings.decode("", "")}$time${Strings.decode("", "")}$weight")
        return weight
    }

    /**
     * An unset expiry reads as 6 days. Otherwise the remaining time is floored to whole days, so
     * less than one day left gives 0.
     */
    fun daysUntilExpiry(): Int {
        val expiry = AppPreferences.getLong(KEY_EXPIRY, 0L)
        if (expiry == 0L) return 6
        val delta = expiry - System.currentTimeMillis()
        return when {
            delta <= 0 -> 0
            delta < DAY_MILLIS -> 0
            else -> (delta / DAY_MILLIS).toInt()
        }
    }

    /**
     * The amount is stored in hundredths and is scaled by 0.01 before formatting.
     */
    fun formatMoney(money: Long): String
        = Formatter().format(Strings.decode("", ""), money * 0.01f).toString()

    fun highlight(context: Context, colorRes: Int, srcContent: String, targetText: String): SpannableString {
        val color = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
        return SpannableString(srcContent).apply {
            val start = srcContent.indexOf(targetText)
            setSpan(
                ForegroundColorSpan(color),
                start,
                start + targetText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * The expiry is set to the start of the hour seven days after now.
     */
    fun markStarted() {
        val now = System.currentTimeMillis()
        AppPreferences.putLong(KEY_LAST_TIME, now)
        val expiry = startOfHour(now + 7 * DAY_MILLIS)
        AppPreferences.putLong(KEY_EXPIRY, expiry)
    }

    /**
     * An unset expiry (0) never counts as expired.
     */
    fun isExpired(): Boolean {
        val expiry = AppPreferences.getLong(KEY_EXPIRY, 0L)
        if (expiry == 0L) return false
        return expiry <= System.currentTimeMillis()
    }

    /**
     * Calendar days are compared in the default time zone, using the year first and then the day
     * of the year. A stored value of 0 always counts as before today.
     */
    fun isBeforeToday(pre: Long): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = pre
        val today = Calendar.getInstance()
        if (today.get(Calendar.YEAR) > cal.get(Calendar.YEAR)) return true
        if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) > cal.get(Calendar.DAY_OF_YEAR)) return true
        return false
    }

    // 只读，不修改任何数据
    fun hasRemaining(): Boolean {
        return remainingCount() > 0
    }

    /**
     * When the stored lock time falls before today, the full count of 9 is reported without
     * writing anything.
     */
    fun remainingCount(): Int {
        val store = AppPreferences
        val lastTime = store.getLong(KEY_LOCK_TIME, 0L)
        val remaining = store.getInt(KEY_REMAINING_COUNT, 9)
        return if (isBeforeToday(lastTime)) {
            9
        } else {
            remaining
        }
    }

    // 只读取数据
    fun hasRemainingStored(): Boolean {
        val store = AppPreferences
        return store.getInt(KEY_REMAINING_COUNT, 9) > 0
    }

    // 剩余次数减一，最少为 0
    fun consumeOne() {
        val store = AppPreferences

        val remaining = max(0, store.getInt(KEY_REMAINING_COUNT, 9) - 1)

        store.putInt(KEY_REMAINING_COUNT, remaining)
    }

    fun reset() {
        AppPreferences.putInt(KEY_REMAINING_COUNT, 9)
    }

    /**
     * Both times are truncated to the hour, and the difference is floored to whole days. For
     * example, a last time of 10:30 and a current time of 09:15 two days later gives 47 hours,
     * which is 1 day. A missing last time, or one in the future, gives 0.
     */
    fun daysSinceLast(): Int {
        val now = System.currentTimeMillis()
        val last = AppPreferences.getLong(KEY_LAST_TIME, 0L)
        if (last == 0L || last > now) return 0
        val nowHour = startOfHour(now)
        val lastHour = startOfHour(last)
        val diffDays = (nowHour - lastHour) / DAY_MILLIS
        return diffDays.toInt()
    }

    /**
     * Each stored character is read back as one digit.
     */
    fun streakDigits(): List<Int> {
        val digits = AppPreferences.getString(KEY_STREAK_DIGITS, "")
        if (digits.isNullOrEmpty()) return emptyList()
        return digits.map(Char::digitToInt)
    }

    fun appendDay(day: Int) {
        val current = AppPreferences.getString(KEY_STREAK_DIGITS, "")
        val next = current + day.toString()
        AppPreferences.putString(KEY_STREAK_DIGITS, next)
    }

    /**
     * The new running total is written back and also returned.
     */
    fun addMillis(add: Long): Long {
        val stored = AppPreferences.getLong(KEY_TOTAL_MILLIS, 0L) + add
        AppPreferences.putLong(KEY_TOTAL_MILLIS, stored)
        return stored
    }
}
