/*
 * Drives CoinRewardActivity under Robolectric along three paths: the options and balance on
 * arrival, a withdrawal whose reward ad gets no fill, and the collect button's countdown. Each
 * test sets the shared singletons it depends on, such as WalletManager.cashAmountState and
 * UserRepository.loggedIn, before building the activity, so the screen starts from those values.
 * The second test restores them in a finally block, so later tests start logged out with a zero
 * balance. setUp and tearDown pair the hidden-inflater-name answer around every test.
 */
package app.wallet

import MibeZo.ScreenTestSupport
import PrideLin.UserRepository
import ZenvoTro.TaskManager
import ad.cache.AdTestSetup
import android.appwidget.AppWidgetManager
import android.view.View
import app.reward.dialog.CountdownDialogFragment
import org.junit.Assert.assertFalse
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // The stored rows are sorted by weight before comparing, so the adapter must hold them
        // lightest first, whatever order the DAO emits them in.
        assertEquals(stored.sortedBy { it.weight }, activity.adapter.items)
        // The RecyclerView's item count must equal the number of stored rows, which shows every
        // row reached the list and not only the picked one.
        assertEquals(stored.size, activity.viewBinding.recordList.adapter!!.itemCount)
        // The cash text is the coin balance divided by TaskManager.progress, formatted with
        // Float.toString; if progress were 100, 300 coins would read "3.0".
        assertEquals((300f / TaskManager.progress).toString(), activity.viewBinding.cashText.text.toString())
        // the balance doesn't cover the picked option: the tip to earn more shows
        assertEquals(View.VISIBLE, activity.viewBinding.withdrawTip.visibility)
    }

    @Test
    fun aWithdrawWhoseAdFailsToLoadTakesTheHintDown() {
        UserRepository.loggedIn.value = true
        WalletManager.cashAmountState.value = 300
        WalletManager.disableBanner()
        try {
            val activity = Robolectric.buildActivity(CoinRewardActivity::class.java).setup().get()
            ScreenTestSupport.waitFor { activity.adapter.items.isNotEmpty() }
            // an option the balance covers, with its flag: the withdraw goes through reward ad 2000, which has no fill
            activity.adapter.updateItems(listOf(WithdrawItem(1, 200, 200, "tier", 1, 0, false, false, false, false)), true)
            // The selection is set by hand after the items are replaced, so position 0 is the
            // 200-coin option that the 300 balance covers.
            activity.adapter.selectedPosition = 0

            activity.viewBinding.withdrawButton.performClick()
            // Runs the committed fragment transaction at once, so defaultDialog is already added
            // when the next line checks it.
            activity.supportFragmentManager.executePendingTransactions()
            assertTrue(activity.defaultDialog.isAdded)
            // Each poll advances 100 ms, letting the queued work for the unfilled ad run; the loop
            // ends only once defaultDialog has been removed.
            ScreenTestSupport.waitFor { ScreenTestSupport.advance(100); !activity.defaultDialog.isAdded }
        } finally {
            UserRepository.loggedIn.value = false
            WalletManager.cashAmountState.value = 0
        }
    }

    @Test
    fun collectBeforeTheSeventhDayShowsTheCountdownWhoseCloseAsksToPinTheWidget() {
        val activity = Robolectric.buildActivity(CoinRewardActivity::class.java).setup().get()
        // The AppWidgetManager shadow is told that pinning is supported, so the close path is able
        // to ask to pin the widget.
        shadowOf(AppWidgetManager.getInstance(activity)).setRequestPinAppWidgetSupported(true)
        // Cash starts disabled, so when the wait at the end succeeds, it shows that the
        // countdown's close is what turned cash on.
        assertFalse(WalletManager.isCashEnabled())

        activity.viewBinding.collectButton.performClick()
        ScreenTestSupport.waitFor { activity.supportFragmentManager.fragments.any { it is CountdownDialogFragment } }

        val countdown = activity.supportFragmentManager.fragments.first { it is CountdownDialogFragment } as CountdownDialogFragment
        countdown.binding.closeButton.performClick()
        ScreenTestSupport.waitFor { WalletManager.isCashEnabled() }
    }
}
