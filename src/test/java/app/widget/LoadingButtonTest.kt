/*
 * Drives a LoadingButton through a touch, spinner start and stop, hiding and disabling, and checks
 * the drawable's state number and running flag after each step.
 */
package app.widget

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The button's LoadingDrawable follows it: 1 normal, 2 pressed, 3 disabled; start/stop spin it, and disabling or hiding stops it. */
@RunWith(RobolectricTestRunner::class)
class LoadingButtonTest {

    /**
     * Feeds an event at (5, 5) straight to onTouchEvent, with equal down and event times, so the
     * pressed state changes without dispatching through a window.
     */
    private fun touch(button: LoadingButton, action: Int) {
        val now = SystemClock.uptimeMillis()
        button.onTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0))
    }

    @Test
    fun spinnerFollowsTheButton() {
        val button = LoadingButton(RuntimeEnvironment.getApplication())
        val spinner = button.spinner
        // The spinner is the button's background itself, not a separate drawable.
        assertSame(spinner, button.background)
        assertEquals(1, spinner.buttonState)

        touch(button, MotionEvent.ACTION_DOWN)
        assertEquals(2, spinner.buttonState)
        touch(button, MotionEvent.ACTION_UP)
        assertEquals(1, spinner.buttonState)

        button.startSpinner()
        assertTrue(spinner.isRunning)
        button.stopSpinner()
        assertFalse(spinner.isRunning)

        // Hiding the button while the spinner runs must stop it.
        button.startSpinner()
        button.visibility = View.GONE
        assertFalse(spinner.isRunning)

        // The button is made visible and restarted first, so disabling is checked against a
        // running spinner.
        button.visibility = View.VISIBLE
        button.startSpinner()
        button.isEnabled = false
        assertEquals(3, spinner.buttonState)
        assertFalse(spinner.isRunning)
        // Re-enabling restores state 1. Only the state is checked here, not spinning.
        button.isEnabled = true
        assertEquals(1, spinner.buttonState)
    }
}
