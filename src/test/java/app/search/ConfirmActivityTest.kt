/*
 * Drives ConfirmActivity through its two exits: cancel finishes at once, while confirm needs a
 * second tap before it finishes, and both exits set result code 1001.
 */
package app.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmActivityTest {

    @Test
    fun cancelOrASecondConfirmReturns1001() {
        val cancelled = Robolectric.buildActivity(ConfirmActivity::class.java).setup().get()
        cancelled.viewBinding.cancelButton.performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(1001, shadowOf(cancelled).resultCode)

        val confirmed = Robolectric.buildActivity(ConfirmActivity::class.java).setup().get()
        confirmed.viewBinding.confirmButton.performClick()
        // The first confirm tap leaves the screen open; only the second one finishes it.
        assertFalse(confirmed.isFinishing)
        confirmed.viewBinding.confirmButton.performClick()
        assertTrue(confirmed.isFinishing)
        assertEquals(1001, shadowOf(confirmed).resultCode)
    }
}
