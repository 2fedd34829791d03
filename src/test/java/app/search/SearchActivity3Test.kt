/*
 * Checks SearchActivity3's input debounce on the main looper's fake clock: three edits 200 ms
 * apart run no search, and one search runs once the text stays unchanged for 300 ms. Searches are
 * counted by their toasts, relative to the count after setup.
 */
package app.search

import android.content.Context
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivity3Test {

    @Before
    fun setUp() = HiddenServiceName.answerAs(Context.INPUT_METHOD_SERVICE)

    @After
    fun tearDown() = HiddenServiceName.forget()

    @Test
    fun quickTypingSearchesOnceWhenTypingPauses300Ms() {
        // No city is passed in, so each search the screen runs ends in its (hidden-text) notice: one toast per search
        val activity = Robolectric.buildActivity(SearchActivity3::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Running setup's queued work first keeps any startup toast out of the baseline.
        looper.idle()
        val before = ShadowToast.shownToastCount()

        for (text in listOf("1", "12", "123")) {
            activity.viewBinding.searchInput.setText(text)
            // Each 200 ms pause is shorter than 300 ms, so each new text restarts the wait.
            looper.idleFor(Duration.ofMillis(200))
        }
        assertEquals(before, ShadowToast.shownToastCount())

        // These 100 ms complete 300 ms after "123" was typed, so exactly one search runs.
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(before + 1, ShadowToast.shownToastCount())
        // Two more seconds bring no further toast, so no second search is left queued.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(before + 1, ShadowToast.shownToastCount())
        assertEquals(View.VISIBLE, activity.viewBinding.clearButton.visibility)
    }
}
