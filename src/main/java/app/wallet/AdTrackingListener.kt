/*
 * Handles the wallet screen's ad events. A click starts a prefetch sized to the screen, and a
 * failure closes the fragment and logs an error. A response shows a hint dialog, passes the ad's
 * details to TaskManager as an AdWatchRecord task, and posts a WalletPlaceholder on the EventBus
 * taken from ServiceLocator. The fragment supplies resources and dialog control, while the
 * activity supplies the screen width.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import androidx.fragment.app.FragmentActivity
import task.AdEventPayload as AdWatchRecord
import app.window.WindowUtils as ScreenUtils
import app.event.EventBusHelper
import app.search.AnalyticsLogger
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil
import com.task.mobile.ui.core.R
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * Ad event listener of the wallet screen: prefetches on click, closes on
 * failure and records the watched ad when it responds.
 */
class AdTrackingListener(
    private val walletFragment: WalletFragment,
    private val activity: FragmentActivity,
) : AdEventListener {

    override fun onAdShown() {}

    override fun onAdClicked() {
        // Prefetch sized to the screen width and the configured height
        val prefetcher = AppServices.AdLoader.instance()
        val width = ScreenUtils.getWidth(activity)
        // The dimension resource is a float pixel value, and toInt truncates it, so 120.7 becomes
        // 120.
        val height = walletFragment.resources.getDimension(R.dimen.Ehhh87h2hE).toInt()
        prefetcher.prefetchSized(1040, width, height)
    }

    override fun onAdFailed(adError: AdError2) {
        walletFragment.requestClose()
        AnalyticsLogger.logErrorEvent("", "", ToastUtil)
    }

    override fun onAdResponse(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String,
    ) {
        // The identifiers are checked before the dialog, the task or the event.
        ArgumentChecker.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
        walletFragment.showHintDialog(Strings.decode("", ""))
        TaskManager.Instance.runTask(
            Strings.decode("", ""),
            AdWatchRecord(uuid, slotId, platformId, adId, price, adActivityTime),
        )
        val placeholder = WalletPlaceholder()
        val eventBus = ServiceLocator.Locator.get(EventBus::class.java)
        // The class name is passed twice to postEvent, once in each of two parameter positions.
        val name = WalletPlaceholder::class.java.name
        EventBusHelper.postEvent("", "", name, eventBus, name, placeholder, 0L)
    }
}
