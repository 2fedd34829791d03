/*
 * Calls ChooserHelper.launch on a bare FragmentActivity and reads Robolectric's record of the next
 * started intent. It checks that the intent's explicit component names WebPageActivity.
 */
package VelbeVex

import androidx.fragment.app.FragmentActivity
import app.webview.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooserHelperTest {

    @Test
    fun launchOpensTheWebPageScreen() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ChooserHelper.launch(host)
        assertEquals(WebPageActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
