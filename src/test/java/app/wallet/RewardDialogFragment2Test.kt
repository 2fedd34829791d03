/*
 * Shows RewardDialogFragment2 in a bare FragmentActivity and waits for its adapter to fill from
 * the withdraw database before acting. One test feeds options to onWithdrawItemSelected and checks
 * that the withdraw group shows only when the 300-coin balance covers the option. The other
 * replaces the adapter's items and binds a row by hand to read its amount text.
 */
package app.wallet

import MibeZo.ScreenTestSupport
import ad.cache.AdTestSetup
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.ItemWalletV2Binding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The wallet dialog (RewardDialogFragment2, returned by CoinTaskUi) offers the withdrawal only for an option the balance covers. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogFragment2Test {

    @Before
    fun setUp() {
        AdTestSetup.host()
        ScreenTestSupport.answerHiddenInflaterName()
    }

    @After
    fun tearDown() = ScreenTestSupport.forgetHiddenInflaterName()

    /**
     * A plain option: cash and cashVisible are equal, and every special kind (novice, huge,
     * mirage, fake novice) is off.
     */
    private fun item(cash: Int) = WithdrawItem(
        id = 1, cash = cash, cashVisible = cash, flag = "tier", weight = 1, needViewCount = 0,
        isNovice = false, isHuge = false, isMirage = false, isFakeNovice = false
    )

    @Test
    fun pickingAnAffordableOptionShowsTheWithdrawal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RewardDialogFragment2.newInstance(false)
        fragment.show(activity.supportFragmentManager, "wallet")
        ScreenTestSupport.advance(0)
        // the options come from the withdraw database (2 prefilled rows); the first is picked on arrival
        ScreenTestSupport.waitFor { fragment.adapter.items.isNotEmpty() }
        // Set after the adapter has filled and the first option has been picked; the selections
        // below are judged against this 300.
        WalletManager.cashAmountState.value = 300

        fragment.onWithdrawItemSelected(item(200))
        // 200 is within 300, so the withdrawal group is offered; this is the inverse of the coin
        // dialog's hint.
        assertEquals(View.VISIBLE, fragment.binding.withdrawGroup.visibility)
        fragment.onWithdrawItemSelected(item(800))
        // 800 is above 300, so the same fragment hides the group again.
        assertEquals(View.GONE, fragment.binding.withdrawGroup.visibility)
    }

    @Test
    fun anOrdinaryOptionShowsItsOwnAmount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RewardDialogFragment2.newInstance(false)
        fragment.show(activity.supportFragmentManager, "wallet")
        ScreenTestSupport.waitFor { fragment.adapter.items.isNotEmpty() }

        // an option that is neither huge, mirage nor novice: its cash in units
        fragment.adapter.updateItems(listOf(item(250)), true)
        // The row is created and bound through the adapter directly, with the recycler as parent
        // and view type 0, instead of waiting for the RecyclerView to lay it out.
        val row = fragment.adapter.createViewHolder(fragment.binding.recycler, 0).also { fragment.adapter.bindViewHolder(it, 0) }
        // 250 cash reads "2.5", one hundredth of the stored value.
        assertEquals("2.5", ItemWalletV2Binding.bind(row.itemView).amountText.text.toString())
    }
}
