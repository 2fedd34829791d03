/*
 * Loads Baidu content items through one lazily built NativeCPUManager and allows one request in
 * flight at a time. Results go to a LoadCallback. loadAd moves the state to loading, and
 * onAdLoaded or onAdError return it to idle. Results that arrive before a callback is set are
 * cached and replayed by setLoadCallback.
 */
package app.ad.cpu

import logging.Logger
import ad.format.LoadCallback
import ad.gather.config.AppHolder
import ad.util.BaiduAdapter
import app.strings.Strings
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager

class CpuAdManager internal constructor(

) : NativeCPUManager.CPUAdListener {
    companion object {
        const val STYLE_SMALL = 1001
        const val STYLE_LARGE = 1002
        const val STYLE_MEDIUM = 1003
    }

    private val stateIdle = 0
    private val stateLoading = 1

    private val productId = 1022

    /**
     * Goes up for each accepted load and down on each error, never below zero, so a failed number
     * is reused. For example, load 1 succeeds, load 2 fails and the count drops back to 1, so the
     * next load sends 2 again.
     */
    var requestCount = 0
        private set
    private var state = stateIdle
    private val timeoutMillis = 7000
    /**
     * Never cleared, so every later callback passed to setLoadCallback receives all accumulated
     * items.
     */
    private val cachedAds = mutableListOf<IBasicCPUData>()
    private var loadCallback: LoadCallback<IBasicCPUData>? = null
    /**
     * Throws on first access if appContext is null. The second setRequestParameter reuses the
     * builder, so it keeps the confirm policy and user id.
     */
    val manager by lazy {
        val holder = AppHolder.instance
        NativeCPUManager(
            holder.appContext!!,
            BaiduAdapter.appId,
            this
        ).apply {
            val builder = CPUAdRequest.Builder()
                .setDownloadAppConfirmPolicy(2)
            builder.setCustomUserId(holder.getConfigOrDefault().userConfig.userId())
            setRequestParameter(builder.build())
            setRequestTimeoutMillis(timeoutMillis)
            setRequestParameter(
                builder
                    .setLpDarkMode(false)
                    .setLpFontSize(CpuLpFontSize.REGULAR)
                    .build()
            )
        }
    }


    /**
     * Rejected with an error log while loading.
     */
    fun loadAd(isShowAd: Boolean) {
        if (state == stateIdle) {
            requestCount++
            Logger.Debug2.d(Strings.decode("", "") + requestCount)
            state = stateLoading
            manager.loadAd(requestCount, productId, isShowAd);
        } else
            Logger.Debug2.e(Strings.decode("", "") + requestCount)
    }

    /**
     * Passing null makes later results go to the cache.
     */
    fun setLoadCallback(feedLoadCallback: LoadCallback<IBasicCPUData>?) {
        if (feedLoadCallback != null && cachedAds.isNullOrEmpty().not())
            feedLoadCallback.onSuccess(cachedAds)
        this.loadCallback = feedLoadCallback
    }

    override fun onAdError(message: String?, errorCode: Int) {
        Logger.Debug2.e(Strings.decode("", "") + errorCode + Strings.decode("", "") + message);
        if (requestCount > 0)
            requestCount -= 1
        state = stateIdle
        loadCallback?.onError(errorCode, message);

    }

    /**
     * A null list becomes error 10001 for the callback, or is dropped if no callback is set.
     */
    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
        Logger.Debug2.e(Strings.decode("", "") + requestCount)
        state = stateIdle
        // 尚未设置回调时先缓存结果
        if (list != null)
            loadCallback?.run {
                onSuccess(list)
            } ?: run {
                cachedAds.addAll(list)
            }
        else
            loadCallback?.onError(10001, Strings.decode("", ""));
    }

    /**
     * These remaining listener callbacks only log and leave the state and callback untouched.
     */
    override fun onDisLikeAdClick(position: Int, reason: String?) {
        Logger.Debug2.d(Strings.decode("", "") + position + Strings.decode("", "") + reason)

    }

    override fun onExitLp() {
        Logger.Debug2.d(Strings.decode("", ""))
    }

    override fun onVideoDownloadFailed() {
        Logger.Debug2.w(Strings.decode("", ""))
    }

    override fun onVideoDownloadSuccess() {
        Logger.Debug2.d(Strings.decode("", ""))
    }


    override fun onLpCustomEventCallBack(
        data: HashMap<String, Any>?,
        listener: NativeCPUManager.DataPostBackListener?
    ) {
        Logger.Debug2.d(Strings.decode("", "") + data)
    }

}
