/*
 * Opens ExitAdActivity, with its hidden colours answered by HiddenColorShadow, and checks its two
 * buttons. Continue finishes the screen, while share starts WebPageActivity and finishes as well.
 */
package exit

import app.webview.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class ExitAdActivityTest {

    @Test
    fun continueClosesTheScreen() {
        val activity = Robolectric.buildActivity(ExitAdActivity::class.java).setup().get()
        activity.viewBinding.continueButton.performClick()
        // isFinishing turns true as soon as finish() is called, before the activity is destroyed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareOpensTheServicePageAndCloses() {
        val activity = Robolectric.buildActivity(ExitAdActivity::class.java).setup().get()
        activity.viewBinding.shareButton.performClick()
        // Only the started intent's component is checked, not its extras.
        assertEquals(WebPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
