/*
 * Opens AdActivity through Robolectric and checks that its binding's root is the first child of
 * the content view. It then runs loadAd in the activity's lifecycle scope and checks that, with no
 * fill, the call ends in IllegalStateException.
 */
package adscreen

import MibeZo.ScreenTestSupport
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdActivityTest {

    @Test
    fun opensWithItsBindingAndTheAwaitedAdEndsInFailureWithNoFill() {
        val activity = Robolectric.buildActivity(AdActivity::class.java).setup().get()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        assertSame(activity.binding.root, content.getChildAt(0))

        var outcome: Result<Any>? = null
        // loadAd suspends, so it runs in a coroutine; runCatching keeps the thrown exception as
        // the outcome.
        activity.lifecycleScope.launch {
            outcome = runCatching { activity.AdLoader().loadAd(activity) }
        }
        ScreenTestSupport.waitFor { outcome != null }
        assertTrue(outcome!!.exceptionOrNull() is IllegalStateException)
    }
}
