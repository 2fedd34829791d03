// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: a loaded express ad (never produced: loads report no fill).
// Kotlin, not Java: the callers read `eCPMLevel`, which only a Kotlin property provides (it compiles to the SDK's getECPMLevel()).
package com.baidu.mobads.sdk.api

import android.view.View

interface ExpressResponse {
    val expressAdView: View?

    val eCPMLevel: String?

    fun render()

    fun setInteractionListener(listener: ExpressInteractionListener)

    interface ExpressInteractionListener {
        fun onAdClick()

        fun onAdExposed()

        fun onAdRenderFail(view: View?, reason: String?, code: Int)

        fun onAdRenderSuccess(view: View?, width: Float, height: Float)

        fun onAdUnionClick()
    }
}
