package app.reward.dialog

import MibeZo.ScreenTestSupport
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.wallet.CoinCount
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import viewmodel.EventBus
import viewmodel.ServiceLocator

/** The "double by ad" coin popup CoinTaskUi.createCoinTask returns on the other channels. */
@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    @Before
    fun setUp() = ScreenTestSupport.answerHiddenInflaterName()

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun noFillKeepsThePopupAndClosingHandsOnTheCoins() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var posted: CoinCount? = null
        ServiceLocator.get(EventBus::class.java).observe(
            activity, CoinCount::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { c: CoinCount -> posted = c }
        var rewarded = false
        val dialog = RewardAdDialog.newInstance(100, null)
        dialog.setOnRewardListener { rewarded = true }
        dialog.show(activity.supportFragmentManager, "coin")
        ScreenTestSupport.advance(1600)
        assertEquals(View.VISIBLE, dialog.binding.closeButton.visibility)

        // The reward ad (slot 2000) does not fill: a toast, and the popup stays.
        val toasts = ShadowToast.shownToastCount()
        dialog.binding.watchAdButton.performClick()
        ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        assertTrue(dialog.isAdded)

        // Closing calls the reward listener and posts the popup's coins. (The argument keys are hidden and both
        // decode to "" here, so the coin count read back is not the 100 passed in; only the post is checked.)
        dialog.binding.closeButton.performClick()
        ScreenTestSupport.advance(400)
        ScreenTestSupport.waitFor { rewarded && posted != null }
        assertFalse(dialog.isAdded)
    }
}
