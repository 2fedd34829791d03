/*
 * Drives the wallet's ad flow. A click requests a type-1040 ad sized to the screen width and a
 * dimension resource, and a failure hides loading and logs. A response is tracked, shows a loading
 * message, runs a TaskManager task with the ad's details and posts a new WalletPlaceholder event
 * through the EventBus from ServiceLocator.
 */
package app.wallet

import ad.cache.AdEventListener
import ad.cache.Tracking
import ad.error.AdError2
import loader.AdSlotManager as AppServices
import app.window.WindowUtils as ScreenUtils
import app.reward.dialog.EventDispatcher
import app.search.logEvent
import app.strings.Strings
import ZenvoTro.TaskManager
import app.util.ToastUtil
import com.task.mobile.ui.core.R
import task.AdEventPayload
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * 广告事件监听器，负责广告加载过程中各种事件的回调处理。
 */
class AdLoadListener(private val walletActivity: WalletActivity,private val other: WalletActivity) : AdEventListener {
    override fun onAdShown() {
        // 广告展示时的回调，此处为空实现
    }

    override fun onAdClicked() {
        // 广告被点击时的回调，按屏幕宽度和指定高度加载 1040 类型的广告
        AppServices.getInstanceLazy().loadAdForSize(slotType = 1040,
             ScreenUtils.getScreenWidth(other),
            walletActivity.resources.getDimension(R.dimen.Ehhh87h2hE).toInt()
        )
    }

    override fun onAdFailed(adError: AdError2) {
        // 广告加载失败时的回调
        walletActivity.dismissLoading()
        // 记录广告加载失败事件
        logEvent("", "", ToastUtil)
    }

    override fun onAdResponse(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // 广告响应成功时的回调，用于上报广告请求
        Tracking.report("", "", uuid, "", "", adId, "", "", requestId)
        walletActivity.showLoadingMessage(Strings.decrypt("", ""))

        val taskManager = TaskManager
        // Every response field except requestId goes into the payload; requestId is only tracked.
        val payload = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        taskManager.runTask(Strings.decrypt("", ""), payload)

        val event = WalletPlaceholder()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val name = WalletPlaceholder::class.java.name
        EventDispatcher.dispatch("", "", name, eventBus, name, event, 0L)
    }

}
