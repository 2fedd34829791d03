/*
 * Shows a wallet screen whose list first holds a tutorial row and a coin row, then reward entries
 * sorted by a numeric key taken from each entry's flag. Two flows feed the screen: the coin count
 * fills the count text and a description built from the count divided by 10000, and the showcase
 * list goes to the adapter. The showcase data is reloaded on every resume, and a reward-arrival
 * listener opens a coin dialog.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import ZenvoTro.TaskCheckCallback as RewardCallback
import ZenvoTro.TaskReporter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import app.ads.FragmentDialogs
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.reward.dialog.CoinRewardDialog3
import app.search.AnalyticsLogger
import app.strings.Strings
import app.analytics.EventTracker
import app.util.ToastUtil
import app.util.formatFloat
import app.wallet.databinding.CoinConfig
import app.wallet.databinding.TutorialBinding
import app.wallet.databinding.WithdrawBinding
import app.wallet.item.ItemLayout
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.createCoinTask
import kotlinx.coroutines.flow.FlowCollector

class WithdrawActivity : BaseDialogActivity() {

    private val adapter = ItemAdapter()
    private var guideDismissed = false
    private lateinit var viewBinding: WithdrawBinding

    override fun createViewBinding(): AppCompatActivity.() -> ViewBinding {
        // The lambda stores the binding in viewBinding as it inflates; onCreate reads that field
        // after super.onCreate, so the lambda must have run by then.
        return { WithdrawBinding.inflate(layoutInflater).also { viewBinding = it } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.coinDescText.setOnClickListener {
            showRewardGuideDialog(this)
        }
        collectFlow(ApplicationFacade.getCoinCountFlow(), CoinCountHandler())
        collectFlow(RewardShowcaseLoader.dataFlow, AdListHandler())
        viewBinding.coinAppList.adapter = adapter
        // Vertical scrolling is turned off, so this list never scrolls by itself.
        viewBinding.coinAppList.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }


        // These two rows show until the showcase flow delivers a non-null list.
        adapter.submitList(listOf(TutorialRowItem(), CoinRowItem()))

        addFirstOpenGuide(viewBinding.root, this)
        AppServices.instanceLazy.setRewardArrivalListener(object : OnAdRewardArrivedListener {
            override fun onRewardArrived(adId: String, coin: Long) {
                // The Long coin value is cut to Int, so amounts beyond Int range wrap.
                CoinDialog3.newInstance(coin.toInt()).show(supportFragmentManager, "")
            }
        })
        AppServices.instanceLazy.setAdEvent(NoopAdEventListener())
    }

    override fun onResume() {
        super.onResume()
        RewardShowcaseLoader.loadData()
    }

    // Orders items by the number after the last separator in their flag.
    class ItemOrderComparator : Comparator<CoinState?> {
        override fun compare(a: CoinState?, b: CoinState?): Int {
            // A null entry, additional or flag gives a null key, which compareValues orders first;
            // a last part that is not a number makes toInt throw.
            val aKey: Int? = a?.additional?.flag?.split(Strings.decrypt("", ""))?.last()?.toInt()
            val bKey: Int? = b?.additional?.flag?.split(Strings.decrypt("", ""))?.last()?.toInt()
            return compareValues(aKey, bKey)
        }
    }

    inner class AdListHandler() : FlowCollector<List<CoinState>?> {
        override suspend fun emit(value: List<CoinState>?) {
            // A null emission is ignored and the current rows stay.
            if (value != null) {
                adapter.submitList(value.sortedWith(ItemOrderComparator()), true)
            }
        }
    }

    inner class CoinCountHandler() : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            viewBinding.coinCountText.text = "$value"
            // For a count of 12345 the value is 1.2345, passed to formatFloat with 2.
            viewBinding.coinDescText.text = getString(R.string.C130fff7ffC, "${formatFloat(value / 10000f, 2)}")
        }
    }

}
