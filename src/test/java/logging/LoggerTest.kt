/*
 * Checks that Logger output reaches Robolectric's ShadowLog only while LogConfig is printable,
 * through the tag, Debug2 and forTag entry points.
 */
package logging

import app.logging.LogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    @After
    fun tearDown() {
        // Removes every planted Timber tree, so a tree planted during this test cannot log into
        // later ones.
        Timber.uprootAll()
    }

    @Test
    fun loggerPrintsOnlyOnceLogConfigIsPrintable() {
        Logger.tag("before").log("lost")
        assertEquals(0, ShadowLog.getLogsForTag("before").size)

        LogConfig.initialize(LogConfig.Builder().apply { printable = true })
        Logger.Debug2.tag("t").log("m")
        assertEquals(listOf("m"), ShadowLog.getLogsForTag("t").map { it.msg })

        // Once printable is false, warn must add nothing, and the tag keeps its one earlier
        // message.
        LogConfig.setPrintable(false)
        Logger.forTag("t").warn("hidden")
        assertEquals(1, ShadowLog.getLogsForTag("t").size)
    }
}
