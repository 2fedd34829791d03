/*
 * Launches HostActivity and works its settings page, an AboutFragment in containerView, checking
 * which screen or toast each row produces and that the close button finishes the host. The second
 * test types into FeedbackActivity and checks that sending wraps the text in a chooser around a
 * send intent.
 */
package app.strings

import android.content.Intent
import android.os.Looper
import app.feedback.FeedbackActivity
import app.fuel.AboutFragment
import app.webview.WebPageActivity
import android.widget.EditText
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The host screen the home tab's settings card opens shows the settings page; its rows open the feedback
// screen, show the version and open the web page screen; the feedback screen hands its text to the share sheet.
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {

    @Test
    fun hostShowsTheSettingsPageWhoseRowsOpenTheirScreens() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        // Idling commits the fragment transaction, so findFragmentById finds the page.
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.containerView) as AboutFragment

        page.binding.feedbackButton.performClick()
        // nextStartedActivity takes the oldest started intent off the queue, so each check sees
        // only the intent from the click before it.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        page.binding.versionButton.performClick()
        // The version row answers with a toast rather than a new screen.
        assertEquals("1.0", ShadowToast.getTextOfLatestToast())
        page.binding.shareButton.performClick()
        // The row bound as shareButton opens WebPageActivity, not a share sheet.
        assertEquals(WebPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackGoesOutThroughTheShareSheet() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.feedbackText)!!.setText("late bus")
        activity.findViewById<android.view.View>(R.id.sendButton)!!.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        // The outer intent is the chooser; the send intent itself is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("late bus", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(activity.isFinishing)
    }
}
