package app.reward

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The 7-day sign-in counts the day even when the ad (slot 2000) does not fill. */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun signCountGoesUpByOneWhenTheAdFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val before = SignInPrefs.signCount
        val dialog = RewardAdDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "sign")
        ScreenTestSupport.advance(100)

        dialog.binding.watchAdButton.performClick()
        ScreenTestSupport.waitFor { SignInPrefs.signCount == before + 1 }
        assertEquals(before + 1, SignInPrefs.signCount)
        assertTrue(SignInPrefs.wasSignedToday())
    }
}
