/*
 * Round-trips each value type through AppPreferences. A missing key yields the given default,
 * written values read back, and a removed key falls back to its default again.
 */
package app.prefs

import app.util.AppContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Before
    fun setUp() {
        // Sets the application context before any preference call in the test.
        AppContext.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun valuesWrittenAreReadBackAndDefaultsStandForMissingKeys() {
        // Default 7 comes back for an absent key, and reading it does not create the key.
        assertEquals(7, AppPreferences.getInt("count", 7))
        assertFalse(AppPreferences.contains("count"))

        AppPreferences.putInt("count", 3)
        AppPreferences.putBoolean("flag", true)
        AppPreferences.putLong("time", 42L)
        AppPreferences.putBytes("bytes", byteArrayOf(1, 2, 3))
        // A string stored through entry(...).save is read back by getString below.
        AppPreferences.entry("json").save("[1]")

        assertEquals(3, AppPreferences.getInt("count", 0))
        assertTrue(AppPreferences.getBoolean("flag", false))
        assertEquals(42L, AppPreferences.getLong("time", 0L))
        // Byte arrays are compared by content, not by identity.
        assertArrayEquals(byteArrayOf(1, 2, 3), AppPreferences.getBytes("bytes", null))
        assertEquals("[1]", AppPreferences.getString("json", ""))

        AppPreferences.remove("count")
        // After remove, the default 0 is returned rather than the stored 3.
        assertEquals(0, AppPreferences.getInt("count", 0))
    }
}
