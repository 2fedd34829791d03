package MibeZo

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoadingDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun skipWithNoFillGoesOnToTheAdDisplayScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AdLoadingDialog()
        dialog.show(activity.supportFragmentManager, "ad")
        ScreenTestSupport.advance(700)
        assertEquals(View.VISIBLE, dialog.binding.adView.visibility)

        // skip -> slot 1023 fails -> slot 2002 fails -> the ad display screen is started for its result
        dialog.binding.skipButton.performClick()
        ScreenTestSupport.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AdDisplayActivity::class.java.name, started.component!!.className)
        assertTrue(dialog.binding.skipButton.isClickable)
    }
}
