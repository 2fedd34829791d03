/*
 * Shows AdRewardDialog in a bare activity and follows its automatic continue. At 6.5 s the loading
 * view is still visible. By 7.5 s it is invisible, the continue button becomes clickable again and
 * the dialog stays added.
 */
package dialog

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cash reveal presses "continue" by itself after 7 s; with no fill for slot 2001 it can be pressed again. */
@RunWith(RobolectricTestRunner::class)
class AdRewardDialogTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun continueIsPressedAfterSevenSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdRewardDialog()
        dialog.show(activity.supportFragmentManager, "reveal")
        // 6 500 ms falls short of the 7 s timer and the later 7 500 ms passes it, bracketing the
        // automatic press.
        ScreenTestSupport.advance(6500)
        assertEquals(View.VISIBLE, dialog.binding.loadingView.visibility)

        ScreenTestSupport.advance(1000)
        assertEquals(View.INVISIBLE, dialog.binding.loadingView.visibility)
        // This waits rather than checking once, because the button is freed only after the ad
        // answer comes back.
        ScreenTestSupport.waitFor { dialog.binding.continueButton.isClickable }
        assertTrue(dialog.isAdded)
    }
}
