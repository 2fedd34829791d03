/*
 * Shows RewardDialog in a bare FragmentActivity and steps the clock with ScreenTestSupport.advance
 * on either side of the 4 s mark. Each test is wrapped in answerHiddenInflaterName and
 * forgetHiddenInflaterName.
 */
package rewarddialog

import MibeZo.ScreenTestSupport
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The task reward dialog offers its close button by itself once its 4 s countdown has run. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theCloseButtonAppearsAfterFourSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardDialog.newInstance("pos", false)
        dialog.show(activity.supportFragmentManager, "task")
        // At 3800 ms the countdown has not run, so the button must not be visible yet; the next
        // 400 ms take the clock to 4200 ms, past it.
        ScreenTestSupport.advance(3800)
        assertNotEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        ScreenTestSupport.advance(400)
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)
    }
}
