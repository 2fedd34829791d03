/*
 * Works as an entry screen that always reports an entry event and loads an ad slot only when the
 * features, restriction and consent checks all allow it. The ad settings flag picks the slot.
 * Navigation finishes the previously tracked activity and then branches on the same flag. It
 * either opens SearchActivity for a result and resumes base navigation 500 ms after that returns,
 * or goes straight to base navigation.
 */
package app.main

import loader.AdSlotManager as AdLoader
import ad.report.AdReporter
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.BaseDialogActivity
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import app.search.ConfirmActivity as SearchActivity
import envcheck.AdFeatures
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash 入口型页面。
 *
 * 启动时上报入口事件并按条件加载广告；导航时按广告设置决定先打开 [SearchActivity]，还是直接走基类导航。
 */
open class SplashActivity : SplashAdActivity() {
    /**
     * 上报入口事件。
     *
     * 广告功能开启、未受限且无需征得同意时，按广告设置加载对应的广告位。
     */
    override fun startProcessLifecycleAds() {
        // The report runs before the early returns, so it happens even when ads are off,
        // restricted or awaiting consent.
        AdReporter.getInstance().report()
        if (!AdFeatures.isEnabled()) return
        if (RestrictionCheck.isRestricted()) return
        if (AdConsentChecker.needsConsent()) return
        // The enabled flag picks between the two slot ids passed to loadAd.
        if (getAdSettings().enabled) {
            AdLoader.instance.loadAd(1023)
        } else {
            AdLoader.instance.loadAd(1020)
        }
    }

    /**
     * 进入业务首页前先关闭上一级页面。
     *
     * 广告设置开启时先打开 [SearchActivity]，返回后再继续基类导航；否则直接走基类导航。
     */
    override fun startDelayedNavigation() {
        setNavigating(true)
        finishPreviousActivity()
        if (getAdSettings().enabled) {
            val intent = Intent(this, SearchActivity::class.java)
            startActivityForResult(intent, REQUEST_SEARCH)
        } else {
            super.startDelayedNavigation()
        }
    }

    /**
     * 关闭 [ActivityTracker] 记录的当前页面，但跳过 [BaseDialogActivity] 与本页自身。
     */
    fun finishPreviousActivity() {
        val previous = ActivityTracker.getLazyInstance().currentActivity
        // A null tracker entry passes the !is check, but the safe call then makes the finish a
        // no-op.
        if (previous !is BaseDialogActivity && previous !== this) {
            previous?.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored, so navigation resumes whether SearchActivity finished normally or
        // was cancelled.
        if (requestCode == REQUEST_SEARCH) {
            // 从 SearchActivity 返回后稍作延迟，再继续基类导航
            lifecycleScope.launch {
                // Because it runs in lifecycleScope, the delayed navigation is cancelled if this
                // activity is destroyed within 500 ms.
                delay(500)
                // Calling super skips this class's override, so SearchActivity is not opened a
                // second time.
                super.startDelayedNavigation()
            }
        }
    }

    private companion object {
        const val REQUEST_SEARCH = 1001
    }
}
