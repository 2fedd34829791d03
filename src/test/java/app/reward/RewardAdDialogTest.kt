package app.reward

import MibeZo.ScreenTestSupport
import androidx.fragment.app.FragmentActivity
import app.time.TimeHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The 7-day sign-in counts the day even when the ad (slot 2000) does not fill, and the day stays signed all day. */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    // The app's clock runs this far behind the device (TimeHelper's offset to the server time).
    private val clockBehind = TimeHelper::class.java.getDeclaredField("serverBaseTime").apply { isAccessible = true }

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() {
        clockBehind.setLong(TimeHelper, 0L)
        ScreenTestSupport.forgetHiddenInflaterName()
    }

    @Test
    fun signCountGoesUpByOneWhenTheAdFails() {
        // the sign is made an hour before the check, on the same day
        val hour = 60 * 60 * 1000L
        val signAnHourAgo = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 1
        clockBehind.setLong(TimeHelper, if (signAnHourAgo) hour else 0L)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val before = SignInPrefs.signCount
        val dialog = RewardAdDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "sign")
        ScreenTestSupport.advance(100)

        dialog.binding.watchAdButton.performClick()
        ScreenTestSupport.waitFor { SignInPrefs.signCount == before + 1 }
        assertEquals(before + 1, SignInPrefs.signCount)
        assertTrue(SignInPrefs.wasSignedToday())

        clockBehind.setLong(TimeHelper, if (signAnHourAgo) 0L else -hour)
        assertTrue(SignInPrefs.wasSignedToday())
    }
}
