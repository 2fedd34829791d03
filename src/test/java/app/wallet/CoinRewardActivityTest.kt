package app.wallet

import MibeZo.ScreenTestSupport
import ZenvoTro.TaskManager
import ad.cache.AdTestSetup
import android.appwidget.AppWidgetManager
import android.view.View
import app.reward.dialog.CountdownDialogFragment
import org.junit.Assert.assertFalse
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The coin reward screen (CoinRewardActivity) lists the withdraw options and shows the balance in cash. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class CoinRewardActivityTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun showsTheOptionsAndTheBalance() {
        WalletManager.cashAmountState.value = 300
        val activity = Robolectric.buildActivity(CoinRewardActivity::class.java).setup().get()
        // the options come from the withdraw database (prefilled rows; other tests may have withdrawn one); the first is picked on arrival
        ScreenTestSupport.waitFor { activity.adapter.items.isNotEmpty() }

        val stored = runBlocking { WithdrawDatabaseHolder.instance.getDao().getAllItems().first() }
        assertEquals(stored.sortedBy { it.weight }, activity.adapter.items)
        assertEquals(stored.size, activity.viewBinding.recordList.adapter!!.itemCount)
        assertEquals((300f / TaskManager.progress).toString(), activity.viewBinding.cashText.text.toString())
        // the balance doesn't cover the picked option: the tip to earn more shows
        assertEquals(View.VISIBLE, activity.viewBinding.withdrawTip.visibility)
    }

    @Test
    fun collectBeforeTheSeventhDayShowsTheCountdownWhoseCloseAsksToPinTheWidget() {
        val activity = Robolectric.buildActivity(CoinRewardActivity::class.java).setup().get()
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true)
        assertFalse(WalletManager.isCashEnabled())

        activity.viewBinding.collectButton.performClick()
        ScreenTestSupport.waitFor { activity.supportFragmentManager.fragments.any { it is CountdownDialogFragment } }

        val countdown = activity.supportFragmentManager.fragments.first { it is CountdownDialogFragment } as CountdownDialogFragment
        countdown.binding.closeButton.performClick()
        ScreenTestSupport.waitFor { WalletManager.isCashEnabled() }
    }
}
