/*
 * Checks that WebPageActivity.launch starts the page activity, and that a page built from an
 * intent carrying the url reports that url and hosts a WebPageFragment. It also checks that a
 * fragment subclass loads its url into the web view, and that a cancelled file choice answers the
 * page's callback with null without finishing the activity. UrlPageFragment supplies the url
 * through an override instead of arguments.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.strings.Strings
import MibeZo.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {

    /**
     * Both the tests and UrlPageFragment, which sits outside the class, read the same file-level
     * constant.
     */
    private val url = URL

    /**
     * Every test inflates views that need this answer.
     */
    @Before
    fun answerHiddenInflaterName() = ScreenTestSupport.answerHiddenInflaterName()

    /**
     * The answer is undone after each test, so later tests start without it.
     */
    @After
    fun forgetHiddenInflaterName() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun launchOpensThePageWithTheUrlItIsGiven() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WebPageActivity.launch(host, url)
        // launch only records the start on the host's shadow. The check compares the component's
        // class name.
        assertEquals(WebPageActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // The extra keys are hidden (all decode to "" here, so an intent keeps only its last extra):
        // the page is opened with the url alone.
        val intent = Intent(host, WebPageActivity::class.java).putExtra(Strings.decode("", ""), url)
        // Robolectric does not run the recorded start, so the page is built directly from an
        // equivalent intent.
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        assertEquals(url, page.getUrl())
        assertTrue(page.supportFragmentManager.fragments.any { it is WebPageFragment })
    }

    @Test
    fun thePageFragmentLoadsItsUrlIntoTheWebView() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(host).apply { id = android.R.id.custom }
        host.setContentView(container)
        val fragment = UrlPageFragment()
        // commitNow makes the fragment's views, and its web view, exist before the assertion.
        host.supportFragmentManager.beginTransaction().add(android.R.id.custom, fragment).commitNow()

        // The shadow web view records the last url passed to it for loading.
        assertEquals(url, shadowOf(fragment.agentWeb.webView).lastLoadedUrl)
    }

    @Test
    fun aCancelledFileChoiceAnswersThePageAndLeavesItOpen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java).putExtra(Strings.decode("", ""), url)
        val page = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        // single() also asserts the page holds exactly one WebPageFragment.
        val webView = page.supportFragmentManager.fragments.filterIsInstance<WebPageFragment>().single().agentWeb.webView
        val answers = mutableListOf<Array<Uri>?>()

        // the picker stand-in has no gallery, so the choice ends cancelled
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answers += it }, null)

        // The callback must be called exactly once, with null.
        assertEquals(listOf<Array<Uri>?>(null), answers)
        assertFalse(page.isFinishing)
    }
}

private const val URL = "https://example.com/page"

/** A page fragment given its url in code (the hidden argument keys all decode to "" here). */
class UrlPageFragment : WebPageFragment() {
    /**
     * The url comes from code, so this fragment needs no arguments.
     */
    override fun getUrl(): String = URL
}
