// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: full-screen video ads; a load reports no fill through onAdFailed.
// Kotlin, not Java: the callers read `eCPMLevel`, which only a Kotlin property provides (it compiles to the SDK's getECPMLevel()).
package com.baidu.mobads.sdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class FullScreenVideoAd(context: Context, adPlaceId: String?, private val listener: FullScreenVideoAdListener) {

    /** No ad is ever loaded, so there is no price level. */
    val eCPMLevel: String? = null

    fun load() {
        Handler(Looper.getMainLooper()).post { listener.onAdFailed(BDAdConfig.NO_FILL_MSG) }
    }

    fun show() {
    }

    interface FullScreenVideoAdListener {
        fun onAdShow()

        fun onAdFailed(reason: String?)

        fun onAdLoaded()

        fun onAdSkip(progress: Float)

        fun playCompletion()

        fun onAdClick()

        fun onAdClose(progress: Float)

        fun onVideoDownloadSuccess()

        fun onVideoDownloadFailed()
    }
}
