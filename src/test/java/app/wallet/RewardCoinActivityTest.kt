package app.wallet

import MibeZo.ScreenTestSupport
import ZenvoTro.TaskManager
import ad.cache.AdTestSetup
import android.view.View
import exit.HiddenColorShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The reward coin screen (RewardCoinActivity) lists the withdraw options and shows the balance in cash. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class RewardCoinActivityTest {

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
        val activity = Robolectric.buildActivity(RewardCoinActivity::class.java).setup().get()
        // the options come from the withdraw database (prefilled rows; other tests may have withdrawn one); the first is picked on arrival
        ScreenTestSupport.waitFor { activity.adapter.items.isNotEmpty() }

        val stored = runBlocking { WithdrawDatabaseHolder.instance.getDao().getAllItems().first() }
        assertEquals(stored.sortedBy { it.weight }, activity.adapter.items)
        assertEquals(stored.size, activity.viewBinding.recyclerView.adapter!!.itemCount)
        val cash = (300f / TaskManager.progress).toString()
        assertEquals(cash, activity.viewBinding.balanceText.text.toString())
        assertEquals(cash, activity.viewBinding.counterText.text.toString())
        // the balance doesn't cover the picked option: the progress towards it shows
        assertEquals(View.VISIBLE, activity.viewBinding.progressLayout.visibility)
    }
}
