package app.wallet

import MibeZo.ScreenTestSupport
import PrideLin.UserRepository
import ad.cache.AdTestSetup
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.WithdrawItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The tier withdraw screen (WithdrawActivity) and its checks before the ad; its rules dialog. */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() {
        ScreenTestSupport.forgetHiddenInflaterName()
        UserRepository.loggedIn.value = false
        WalletManager.cashAmountState.value = 0
        AdCounter.setAdCount(0)
    }

    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java)) =
        Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()

    private fun rows(activity: WithdrawActivity): List<WithdrawItemBinding> {
        val list: RecyclerView = activity.viewBinding.recyclerView
        ScreenTestSupport.waitFor { list.childCount == list.adapter!!.itemCount && list.childCount > 0 }
        return (0 until list.childCount).map { WithdrawItemBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun startsWithTheTiersOfTheWalletBalanceExtra() {
        // The extra's name and the WalletBalance JSON keys are hidden (all ""), so the tiers arrive as coded:
        // each entry's one "" number is both its coins and its remaining count, with no RewardProgress.
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java)
            .putExtra("", """{"":[{"":30000},{"":1}]}""")
        val activity = start(intent)

        val rows = rows(activity)
        assertEquals(2, rows.size)
        // (the amount's rounding pattern is hidden too and keeps whole units only)
        assertEquals("3.0", rows[0].coinText.text.toString())
        assertEquals("30000", rows[0].remainText.text.toString())
        assertEquals(false, rows[0].withdrawButton.isEnabled)
        assertEquals(true, rows[1].withdrawButton.isEnabled)

        // an empty tier list opens the screen with no rows
        val empty = start(Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("", """{"":[]}"""))
        assertEquals(0, empty.viewBinding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aTierIsRefusedForCoinsThenAdsThenLoginDays() {
        UserRepository.loggedIn.value = true
        val activity = start()

        fun pick(balance: Int, progress: RewardProgress): String? {
            val tier = CoinState(3000, 1, progress)
            activity.viewModel.applyWalletConfig(WalletBalance(balance, listOf(tier), ""))
            ShadowToast.reset()
            rows(activity)[0].withdrawButton.performClick()
            return ShadowToast.getTextOfLatestToast()
        }

        // too few coins: the hidden refusal text
        assertEquals("", pick(100, RewardProgress("t1", 5, 5, 7, 7, true)))
        // enough coins, 2 of 5 ads this hour: 3 more to watch
        assertEquals("3", pick(3000, RewardProgress("t1", 2, 5, 7, 7, true)))
        assertEquals(2, AdCounter.getAdCount())
        // coins and ads, 3 of 7 login days: 4 more days
        assertEquals("4", pick(3000, RewardProgress("t1", 5, 5, 3, 7, true)))
        // no refusal went on to the cash dialog
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun withAutoStartAndSkipGuideTheRewardGuideWaitsForTheFirstTier() {
        // both flags' names are hidden (""): one true extra sets both; the tiers come later than the guide's 400 ms
        val activity = start(Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java).putExtra("", true))
        val decor = activity.window.decorView as ViewGroup
        val views = decor.childCount
        ScreenTestSupport.advance(1000)
        assertEquals(views, decor.childCount)

        activity.viewModel.applyWalletConfig(WalletBalance(0, listOf(CoinState(3000, 1, null)), ""))
        rows(activity)
        ScreenTestSupport.advance(200)
        // the guide's mask now covers the screen
        assertEquals(views + 1, decor.childCount)
    }

    @Test
    fun theInfoButtonOpensTheRulesDialogAndItsCloseButtonShutsIt() {
        val activity = start()

        activity.viewBinding.infoButton.performClick()
        ScreenTestSupport.advance(0)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().single()
        assertTrue(dialog.isAdded)

        dialog.binding.closeButton.performClick()
        ScreenTestSupport.advance(0)
        assertTrue(activity.supportFragmentManager.fragments.none { it is InfoDialogFragment })
    }
}
