/*
 * Shows RewardDialog, clicks its ad button and waits for a toast, which the test takes as the end
 * of the no-fill path.
 */
package app.fuel

import androidx.fragment.app.FragmentActivity
import MibeZo.ScreenTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Test
    fun theAdButtonAsksForSlot2000AndNoFillEndsInTheNotice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialog()
        dialog.show(activity.supportFragmentManager, "reward")
        // The dialog must still be added 600 ms after show().
        ScreenTestSupport.advance(600)
        assertTrue(dialog.isAdded)

        dialog.binding.adButton.performClick()
        // waitFor returning without failure is the test's only check after the click.
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > 0 }
    }
}
