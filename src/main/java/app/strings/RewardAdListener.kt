/*
 * Receives ad lifecycle callbacks from the ad layer and turns them into reports. Every callback
 * except onAdClosed forwards its fields to AppRuntime.AdReporter, and for certain modelId values
 * also calls reportAction, which builds a signed protobuf request and sends it from a coroutine on
 * the process lifecycle owner's scope. Show and load callbacks also update counts and eCPM in
 * UserRepository, feed RevenueTracker for some slots, and may request the next ad load or a popup.
 * The only state is loadReported, which lets the price report happen once per listener instance.
 * Clicks also schedule a delayed background check that can post a NotifyWorker.
 */
package app.strings

import ad.format.Appenders
import ad.gather.config.AdTrackListener
import loader.AdSlotManager as AppServices
import ads.anythink.adapter.AdCounter
import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import BradaNia.lifecycleScopeOf
import app.notify.NotifyWorker
import app.time.TimeHelper
import com.task.mobile.ui.core.getPlanName
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import revenue.RevenueTracker
import runtime.AppRuntime
import PrideLin.UserRepository
import ZenvoTro.TaskManager
import viewmodel.ServiceLocator
import logging.Logger
import viewmodel.EventBus as WorkDispatcher

/**
 * Each callback gets the same identifying fields (uuid, slot, model, platform, ad id, waterfall
 * ids, price). The handlers pass these on unchanged, except that price and ids are widened to Long
 * for reportAction.
 */
class RewardAdListener : AdTrackListener {

    // The price is reported only for the first loaded ad.
    var loadReported = false

    /**
     * Shows an ad only for modelId 400 with a non-null activity, and only when
     * AdShowManager.canShow allows it for that activity. Every other call does nothing.
     */
    override fun onShowAd(slotId: Int, modelId: Int, showActivity: Activity?) {
        if (modelId == 400 && showActivity != null) {
            if (AdShowHolder.AdShowManager.canShow(showActivity)) {
                AdShowHolder.AdShowManager.showAd(showActivity, slotId)
            }
        }
    }

    override fun onAdShowResult(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    ) {
        // 上报展示结果
        AppRuntime.AdReporter.report(
            action = AdActions.AdAction.SHOW,
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = adId,
            wfpf = waterfallPlatformId,
            wfadid = waterfallId,
            price = price,
            result = result,
            adTime = timeLength,
            extUuid = requestId
        )

        // Models 300 and 400 count as shows: the show counter is incremented and the show is also
        // sent through reportAction.
        if (modelId == 300 || modelId == 400) {
            UserRepository.incrementShowCount()
            reportAction(
                actionType = AdActions.AdAction.SHOW,
                uuid = uuid,
                slotId = slotId,
                platformId = platformId,
                adId = adId,
                waterfallId = waterfallPlatformId,
                wfId = waterfallId,
                price = price.toLong(),
                result = result,
                timeLength = timeLength
            )

            // When TaskManager is not active, a follow-up load is requested right after the show:
            // 2000 after a modelId 400 show, 1030 after a 300 show.
            if (!TaskManager.isActive()) {
                if (modelId == 400) {
                    AppServices.instance.loadAd(2000)
                } else {
                    AppServices.instance.loadAd(1030)
                }
            }
        }

        // eCPM is recorded here for models 100 and 400, so a 400 ad records eCPM both here and at
        // load time in onAdLoadedWithContent.
        if (modelId == 100 || modelId == 400) {
            UserRepository.reportEcpm(price)
        }

        // For slot 1022 the popup appears only when the current plan name matches one of two
        // decoded strings. showActivity may be null here and is passed through as it is.
        if (slotId == 1022 && (getPlanName() == StringDecoder.decrypt("", "") ||
                    getPlanName() == StringDecoder.decrypt("", ""))
        ) {
            AdShowHolder.AdShowManager.showPopup(showActivity, slotId)
        }
    }

    /**
     * Logs the slot and request id and reports one event with result fixed at 1. Unlike
     * onAdLoadedWithContent, it does no counting, eCPM or price work.
     */
    override fun onAdLoaded(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        Logger.Debug2.log(StringDecoder.decrypt("", "") + slotId + StringDecoder.decrypt("", "") + requestId)
        AppRuntime.AdReporter.report(
            action = AdActions.AdAction.CLOSE,
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = adId,
            wfpf = waterfallPlatformId,
            wfadid = waterfallId,
            price = price,
            result = 1,
            adTime = timeLength,
            extUuid = requestId
        )
    }

    /**
     * Reports the load first, then the load content, then the model- and slot-specific bookkeeping
     * below.
     */
    override fun onAdLoadedWithContent(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    ) {
        AppRuntime.AdReporter.report(
            action = AdActions.AdAction.LOADED,
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = adId,
            wfpf = waterfallPlatformId,
            wfadid = waterfallId,
            price = price,
            result = result,
            adTime = timeLength,
            extUuid = requestId
        )

        // A null or empty map goes to reportLoadedEmpty. Otherwise every entry is copied into a
        // JSONObject, with keys converted by toString, so keys that stringify alike collapse: 1
        // and "1" both become "1" and the later value wins. With org.json, a null value removes
        // the key instead of adding it.
        if (!contentMap.isNullOrEmpty()) {
            val json = JSONObject()
            for ((key, value) in contentMap) {
                json.put(key.toString(), value)
            }
            AppRuntime.AdReporter.reportLoadedContent(
                uuid = uuid,
                slotId = slotId,
                type = modelId,
                pf = platformId,
                adid = adId,
                wfpf = waterfallPlatformId,
                wfadid = waterfallId,
                price = price,
                infoId = modelId,
                infoContent = json.toString()
            )
        } else {
            AppRuntime.AdReporter.reportLoadedEmpty(
                uuid = uuid,
                slotId = slotId,
                type = modelId,
                pf = platformId,
                adid = adId
            )
        }

        // Only modelId 400 sends the load through reportAction.
        if (modelId == 400) {
            reportAction(
                actionType = AdActions.AdAction.LOADED,
                uuid = uuid,
                slotId = slotId,
                platformId = platformId,
                adId = adId,
                waterfallId = waterfallPlatformId,
                wfId = waterfallId,
                price = price.toLong(),
                result = result,
                timeLength = timeLength
            )
        }

        // All four models record eCPM. The first of them to arrive also triggers reportPrice,
        // after which loadReported stays true.
        if (modelId == 100 || modelId == 200 || modelId == 300 || modelId == 400) {
            UserRepository.reportEcpm(price)
            if (!loadReported) {
                loadReported = true
                AppRuntime.AdReporter.reportPrice(
                    slotId = slotId,
                    pf = platformId,
                    adid = adId,
                    price = price
                )
            }
        }

        // Revenue is tracked for slots 1010, 1012 and 1014, while the price log and trackPrice
        // cover only 1010 and 1014, so slot 1012 adds revenue but no price sample.
        if (slotId == 1010 || slotId == 1012 || slotId == 1014) {
            RevenueTracker.trackRevenue(uuid, slotId, platformId, adId, price)
        }

        if (slotId == 1010 || slotId == 1014) {
            Logger.Debug2.channel(StringDecoder.decrypt("", "")).write(StringDecoder.decrypt("", "") + price)
            RevenueTracker.trackPrice(price)
        }
    }

    /**
     * Reports a bid price as a LOAD event with result 1, zero duration and an empty request id.
     * For models 300 and 400 it also sends it through reportAction.
     */
    override fun onAdBidPrice(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        AppRuntime.AdReporter.report(
            action = AdActions.AdAction.LOAD,
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = adId,
            wfpf = waterfallPlatformId,
            wfadid = waterfallId,
            price = price,
            result = 1,
            adTime = 0L,
            extUuid = ""
        )

        if (modelId == 300 || modelId == 400) {
            reportAction(
                actionType = AdActions.AdAction.LOAD,
                uuid = uuid,
                slotId = slotId,
                platformId = platformId,
                adId = adId,
                waterfallId = waterfallPlatformId,
                wfId = waterfallId,
                price = price.toLong(),
                result = 1,
                timeLength = 0L
            )
        }
    }

    override fun onAdClick(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    ) {
        // Icon changes are turned off as soon as any ad is clicked, before anything is reported.
        ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)

        AppRuntime.AdReporter.report(
            action = AdActions.AdAction.CLICK,
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = adId,
            wfpf = waterfallPlatformId,
            wfadid = waterfallId,
            price = price,
            result = 1,
            adTime = timeLength,
            extUuid = requestId
        )

        if (modelId == 300 || modelId == 400) {
            reportAction(
                actionType = AdActions.AdAction.CLICK,
                uuid = uuid,
                slotId = slotId,
                platformId = platformId,
                adId = adId,
                waterfallId = waterfallPlatformId,
                wfId = waterfallId,
                price = price.toLong(),
                result = 1,
                timeLength = timeLength
            )
        }

        // The background check waits 500 ms after the click and reads isInBackground at that
        // point, not at click time.
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            delay(500L)

            val channel = Logger.Debug2.channel(StringDecoder.decrypt("", ""))
            val builder = StringBuilder()
            builder.append(StringDecoder.decrypt("", ""))
            Appenders.append(builder, slotId, "", "")
            channel.write(builder.append(ApplicationLifecycleObserver.isInBackground).toString())

            // If the app is in the background by then, a new NotifyWorker is posted to the
            // WorkDispatcher from ServiceLocator under the worker's class name with zero delay.
            if (ApplicationLifecycleObserver.isInBackground) {
                val notifyWorker = NotifyWorker()
                ServiceLocator.get(WorkDispatcher::class.java).post(
                    NotifyWorker::class.java.name,
                    notifyWorker,
                    0L
                )
            }
        }
    }

    /**
     * Closing an ad produces no report and changes no state.
     */
    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    ) {
    }

    override fun onAdError(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        // Errors whose primary or secondary code is -8 are also written to a log channel with all
        // fields.
        if (code0 == -8 || code1 == -8) {
            Logger.Debug2.channel(StringDecoder.decrypt("", "")).write(
                StringDecoder.decrypt("", "") + slotId +
                        StringDecoder.decrypt("", "") + modelId +
                        StringDecoder.decrypt("", "") + platformId +
                        StringDecoder.decrypt("", "") + platformAdId +
                        StringDecoder.decrypt("", "") + code0 +
                        StringDecoder.decrypt("", "") + code1 +
                        StringDecoder.decrypt("", "") + fullMessage
            )
        }

        // Every error, including the -8 ones, is reported with the current AdCounter.counter as
        // its count.
        AppRuntime.AdReporter.reportError(
            uuid = uuid,
            slotId = slotId,
            type = modelId,
            pf = platformId,
            adid = platformAdId,
            price = price,
            errorCode = code0,
            errorSubCode = code1,
            errorMsg = fullMessage,
            count = AdCounter.counter
        )
    }

    // Sends the ad action to the server; the response and any error are ignored.
    fun reportAction(
        actionType: AdActions.AdAction,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        // One coroutine is launched per call, so concurrent actions are sent independently and in
        // no guaranteed order.
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            // The timestamp is TimeHelper.elapsedMillis divided by 1000 with integer division, so
            // 125999 ms becomes 125. All numeric ids, the result and the action type code are
            // widened to Long for the proto fields.
            val request = RewardAdReportDot.TaskReportDotRequest.newBuilder()
                .setCommon(DeviceParamsFactory.buildCommonParams())
                .setTs(TimeHelper.elapsedMillis() / 1000)
                .setUuid(uuid)
                .setActtype(actionType.typeCode.toLong())
                .setSlotid(slotId.toLong())
                .setPfid(platformId.toLong())
                .setPfadid(adId)
                .setWfid(waterfallId.toLong())
                .setWfadid(wfId)
                .setPr(price)
                .setResult(result.toLong())
                .setTl(timeLength)
                .build()

            // The built request is wrapped by ApiSigner.createRequest together with a decoded
            // string before it is sent.
            val signedRequest = ApiSigner.createRequest(
                StringDecoder.decrypt("", ""),
                request
            )

            // The same CommonResponse class reference is passed twice to buildRequestFlow.
            val classRef = ClassRefFactory.classRef(Response.CommonResponse::class.java)

            // collect is the terminal call that runs the flow. catch placed before it swallows
            // upstream exceptions, so a failed request ends quietly inside this coroutine.
            buildRequestFlow(
                "",
                "",
                classRef,
                signedRequest,
                classRef
            ).catch {
                // ignore
            }.collect {
                // ignore
            }
        }
    }
}
