/*
 * Shows DelayedDismissDialog on a bare activity and advances the main looper's clock, pinning its
 * self-dismissal between 3.4 and 3.6 seconds after show().
 */
package app.fuel

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DelayedDismissDialogTest {

    @Test
    fun closesByItselfAfterThreeAndAHalfSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DelayedDismissDialog(activity)
        dialog.show()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(3400))
        assertTrue(dialog.isShowing)
        // The extra 200 ms, 3.6 seconds in all, must be enough for the dialog to close on its own.
        looper.idleFor(Duration.ofMillis(200))
        assertFalse(dialog.isShowing)
    }
}
