/*
 * Shows CoinRewardDialog3 with 500 coins and checks three things: its close button appears,
 * pressing it posts a CoinCount of 500 on the EventBus, and the dialog is removed.
 * AdTestSetup.host prepares ad hosting before the inflater hook is installed. The observer is
 * registered before the dialog shows, so the post cannot be missed.
 */
package app.reward.dialog

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.wallet.CoinCount
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.EventBus
import viewmodel.ServiceLocator

/** The coin dialog the tier withdraw screen shows after a guided reward; closing it hands on its coins. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialog3Test {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun closingPostsTheCoins() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var posted: CoinCount? = null
        // Observes under the class name while the activity is at least STARTED. Main.immediate
        // delivers the event on the main thread without re-posting when already there.
        ServiceLocator.get(EventBus::class.java).observe(
            activity, CoinCount::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { c: CoinCount -> posted = c }
        val dialog = CoinRewardDialog3.newInstance(500)
        dialog.show(activity.supportFragmentManager, "coins")
        // 600 ms lets the close button become visible.
        ScreenTestSupport.advance(600)
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        dialog.binding.closeButton.performClick()
        // 400 ms for the dismissal, then waitFor keeps going until the event has been delivered.
        ScreenTestSupport.advance(400)
        ScreenTestSupport.waitFor { posted != null }
        // The posted count equals the 500 passed to newInstance.
        assertEquals(500, posted!!.coinNum)
        assertFalse(dialog.isAdded)
    }
}
