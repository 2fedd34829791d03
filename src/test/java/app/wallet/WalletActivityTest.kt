package app.wallet

import GarreVan.NoviceWalletDialog
import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import ad.cache.FakeAd
import ad.gather.config.StrategyStore
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import PrideLin.UserRepository
import app.prefs.AppPreferences
import exit.HiddenColorShadow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * On the activity variant WalletActivity (.2): the grid of withdraw options from the Room store and the withdraw
 * rules of the button. The list binds hidden colours (Color.parseColor("")): HiddenColorShadow answers them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HiddenColorShadow::class])
class WalletActivityTest {

    private lateinit var activity: WalletActivity

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
        activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        ScreenTestSupport.waitFor { activity.itemAdapter.items.isNotEmpty() }
        // the one-shot sign-in prompt before a withdrawal (its flag is the hidden boolean key) has been seen
        WalletManager.disableBanner()
        WalletManager.setWalletConfigs(null)
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        WalletManager.setWalletConfigs(null)
        WalletManager.cashAmountState.value = 0
        FakeAd.lastShown = null
    }

    private fun item(cash: Int, novice: Boolean) = WithdrawItem(
        id = 1, cash = cash, cashVisible = cash, flag = "tier", weight = 1, needViewCount = 5,
        isNovice = novice, isHuge = false, isMirage = false, isFakeNovice = false
    )

    private fun pressWithdraw(selected: WithdrawItem) {
        activity.itemAdapter.updateItems(listOf(selected), true)
        activity.itemAdapter.selectedPosition = 0
        activity.viewBinding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun opensWithTheWithdrawOptionsOfTheStore() {
        // the options of the withdraw database (prefilled with two), lightest first, in the grid
        val stored = runBlocking { WithdrawDatabaseHolder.getDao().getAllItems().first() }
        assertTrue(stored.isNotEmpty())
        assertEquals(stored.sortedBy { it.weight }, activity.itemAdapter.items)
        assertSame(activity.itemAdapter, activity.viewBinding.recycler.adapter)
        assertEquals(stored.size, activity.viewBinding.recycler.childCount)
    }

    @Test
    fun noviceOptionUnderFiveAdsOpensTheWatchFiveAdsDialog() {
        AppPreferences.putInt(WalletManager.adCountKey, 4)
        pressWithdraw(item(30, novice = true))
        assertTrue(shown<RewardDialogFragment>() != null)
        assertNull(shown<NoviceWalletDialog>())
    }

    @Test
    fun noviceOptionWithTheFirstTierAffordableGoesToTheWithdrawal() {
        AppPreferences.putInt(WalletManager.adCountKey, 5)
        WalletManager.setWalletConfigs(listOf(CoinState(100, 1, RewardProgress(null, 5, 5, 1, 1, true))))
        WalletManager.cashAmountState.value = 150
        FakeAd.prices["wa2-reward"] = 100
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000, "wa2-reward"))
        FakeAd.lastShown = null
        UserRepository.loggedIn.value = true
        val opened = mutableListOf<Class<*>>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                opened += f.javaClass
            }
        }, false)
        try {
            pressWithdraw(item(30, novice = true))
            // the withdraw flow: the loading dialog, then (once it closes) reward ad 2000
            ScreenTestSupport.waitFor { FakeAd.lastShown != null }
            assertTrue(LoadingDialog::class.java in opened)
            assertTrue(opened.none { it == NoviceWalletDialog::class.java || it == RewardDialogFragment::class.java })
            assertNull(shown<LoadingDialog>())
            assertSame(activity.viewBinding.adContainer, FakeAd.lastShown!!.shownIn)

            // the ad is watched to its end: the withdrawal goes to the server (PrePay), which is unreachable here,
            // so the screen takes its failure path (a hidden-text toast), and no cash dialog opens
            assertTrue(activity.defaultDialog.isAdded)
            val toasts = ShadowToast.shownToastCount()
            FakeAd.lastShown!!.reportDisplayEnd()
            ScreenTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
            assertFalse(activity.defaultDialog.isAdded)
            assertNull(shown<CashDialogFragment>() ?: shown<CashDialogFragment2>() ?: shown<CashOutDialog>())
        } finally {
            UserRepository.loggedIn.value = false
        }
    }

    @Test
    fun normalOptionAboveTheBalanceShowsAnAd() {
        FakeAd.prices["wa2-unit"] = 100
        StrategyStore.getInstance().localConfig = AdTestSetup.strategy(AdTestSetup.slot(2000, "wa2-unit"))
        WalletManager.cashAmountState.value = 300
        FakeAd.lastShown = null
        pressWithdraw(item(800, novice = false))
        // the screen asks for reward ad 2000 and shows it in its ad container
        ScreenTestSupport.waitFor { FakeAd.lastShown != null }
        assertEquals("wa2-unit", FakeAd.lastShown!!.adInfo.adUnitId)
        assertSame(activity.viewBinding.adContainer, FakeAd.lastShown!!.shownIn)
        assertNull(shown<ConfirmDialog>())
        assertNull(shown<LoadingDialog>())
    }
}
