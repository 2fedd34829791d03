/*
 * Loads one Baidu express native ad, renders it and adds its view to a caller's container, sending
 * load, exposure, click and failure reports through the inherited helpers. load2 starts the
 * request. onNativeLoad keeps the first response, reports its price, registers this object for
 * interaction events and starts rendering. show2 then places the view. expressResponse holds the
 * state shared by these steps and stays null until a load succeeds.
 */
package ad.util

import ad.cache.AdEventListener
import ad.cache.reportClick
import ad.cache.reportLoad
import ad.cache.reportShow
import ad.cache.AdInfo
import ad.cache.ExpressAdSupport
import ad.error.AdLoadError as AdNoFillError
import ad.gather.config.AppHolder
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters

//Express Native
class BaiduExpressAdAdapter(info:AdInfo): BaseAdAdapter(info)
        ,ExpressAdSupport
        ,BaiduNativeManager.ExpressAdListener  //load
        ,ExpressResponse.ExpressInteractionListener  //render
{

    var expressResponse: ExpressResponse? = null


    // Built on the first load2, so AppHolder.appContext must already be set by then or the !!
    // throws.
    val nativeManager by lazy { BaiduNativeManager(AppHolder.appContext!!, info.placementId) }

    override fun load2() {
        super.load2()
        //load
        val requestParameters = RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build()
        nativeManager.loadExpressAd(requestParameters, this)
    }

    override fun show2(activity: Activity, parentView:  ViewGroup, flyweightShowCallback: AdEventListener?) {


        AdViewUtils.checkAdViewArgs("","", activity, "","", parentView)

        val expressAdView = expressResponse?.expressAdView

        // A view can have only one parent, so it is detached from any earlier container before
        // being added again.
        if (expressAdView?.parent != null) {
            (expressAdView.parent as ViewGroup).removeView(expressAdView)
        }

        parentView.addView(expressAdView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))


    }

    //ExpressInteractionListener
    override fun onAdUnionClick() {
    }

    override fun onAdClick() {
        // The price is eCPMLevel times 100 as text, so "1.5" gives "150.0". A null or empty level
        // gives an empty string, and a non-numeric level throws here.
        val price = if (expressResponse?.eCPMLevel.isNullOrEmpty()) "" else {
            val cpm = expressResponse?.eCPMLevel?.toFloat()?:0F
            (cpm*100).toString()
        }

        reportClick(price)
    }

    override fun onAdExposed() {
        val price = if (expressResponse?.eCPMLevel.isNullOrEmpty()) "" else {
            val cpm = expressResponse?.eCPMLevel?.toFloat()?:0F
            (cpm*100).toString()
        }
        reportShow(price)
    }

    override fun onAdRenderSuccess(view: View?, width: Float, height: Float) {
    }

    override fun onAdRenderFail(view: View?, reason: String?, code: Int) {
        failRenderWithCode(code, reason)
    }

    override fun onLpClosed() {
    }

    //ExpressAdListener
    override fun onNativeFail(code: Int, msg: String?, response: ExpressResponse?) {
        failLoadWithCode(code, msg)
    }

    // A no-fill result ignores the SDK code and message and reports a fixed AdNoFillError.
    override fun onNoAd(code: Int, msg: String?, response: ExpressResponse?) {
        reportError(AdNoFillError())
    }

    override fun onNativeLoad(ads: List<ExpressResponse>?) {
        if (ads.isNullOrEmpty()) {
            reportError(AdNoFillError())
        } else {
            //加载成功
            expressResponse = ads.first()
            // Uses toFloatOrNull, so a missing or unparsable level reports "0.0" instead of the
            // empty string sent on show and click.
            reportLoad(((expressResponse?.eCPMLevel?.toFloatOrNull()?:0F) * 100).toString())
            expressResponse!!.setInteractionListener(this)
            expressResponse!!.render()

        }
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }




}
