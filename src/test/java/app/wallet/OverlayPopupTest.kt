/*
 * Shows OverlayPopup over a Robolectric activity with a listener that starts AdRewardActivity,
 * taps the popup's button, and checks both the started activity and the popup's timed close.
 * Virtual time on the main looper drives the close: after 4900 ms the popup is still open, and 200
 * ms more closes it, so it shuts somewhere after 4.9 s and by 5.1 s.
 */
package app.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.task.mobile.ui.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlayPopupTest {

    @Test
    fun itOpensTheAdRewardScreenOnClickAndClosesAfter5s() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As MainActivity's scheduled popup does: a tap opens the ad reward screen.
        OverlayPopup.showPopup(
            appIconRes = R.mipmap.A498yyyy8Ay,
            iconScaleType = 0,
            titleRes = R.string.CC7qqq879qq,
            buttonRes = R.string.C7ccccC659c,
            listener = { view: View -> AdRewardActivity.start(view.context, false, 0, "", true) })
        ShadowLooper.idleMainLooper()

        // showPopup's result is not kept, so the popup is read back as the latest PopupWindow
        // recorded by the application shadow.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView!!.findViewById<View>(R.id.Ly38Lyy8yy)!!.performClick()
        // The click only records the start intent on the activity's shadow; nextStartedActivity
        // reads that intent back, and no AdRewardActivity is actually launched.
        assertEquals(AdRewardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        ShadowLooper.idleMainLooper(4900, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(popup.isShowing)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(200))
        assertFalse(popup.isShowing)
    }
}
