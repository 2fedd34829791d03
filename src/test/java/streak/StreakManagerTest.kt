package streak

import QuanoRio.DayItem
import ad.cache.AdTestSetup
import app.prefs.AppPreferences
import app.util.startOfHour
import checkin.CheckInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The check-in rules in StreakManager: the days left to the expiry and the daily quota, at their edges; and the grid's
 * signable day (CheckInViewModel). The keys are hidden strings ("" here), so keys of one type are one entry.
 */
@RunWith(RobolectricTestRunner::class)
class StreakManagerTest {

    private val day = StreakManager.DAY_MILLIS

    @Before
    fun setUp() {
        AdTestSetup.host()
    }

    @Test
    fun daysLeftAreTheWholeDaysToTheExpiry() {
        // no expiry stored yet: 6
        assertEquals(6, StreakManager.daysUntilExpiry())

        val now = System.currentTimeMillis()
        AppPreferences.putLong(StreakManager.KEY_EXPIRY, now + 3 * day + 60_000)
        assertEquals(3, StreakManager.daysUntilExpiry())
        AppPreferences.putLong(StreakManager.KEY_EXPIRY, now + 3 * day - 60_000)
        assertEquals(2, StreakManager.daysUntilExpiry())
        // under a day left: 0, but signing is still open
        AppPreferences.putLong(StreakManager.KEY_EXPIRY, now + day - 60_000)
        assertEquals(0, StreakManager.daysUntilExpiry())
        assertFalse(StreakManager.isExpired())
        AppPreferences.putLong(StreakManager.KEY_EXPIRY, now - 1)
        assertEquals(0, StreakManager.daysUntilExpiry())
        assertTrue(StreakManager.isExpired())
    }

    @Test
    fun theFirstVisitExpiresSevenDaysOnAtTheStartOfThatHour() {
        // app.util.startOfHour zeroes minutes, seconds and millis only (the hour stays), so 6 whole days are left
        val before = System.currentTimeMillis()
        StreakManager.markStarted()
        val expiry = AppPreferences.getLong(StreakManager.KEY_EXPIRY, 0L)
        assertEquals(startOfHour(before + 7 * day), expiry)
        assertEquals(6, StreakManager.daysUntilExpiry())
    }

    @Test
    fun theDailyQuotaIsNineOnePerSignAndNewEachDay() {
        val now = System.currentTimeMillis()
        // locked today: the stored count counts (9 by default)
        AppPreferences.putLong(StreakManager.KEY_LOCK_TIME, now)
        assertEquals(9, StreakManager.remainingCount())
        StreakManager.consumeOne()
        assertEquals(8, StreakManager.remainingCount())
        AppPreferences.putInt(StreakManager.KEY_REMAINING_COUNT, 1)
        assertTrue(StreakManager.hasRemaining())
        StreakManager.consumeOne()
        assertEquals(0, StreakManager.remainingCount())
        assertFalse(StreakManager.hasRemaining())
        // never below 0
        StreakManager.consumeOne()
        assertEquals(0, AppPreferences.getInt(StreakManager.KEY_REMAINING_COUNT, 9))
        // locked before today: a new day's 9, whatever is stored
        AppPreferences.putLong(StreakManager.KEY_LOCK_TIME, now - day)
        assertEquals(9, StreakManager.remainingCount())
        assertTrue(StreakManager.hasRemaining())
        // reset stores 9 again
        AppPreferences.putLong(StreakManager.KEY_LOCK_TIME, now)
        StreakManager.reset()
        assertEquals(9, StreakManager.remainingCount())
    }

    @Test
    fun theGridMarksSignedDaysDoneAndTheDayAfterTheLastSignSignable() {
        // signed days 1 and 2, the last sign two days ago: day 3 is the one to sign (by ad)
        AppPreferences.putString(StreakManager.KEY_STREAK_DIGITS, "12")
        AppPreferences.putLong(StreakManager.KEY_LAST_TIME, System.currentTimeMillis() - 2 * day)
        val model = CheckInViewModel(AdTestSetup.host())
        model.loadSteps()
        AdTestSetup.waitFor { model.itemsFlow.value[2].state != 0 }
        assertEquals(listOf(2, 2, 1, 0, 0, 0, 0), model.itemsFlow.value.map(DayItem::state))
    }
}
