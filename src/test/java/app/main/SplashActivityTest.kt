package app.main

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.base.ActivityTracker
import app.base.ConfigHolder
import app.base.ConfigRepository
import app.search.ConfirmActivity
import android.app.Activity
import android.content.Intent
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * A fresh process: the splash puts the home screen under its target only when no other activity is open, and
     * ActivityTracker is a process-wide object that still counts the activities earlier tests left open.
     */
    @Before
    fun freshProcess() {
        val tracker = ActivityTracker.instance
        ActivityTracker::class.java.getDeclaredField("countedActivities").apply { isAccessible = true }.setInt(tracker, 0)
    }

    @Test
    fun theLauncherSplashGoesOnToTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // the splash ad gets no fill here; the splash then goes on through restartTask
        var next = shadowOf(app).nextStartedActivity
        repeat(100) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(100)
            next = shadowOf(app).nextStartedActivity
        }
        assertNotNull("the splash opened nothing", next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** With the ad settings on, the splash first opens the line search, stays for its answer, then goes on home. */
    @Test
    fun withAdSettingsOnTheSplashWaitsForTheSearchScreenThenGoesHome() {
        ConfigRepository.setCachedConfig(ConfigHolder(0L, true, false, "", "", 0, null, null, null))
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

        val search = nextStarted(app)
        assertEquals(ConfirmActivity::class.java.name, search.component!!.className)
        assertFalse(splash.isFinishing)

        shadowOf(splash).receiveResult(search, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, nextStarted(app).component!!.className)
    }

    @After
    fun forgetTheConfig() = ConfigRepository.setCachedConfig(null)

    private fun nextStarted(app: Application): Intent {
        repeat(100) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(100)
        }
        throw AssertionError("the splash opened nothing")
    }
}
