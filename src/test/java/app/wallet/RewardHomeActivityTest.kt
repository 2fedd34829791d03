package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import app.prefs.AppPreferences
import com.task.mobile.ui.core.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** On the reward home screen: the options of the withdraw database in its grid; back offers the daily sign. */
@RunWith(RobolectricTestRunner::class)
class RewardHomeActivityTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    @Test
    fun showsTheStoredOptionsAndBackOpensTheDailySign() {
        val activity = Robolectric.buildActivity(RewardHomeActivity::class.java).setup().get()
        // the stored options (2 prefilled rows, less any another test withdrew) fill the grid and the count line
        ScreenTestSupport.waitFor { activity.rewardAdapter.items.isNotEmpty() }
        val stored = runBlocking { WithdrawDatabaseHolder.instance.getDao().getAllItems().first() }
        assertEquals(stored, activity.rewardAdapter.items)
        assertEquals("${stored.size} withdraw options", activity.binding.entryText.text.toString())

        activity.onBackPressed()
        ScreenTestSupport.advance(0)
        assertTrue(activity.supportFragmentManager.fragments.any { it is RewardAdDialog2 })
        assertTrue(!activity.isFinishing)
    }

    /** A tier with no server flag (the prefilled ones) takes its ad first, however many coins the wallet holds. */
    @Test
    fun aTierWithNoFlagAsksForItsAdEvenWithCoinsEnough() {
        val before = WalletManager.cashAmountState.value
        WalletManager.cashAmountState.value = 100_000_000
        val activity = Robolectric.buildActivity(RewardHomeActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.rewardAdapter.items.isNotEmpty() }
        assertTrue(activity.rewardAdapter.items.none { it.flag != null || it.novice || it.fakeNovice })

        activity.binding.checkInButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.hintSheet.isAdded)
        WalletManager.cashAmountState.value = before
    }

    /** With coins enough and more ads watched than the tier asks for (none, with no flag), the label reads ready. */
    @Test
    fun moreAdsWatchedThanTheTierNeedsReadsReadyToWithdraw() {
        val before = WalletManager.cashAmountState.value
        WalletManager.cashAmountState.value = 100_000_000
        AppPreferences.putInt(WalletManager.adCountKey, 1)
        val activity = Robolectric.buildActivity(RewardHomeActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.rewardAdapter.items.isNotEmpty() }

        assertEquals(activity.getString(R.string.A5273i), activity.binding.rewardLabel.text.toString())
        WalletManager.cashAmountState.value = before
    }
}
