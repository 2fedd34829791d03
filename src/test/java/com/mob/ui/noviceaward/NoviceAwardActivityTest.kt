package com.mob.ui.noviceaward

import android.os.Looper
import app.dialog.bounce.NoviceAwardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoviceAwardActivityTest {

    @Test
    fun theFirstPlanChoiceStaysAndTheScreenOpensOnDayOneWithTheEmptyDatabase() {
        NoviceAwardManager.setDayMode(7)
        NoviceAwardManager.setDayMode(3)
        assertEquals(7, NoviceAwardManager.dayMode)
        assertEquals(1, NoviceAwardManager.currentDay)

        // The screen's flows collect on the main thread: a failure there ends up in its uncaught-exception handler
        var failure: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> failure = e }
        val activity = Robolectric.buildActivity(NoviceAwardActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // The hidden asset name leaves the task database in memory and empty: no day groups, nothing received
        assertNull(failure)
        val binding = activity.viewBinding
        assertEquals(0, binding.rvAward.adapter!!.itemCount)
        assertEquals(0, binding.pbProgress.progress)
        // The four badges and the tips from the page list view model are there
        assertEquals(4, binding.rvHeader.adapter!!.itemCount)
        assertTrue(binding.vfTips.adapter.count > 0)
    }
}
