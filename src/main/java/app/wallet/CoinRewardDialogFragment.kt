/*
 * Drives a dialog that reacts to task rewards, flow emissions and ad loading. A reward event
 * animates this dialog's coins when its position matches a decoded key. One collector restyles the
 * window white on a true flag. Another sorts withdraw items by weight, submits them to the adapter
 * and selects the first. When an ad loads, the dialog closes and the ad is shown in the binding's
 * container. The ad response then triggers a hint, a task run and an event report.
 */
package app.wallet

import app.window.WindowUtils
import ZenvoTro.TaskManager
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import app.base.DismissListener
import app.error.WechatLoginHelper
import app.messages.TaskRewardEvent
import app.reward.dialog.RewardEventReporter
import app.search.AnalyticsLogger
import app.strings.StringDecoder
import app.util.ToastUtil
import kotlinx.coroutines.flow.FlowCollector
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator

class CoinRewardDialogFragment : BaseBindingDialogFragment()
{
    private fun onTaskCompleted(taskCompletedMessage: TaskRewardEvent)
    {
        // Only a position equal to the decoded value animates the event's reward; any other event
        // is ignored.
        if(taskCompletedMessage.taskPosition == StringDecoder.decrypt("", ""))
        {
            animateCoinsOf(this, taskCompletedMessage.taskReward)
        }
    }

    private class ShowProgressCollector(private val owner: CoinRewardDialogFragment) : FlowCollector<Boolean>
    {
        private suspend fun handleFlag(flag: Boolean)
        {
            // A false emission does nothing, and nothing in this collector reverts the white
            // style.
            if (flag)
            {
                WindowUtils.applyWindowStyle(owner.requireActivity(), Color.WHITE)
            }
        }

        override suspend fun emit(value: Boolean)
        {
            handleFlag(value)
        }
    }

    private class SortedAdsCollector(private val owner: CoinRewardDialogFragment) : FlowCollector<List<WithdrawItem>>
    {
        private class AdPriceComparator : Comparator<WithdrawItem>
        {
            /**
             * Ascending order by weight, so items weighted 5, 1, 3 are submitted as 1, 3, 5.
             */
            override fun compare(first: WithdrawItem, second: WithdrawItem): Int =
                compareValues(first.weight, second.weight)
        }

        private suspend fun handleSortedAds(list: List<WithdrawItem>)
        {
            val sortedList = list.sortedWith(AdPriceComparator())
            // The adapter receives the sorted copy, not the emitted list.
            getAdapterOf(owner).submitList(sortedList, commitCallback = true)
            // This guards first(), which throws on an empty list, so an empty emission updates the
            // adapter but selects nothing.
            if (sortedList.isNotEmpty())
            {
                owner.selectItem(sortedList.first())
            }
        }

        override suspend fun emit(value: List<WithdrawItem>)
        {
            handleSortedAds(value)
        }

    }

    private class EmpowerListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnClickEmpowerListener
    {
        override fun onConfirm()
        {
            EventTracker.trackAction(StringDecoder.decrypt("", ""))
            // The cast throws ClassCastException if the host activity is not a BaseDialogActivity.
            WechatLoginHelper.sendAuthRequest(fragment.requireActivity() as BaseDialogActivity)
            // Allowing state loss keeps the dismissal from throwing when the activity has already
            // saved its state.
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel()
        {
            fragment.dismissAllowingStateLoss()
        }
    }

    private class ConfirmActionListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnClickEmpowerListener
    {
        override fun onConfirm()
        {
            EventTracker.trackAction( StringDecoder.decrypt("", ""))
            WechatLoginHelper.sendAuthRequest(fragment.requireActivity() as BaseDialogActivity)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel()
        {
            fragment.dismissAllowingStateLoss()
        }
    }

    private class ActivityReadyConsumer(private val owner: CoinRewardDialogFragment) : DismissListener
    {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onDismiss(activity: FragmentActivity)
        {
            // The pin widget request is made only while cash is disabled.
            if (!WalletManager.AdManager.isCashEnabled())
            {
                owner.requestPinWidget()
            }
        }
    }


    private class AdLoadCallback(private val owner: CoinRewardDialogFragment) : AdLoadListener
    {
        override fun onAdLoaded(adFlyweight: FlyweightAd)
        {
            // The dialog is closed before the ad is shown, and the ad is placed into this owner's
            // adContainer.
            owner.requestClose()
            adFlyweight.show3(
                owner.requireActivity(),
                getBindingOf(owner).adContainer,
                AdEventListener(owner)
            )
        }

        override fun onAdFailed()
        {
            // A failed load is logged and still closes the dialog, so it does not stay open
            // waiting for an ad.
            AnalyticsLogger.logError("", "", ToastUtil.instance)
            owner.requestClose()
        }

        private class AdEventListener(private val owner: CoinRewardDialogFragment) : ad.cache.AdEventListener
        {
            override fun onAdShown() {}

            override fun onAdClicked() {}

            // Show failures are only logged, because the dialog was already closed when the ad
            // loaded.
            override fun onAdFailed(adError: AdError2)
            {
                AnalyticsLogger.logError("", "", ToastUtil.instance)
            }

            override fun onAdResponse(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            )
            {
                ArgumentChecker.checkArguments( "", "",uuid, "",  "", adId, "", "", requestId)
                owner.requestClose()
                owner.showHintDialog( StringDecoder.decrypt("", ""))
                // The payload carries every response field except requestId, which is used only in
                // the argument check above.
                val payload = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
                TaskManager.instance.runTask( StringDecoder.decrypt("", ""), payload)
                val message = WalletPlaceholder()
                // The report uses the WalletPlaceholder class name in two positions, with the
                // EventBus fetched from the ServiceLocator and a trailing 0.
                RewardEventReporter.reportEvent("", "", WalletPlaceholder::class.java.name, ServiceLocator.instance.get(EventBus::class.java), WalletPlaceholder::class.java.name, message, 0)
            }

        }
    }
}
