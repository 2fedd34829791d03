/*
 * Checks DelayedAdActivity when no ad fills: the loading dialog and an indeterminate progress show
 * first, then the banner container stays gone and the loading dialog is removed.
 */
package MibeZo

import android.view.View
import app.progress.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelayedAdActivityTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun withNoFillTheBannerStaysHiddenAndTheLoadingDialogCloses() {
        val activity = Robolectric.buildActivity(DelayedAdActivity::class.java).setup().get()
        // The dialog is fetched before any time passes, so this same instance can be checked as
        // added.
        val loading = activity.getLoadingDialog()
        ScreenTestSupport.advance(100)
        assertTrue(loading.isAdded)
        assertTrue(activity.viewBinding.progressView.isIndeterminate)

        // the interstitial (slot 1020) is asked for after one second; neither it nor the banner (1040) fills
        ScreenTestSupport.advance(1000)
        // Fifty rounds of 20 ms virtual time plus a 10 ms real sleep add up to one more virtual
        // second, while giving work off the main thread real time to answer.
        repeat(50) { ScreenTestSupport.advance(20); Thread.sleep(10) }
        assertEquals(View.GONE, activity.viewBinding.bannerContainer.visibility)
        assertFalse(activity.supportFragmentManager.fragments.any { it is LoadingDialog && it.isAdded })
    }
}
