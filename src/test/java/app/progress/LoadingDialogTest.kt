/*
 * Shows LoadingDialog in a plain activity and steps simulated time with ScreenTestSupport.advance.
 * It checks the bar's pace and that the dialog turns cancelable once full. The inflater-name hooks
 * wrap each test.
 */
package app.progress

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun theBarGainsOnePercentEvery30MsAndOnceFullTheDialogBecomesCancelable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LoadingDialog()
        dialog.show(activity.supportFragmentManager, "loading")
        // advance(0) lets the show transaction run; start records the bar's value at that point.
        ScreenTestSupport.advance(0)
        val start = dialog.binding.progressBar.progress
        assertFalse(dialog.isCancelable)

        ScreenTestSupport.advance(300)
        // 300 ms at one point per 30 ms is 10 points; 9..11 allows one tick of slack.
        assertTrue(dialog.binding.progressBar.progress - start in 9..11)

        ScreenTestSupport.advance(2800)
        assertTrue(dialog.isCancelable)
        // By 3100 ms the bar has filled (100 points take 3000 ms) and reads below 10 again, so it
        // does not stay at 100.
        assertTrue(dialog.binding.progressBar.progress < 10)
    }
}
