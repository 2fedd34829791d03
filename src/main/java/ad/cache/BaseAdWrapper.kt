/*
 * Tracks one ad instance through numbered states and reports each step to the app's configured
 * track listener and to the registered load and show callbacks. The states are 0 created, 1
 * loading, 2 bid received, 3 show requested, 4 shown, 5 failed and 6 destroyed, and each step
 * stores a timestamp. Adapters call load, then a reportBid-family method on success or a
 * failAd-family method on failure, then show3, which passes down the doShow chain to whichever
 * show method the adapter overrides. After that they call reportShow, notifyWinner,
 * reportDisplayEnd or reportRenderError. For status codes 200, 300 and 400, show3 registers an
 * activity lifecycle tracker with the Application, destroy and reportDisplayEnd unregister it, and
 * its foreground time feeds the show and close reports.
 */
package ad.cache

import ad.cache.ActivityChecker as ActivityListener
import ad.error.AdError2
import ad.error.UnknownAdError
import ad.gather.config.AppHolder
import ad.status.AdResultCode
import ad.status.PlatformStatus
import app.strings.Strings
import logging.Logger
import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.lang.reflect.Field
import java.util.UUID
import kotlin.math.abs

abstract class BaseAdWrapper(@get:JvmName("wrappedAdInfo") val adInfo: AdInfo) : FlyweightAd {

    /**
     * Elapsed-realtime at construction, exposed through price. elapsedRealtime is monotonic and
     * keeps counting during sleep, so differences between these timestamps are durations that
     * wall-clock changes do not affect.
     */
    private val creationTimeMillis: Long = SystemClock.elapsedRealtime()
    /**
     * Set by load. reportBid and failAd measure the load duration from it, so calling them without
     * load reports the time since boot.
     */
    private var loadStartMillis: Long = 0
    /**
     * Set by reportBid. It is the base for the show latency in reportShow and for the timing sent
     * by reportRenderError.
     */
    private var bidTimeMillis: Long = 0
    /**
     * Set by reportShow. reportDisplayEnd logs the display duration from it, and reportRenderError
     * reports showTimeMillis - bidTimeMillis.
     */
    private var showTimeMillis: Long = 0
    /**
     * Internal, so other classes in the module can read it, and setState can write any value
     * without passing through the steps. onActivityDestroy also moves it from 3 back to 2.
     */
    internal var state: Int = 0
    /**
     * Integer part of the last parsed price. reportBid sets it, reportShow overwrites it, and
     * reportDisplayEnd, price2 and reportExposure read it.
     */
    private var bidPrice: Int = 0
    /**
     * Only reportShow stores this. reportDisplayEnd passes it to show callbacks and sends an empty
     * string when it is null.
     */
    private var requestId: String? = null
    /**
     * Sets, so adding the same listener twice notifies it once. Load listeners are cleared after
     * the first reportBid or failAd, while show listeners stay for the wrapper's whole life.
     */
    private val loadCallbacks = mutableSetOf<AdLifecycleListener>()
    private val showCallbacks = mutableSetOf<AdEventListener>()
    /**
     * Random per wrapper and sent with every track report and log line, so the events of one ad
     * instance can be joined.
     */
    private val instanceId: String = UUID.randomUUID().toString()
    /**
     * Created on the first getLifecycleObserver call and holds the shared close listener. Register
     * and unregister both go through this one instance, so unregistering removes the tracker that
     * was registered.
     */
    private val lifecycleObserverLazy = lazy {
        ActivityLifecycleTracker(transferCallback = activityCloseListener)
    }
    private val activityCloseListenerLazy = lazy {
        ActivityCloseListener()
    }
    /**
     * Start as the ad's own platform id and key. reportShow replaces them with the platform it
     * reports, and reportDisplayEnd hands them to show callbacks. The !! makes construction throw
     * for an AdInfo without platformConfig.
     */
    private var platformId: Int = adInfo.platformConfig!!.platformId
    private var platformAdId: String = adInfo.adKey ?: ""

    /**
     * Returns the creation timestamp of this ad wrapper.
     */
    override val price: Long
        get() = creationTimeMillis

    /**
     * Marks the start of ad loading, sets state to 1 and reports it to the track listener.
     */
    override fun load2() {
        // Delegates to load, so an adapter that overrides load changes load2 as well.
        load()
    }

    /**
     * Marks the start of ad loading, sets state to 1 and reports it to the track listener.
     */
    @CallSuper
    open fun load() {
        state = 1
        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this + Strings.decode("", "") + instanceId
        )
        // Start point of the load duration that reportBid and failAd report. Overriders must call
        // super, or this stays 0.
        loadStartMillis = SystemClock.elapsedRealtime()
        // Both branches send the same zero-price event and differ only in where the ad's own
        // platform id and key go. With network enabled they follow a zero id and empty key;
        // otherwise they come first, followed by zero and empty.
        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdBidPrice(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0, 0,
                "", adInfo.platformConfig!!.platformId, adInfo.adKey ?: "", 0
            )
        } else { 
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdBidPrice(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0, adInfo.platformConfig!!.platformId,
                adInfo.adKey ?: "", 0, "", 0
            )
        }
        
    }

    override val stateCode: Int
        get() = state

    /**
     * Requests the wrapper to display the ad with provided activity context and an optional show callback.
     *
     * This method sets the state to 3 and then hands the display over to [doShow].
     * If the activity is already finishing or destroyed, a render error is reported instead.
     * For status codes 200, 300 and 400 the lifecycle tracker is registered with the Application.
     *
     * @param activity The hosting Activity that is currently visible for ad display.
     * @param parentView The ViewGroup where the ad view might be inserted.
     * @param flyweightShowCallback An optional callback for ad event observation.
     */
    @CallSuper
    override fun show3(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // Added before the activity check, so this callback still receives onAdFailed from
        // reportRenderError when the activity is finishing.
        flyweightShowCallback?.let {
            showCallbacks.add(it)
        }

        // Recorded even when the activity is finishing or destroyed, and nothing in this class
        // clears it.
        showHolder.activity = activity
        // A finishing or destroyed activity is refused: the wrapper goes to state 5 through
        // reportRenderError instead of 3, and doShow is not called.
        if (!activity.isFinishing && !activity.isDestroyed) {
            state = 3
            Logger.channel(Strings.decode("", "")).log(
                Strings.decode("", "") + this + Strings.decode("", "") + instanceId
            )
            doShow(activity, parentView, flyweightShowCallback)
        } else {
            Logger.channel(Strings.decode("", "")).log( 
                Strings.decode("", "") + this.hashCode()
            )
            reportRenderError(UnknownAdError())
        }

        // Runs after either branch, so the tracker is registered even on the render-error path. A
        // projectContext that is not an Application skips registration, and a null one throws
        // through !!.
        if (adInfo.statusCode == 200 || adInfo.statusCode == 300 || adInfo.statusCode == 400) {
            if (AppHolder.instance.projectContext!! is Application) {
                (AppHolder.instance.projectContext!! as Application).registerActivityLifecycleCallbacks(getLifecycleObserver())
            }
        }

    }

    /**
     * First link of the chain doShow, show, show2, showAd, showInContainer. Each default forwards
     * to the next and the last does nothing, so an adapter that overrides any one link takes over
     * the display from there, and overriding none shows nothing.
     */
    open fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        show(activity, parentView, flyweightShowCallback)

    /** The adapter's display of the ad; adapters override one of show, show2, showAd or showInContainer. */
    open fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        show2(activity, parentView, flyweightShowCallback)

    open fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        showAd(activity, parentView, flyweightShowCallback)

    open fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        showInContainer(activity, parentView, flyweightShowCallback)

    open fun showInContainer(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {}

    /**
     * Load listeners added after the first load result hear only from a later reportBid or failAd.
     */
    fun addLoadCallback(flyweightLoadCallback: AdLifecycleListener) {
        loadCallbacks.add(flyweightLoadCallback)
    }

    fun addShowCallback(flyweightShowCallback: AdEventListener) {
        showCallbacks.add(flyweightShowCallback)
    }

    /**
     * Walks from the runtime class up through every superclass and collects declared fields of any
     * visibility, static ones included, subclass fields first. The loop ends after Object, whose
     * superclass is null.
     */
    fun collectFields(from: Any): List<Field> {
        var clazz: Class<*>? = from.javaClass
        val fields = mutableListOf<Field>()
        while (clazz != null) {
            fields.addAll(clazz.declaredFields)
            clazz = clazz.superclass
        }
        return fields
    }

    /**
     * Uses the same lazy holder as activityCloseListener(), so both return the one instance per
     * wrapper.
     */
    private val activityCloseListener by
        activityCloseListenerLazy

    /**
     * Returns the first field value, in collectFields order, that is a non-null T. Fields of other
     * types and null values are skipped, and a read that throws is printed and skipped. Fields are
     * made accessible one by one until a match is found.
     */
    inline fun <reified T : Any> findFieldValue(from: Any): T? {
        return collectFields(from).firstNotNullOfOrNull { field ->
            field.isAccessible = true
            try {
                field.get(from) as? T
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Overriders must call super, so that the state becomes 6 and the lifecycle tracker is
     * unregistered.
     */
    @CallSuper
    override fun destroy() {
        state = 6
        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this + Strings.decode("", "") + instanceId
        )
        // If no tracker exists yet, getLifecycleObserver creates one just to unregister it.
        if (AppHolder.instance.projectContext!! is Application) {
            (AppHolder.instance.projectContext!! as Application).unregisterActivityLifecycleCallbacks(getLifecycleObserver())
        }
    }

    /**
     * Empty by default; adapters may override it.
     */
    @Suppress("FunctionName")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onActivityStart() {
    }

    @Suppress("FunctionName")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onActivityResume() {
    }

    @Suppress("FunctionName")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onActivityDestroy() {
        // While a show is in progress (state 3), a wrapper that is not AdCloseable only goes back
        // to state 2 and stays alive. Any other state, or an AdCloseable wrapper, is destroyed:
        // for example, state 3 without AdCloseable becomes 2, and state 4 becomes 6.
        if (state == 3 && this !is AdCloseable) {
            state = 2
            return
        }
        destroy()
    }

    fun activityCloseListener(): ActivityCloseListener {
        return activityCloseListenerLazy.value
    }

    fun getLifecycleObserver(): ActivityLifecycleTracker {
        return lifecycleObserverLazy.value
    }

    /**
     * getAdInfo and getAdInfoRef both return the same adInfo as the wrappedAdInfo getter.
     */
    fun getAdInfo(): AdInfo {
        return adInfo
    }

    fun getAdInfoRef(): AdInfo {
        return adInfo
    }

    companion object{
        @JvmStatic
        fun doNothing() = Unit
    }

    /**
     * An inner class, so it can read this wrapper's adInfo. Each checkBannerActivity call sends
     * the activity to trackListener.onShowAd with the ad format and the status code (0 when null),
     * and does nothing when no trackListener is configured.
     */
    inner class ActivityCloseListener : ActivityListener() {
        override fun checkBannerActivity(activity: Activity) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onShowAd(
                getAdInfo().adFormat,  getAdInfo().statusCode ?: 0 ,
                activity
            )
        }
    }


    // ============================================================
    // Centralized ad event reporting methods
    // ============================================================

    /**
     * Report bidding completion with result.
     * 
     * @param platformId The winning platform ID
     * @param platformAdId The winning ad ID from the platform
     * @param price The final bid price as string
     * @param requestId Request tracking ID
     */
    open fun reportBid(
        platformId: Int, platformAdId: String, price: String,
         adContentData: Map<*, *>? = null, requestId: String? = null
    ) {

        bidPrice = price.toDouble().toInt()
        state = 2
        bidTimeMillis = SystemClock.elapsedRealtime()

        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + adInfo.adFormat + "" + "" +
                    bidPrice + Strings.decode("", "") + platformId + Strings.decode("", "") + platformAdId +
                    Strings.decode("", "") + (bidTimeMillis - loadStartMillis) + Strings.decode("", "") + this +
                    Strings.decode("", "") + instanceId
        )

        // Sends the given winner platform and key, then the ad's own platform and key, the
        // truncated price, result 1 and the load duration. For example, a load at 10000 ms and a
        // bid at 10750 ms report 750.
        val config = AppHolder.instance.getConfigOrDefault()
        config.trackListener?.onAdLoadedWithContent(
            instanceId, adInfo.adFormat, adInfo.statusCode ?: 0, 
            platformId, platformAdId, adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
            price.toDouble().toInt(), 1, bidTimeMillis - loadStartMillis, adContentData, requestId ?: ""
        )
        // Each load listener receives onAdClosed once, and then the set is emptied.
        for (callback in loadCallbacks) {
            callback.onAdClosed()
        }
        loadCallbacks.clear()
    }

    /**
     * Simplified version using current adInfo state for platform info.
     */
    open fun reportBidPrice(price: String, adContentData: Map<*, *>? = null, requestId: String? = null) {
        // With network enabled the winner slots are zero and empty; otherwise the ad's own
        // platform id and key are reported as the winner.
        if (isNetworkEnabled()) {
            reportBid(0 , "", price,  adContentData, requestId)
        } else {
            adInfo.platformConfig!!.platformId.let { platformId ->
                reportBid(platformId, adInfo.adKey ?: "", price,  adContentData, requestId)
            }
        }
    }


    /**
     * Sends the given fields straight to onAdError, without changing state, notifying callbacks or
     * choosing a layout by isNetworkEnabled.
     */
    fun reportBiddingError(platformId: Int, platformAdId: String, price: Int, code0: Int,
                          code1: Int, fullMessage: String) {
        val config = AppHolder.instance.getConfigOrDefault()
        config.trackListener?.onAdError(
            instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
            platformId, platformAdId, price, code0, code1, fullMessage
        )
    }


    /**
     * Notify ad is shown (winner) to all callbacks.
     * 
     * @param price The final price string
     */
    open fun notifyWinner(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {
        // Logs the state but does not change it.
        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this + Strings.decode("", "") + state + "" + "" + instanceId
        )

        // Show callbacks receive onAdShown before the track report is sent.
        for (callback in showCallbacks) {
            callback.onAdShown()
        }

        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdClick(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
                platformId!!, platformAdId!!,adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
                price?.toDouble()?.toInt() ?: 0, 0, requestId ?: ""
            )
        } else {   val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdClick(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
                adInfo.platformConfig!!.platformId, adInfo.adKey ?: "", 0, "",
                price?.toDouble()?.toInt() ?: 0, 0, requestId ?: ""
            ) }

    }

    /**
     * Notify as winner with current adInfo state.
     */
    fun notifyWinnerById(requestId: String? = null) {
        notifyWinner(adInfo.platformConfig?.platformId, adInfo.adKey, Strings.decode("", ""),  requestId)

    }

    /**
     * Notify as winner with a specific price.
     */
    fun notifyWinnerWithPrice(price: String, requestId: String? = null) {
        notifyWinner(adInfo.platformConfig?.platformId, adInfo.adKey, price, requestId)
    }



    /**
     * Report ad display completion.
     */
    fun reportDisplayEnd() {
        val showEndTimeMillis = SystemClock.elapsedRealtime()

        // Unregister lifecycle tracking from Application lifecycle.
        if (AppHolder.instance.projectContext!! is Application) {
            (AppHolder.instance.projectContext!! as Application).unregisterActivityLifecycleCallbacks(getLifecycleObserver())
        }

        // Without an earlier reportShow, showTimeMillis is 0, so the logged duration is the
        // current elapsed time.
        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this + Strings.decode("", "") +
                    (showEndTimeMillis - showTimeMillis) + Strings.decode("", "") +
                    state + "" + "" + instanceId

        )

        // Callbacks receive the platform, key, price and request id stored by the last reportShow
        // (or the construction values) together with the tracker's foreground time.
        for (callback in showCallbacks) {
            callback.onAdResponse(
                instanceId,
                adInfo.adFormat,
                platformId,
                platformAdId,
                bidPrice.toLong(),
                getLifecycleObserver().totalForegroundMillis,
                requestId ?: ""
            )
        }

        // Sends zero price and zero result. The platform layout follows the same rule as the other
        // reports.
        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdLoaded(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
                0, "", adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
                0, 0, requestId ?: ""
            )
        } else {
        val config = AppHolder.instance.getConfigOrDefault()
        config.trackListener?.onAdLoaded(
            instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
            adInfo.platformConfig!!.platformId, adInfo.adKey ?: "", 0, "", 0, 0, requestId ?: ""
        ) }
    }


    /**
     * Report ad display is showing successfully.
     */
    fun reportShow(platformId: Int?, platformAdId: String?, price: String?, requestId: String? = null) {

        // A null id keeps the earlier platform id, and a null or empty key keeps the earlier key.
        // For example, reportShow(7, "", "1.5") stores platform 7 and keeps the old key.
        this.platformId = platformId ?: this.platformId
        this.platformAdId = platformAdId?.takeIf { it.isNotEmpty() } ?: this.platformAdId

        // Moves to state 4 and starts the display timer without checking the previous state.
        this.state = 4
        showTimeMillis = SystemClock.elapsedRealtime()

        // The log uses the raw arguments, not the stored fallbacks.
        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this + Strings.decode("", "") +
                    adInfo.adFormat + "" + "" +
                    (showTimeMillis - bidTimeMillis) + Strings.decode("", "") + platformId +
                    Strings.decode("", "") + platformAdId + Strings.decode("", "") + price +
                    Strings.decode("", "") + instanceId
        )

        // Notify show callbacks with impression
        for (callback in showCallbacks) {
            callback.onAdClicked()
        }
        // Only these status codes register the lifecycle tracker
        var memoryCacheSize: Long = 0

        // For any other status code the foreground time stays 0.
        when (adInfo.statusCode) {
            200, 300, 400 -> {
                memoryCacheSize = getLifecycleObserver().totalForegroundMillis
            }
        }

        // "3.7" gives 3 and null gives 0. This replaces the price that reportBid stored.
        this.bidPrice = price?.toDouble()?.toInt() ?: 0
        this.requestId = requestId

        // With network enabled, platformId must be non-null. Otherwise the ad's own id (0 without
        // platformConfig) and key come first. Both branches send result 1 and the latency
        // showTimeMillis - bidTimeMillis; for example, a bid at 10750 and a show at 12000 give
        // 1250.
        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdShowResult(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 , platformId!!,
                platformAdId ?: "", adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
                bidPrice, 1, showTimeMillis - bidTimeMillis, memoryCacheSize,
                getLifecycleObserver().currentActivity, requestId ?: ""
            )
        } else {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdShowResult(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0 ,
                adInfo.platformConfig?.platformId ?: 0, adInfo.adKey ?: "",
                0, "",  bidPrice, 1, showTimeMillis - bidTimeMillis, memoryCacheSize,
                getLifecycleObserver().currentActivity, requestId ?: ""
            ) }
    }

    /**
     * Report the ad as shown using the current adInfo state.
     */
    fun reportLoadSuccess(requestId: String? = null) {

        reportShow(adInfo.platformConfig?.platformId, adInfo.adKey, Strings.decode("", ""), requestId)
    }

    /**
     * Report the ad as shown with a specific price.
     */
    fun reportShowWithPrice(price: String, requestId: String? = null) {
        reportShow(adInfo.platformConfig?.platformId, adInfo.adKey, price, requestId)
    }

    /**
     * Report an error during rendering ad content.
     */
    fun reportRenderError(adError: AdError2) {
        // Render failures share state 5 with load failures.
        state = 5

        Logger.channel(Strings.decode("", "")).log(
            Strings.decode("", "") + this.hashCode() + Strings.decode("", "") +
                    (SystemClock.elapsedRealtime() - bidTimeMillis) +
                    Strings.decode("", "") + adError + Strings.decode("", "") + instanceId
        )

        // Every show callback receives onAdFailed, including the one passed to show3.
        for (callback in showCallbacks) {
            callback.onAdFailed(adError)
        }

        // Sends zero price and the render-failure result. If no reportShow happened,
        // showTimeMillis is 0, so the reported time is -bidTimeMillis.
        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdShowResult(
                instanceId,
                adInfo.adFormat,
                adInfo.statusCode ?: 0,
                0,
                "",
                adInfo.platformConfig!!.platformId,
                adInfo.adKey ?: "",
                0,
                AdResultCode.AD_RENDER_FAILURE.getStatus(),
                showTimeMillis - bidTimeMillis,
                0,
                null,
                ""
            )
        } else {   val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdShowResult(
                instanceId,
                adInfo.adFormat, adInfo.statusCode ?: 0,
                adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
                0, "", 0, AdResultCode.AD_RENDER_FAILURE.getStatus(), showTimeMillis - bidTimeMillis, 0, null, ""
            ) }

    }

    /**
     * Report show failure with an error code and message.
     *
     * @param code The error code
     * @param message The error message
     */
    fun failRenderWithCode(code: Int?, message: String?) {
        // A null code becomes 0, and the message is passed through unchanged.
        val adError =  AdError2(code ?: 0, message)
        reportRenderError(adError)
    }



    /**
     * Report bidding failure with standard error.
     *
     * @param adError Proper AdError instance.
     */
    fun failAd(adError: AdError2) {
        Logger.channel(Strings.decode("", "")).error(
            Strings.decode("", "") + this + "" + adError + Strings.decode("", "") + instanceId
        )

        // Load listeners receive onAdError once and are then cleared, just as reportBid clears
        // them on success.
        state = 5
        for (callback in loadCallbacks) {
            callback.onAdError(adError)
        }
        loadCallbacks.clear()
        // Joins the request-failure status and the absolute error code as decimal text, then
        // parses the result. For example, a status of 3 and an error code of -42 give "342". If
        // the joined digits exceed the Int range, toInt throws NumberFormatException.
        val statusCode = AdResultCode.AD_REQUEST_FAILURE.getStatus().toString() + abs(adError.getErrorCode()).toString()
        // No bid time exists on failure, so the duration runs from loadStartMillis to now.
        if (isNetworkEnabled()) {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdLoadedWithContent(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0, 0, "",
                adInfo.platformConfig!!.platformId, adInfo.adKey ?: "", 0,
                statusCode.toInt(), SystemClock.elapsedRealtime() - loadStartMillis, null, ""
            )
        } else {
            val config = AppHolder.instance.getConfigOrDefault()
            config.trackListener?.onAdLoadedWithContent(
                instanceId, adInfo.adFormat, adInfo.statusCode ?: 0,adInfo.platformConfig!!.platformId, adInfo.adKey ?: "",
                0,  "", 0, statusCode.toInt(), SystemClock.elapsedRealtime() - loadStartMillis, null, ""
            ) }
    }

    /**
     * Report a bidding failure with a specific error code and message.
     *
     * @param code The internal error code
     * @param message Human-readable description of the error
     */
    fun failAdWithCode(code: Int?, message: String?) {
        failAd(AdError2(code ?: 0, message))
    }

    /**
     * Queried again on every call rather than cached, so each report follows the platform's status
     * at the time it is sent.
     */
    fun isNetworkEnabled(): Boolean {
        return PlatformStatus.isNetworkEnabled(adInfo.platformConfig!!.platformId)
    }

    /**
     * Returns the same value as stateCode and reportMode.
     */
    fun getCurrentState(): Int =  state

    /**
     * The last price stored by reportBid or reportShow, truncated to an integer.
     */
    open val price2: Int get() = bidPrice

    fun getInstanceId(): String = instanceId

    /**
     * Writes any value directly. onActivityDestroy then decides between keeping and destroying the
     * wrapper based on whatever value is set here.
     */
    fun setState(newState: Int) {
        this.state = newState
    }

    // ============================================================
    // The reporting names the adapters call, on the members above:
    // loaded -> reportBid, impression -> reportShow, click -> notifyWinner,
    // load failure -> failAd, show failure -> reportRenderError, close -> reportDisplayEnd.
    // ============================================================

    /** Slot id of the request. */
    val adSlotId: Int get() = adInfo.adFormat

    /** The wrapper's state when an SDK error comes in (3: being shown). */
    val reportMode: Int get() = state

    /** The activity the ad was last shown in. */
    val showHolder = ShowHolder()

    /**
     * Holds a reference to the last activity passed to show3.
     */
    class ShowHolder {
        var activity: Activity? = null
    }

    /**
     * reportRenderSuccess and the reportEvent and reportResult overloads that take adContentData
     * clean the price with priceNumber first, so non-numeric text reports 0 instead of throwing.
     * All of them end in reportBid, a load success.
     */
    fun reportRenderSuccess(price: String, adContentData: Map<*, *>? = null) {
        reportBidPrice(priceNumber(price), adContentData)
    }

    fun reportEvent(price: String, adContentData: Map<*, *>?) {
        reportBidPrice(priceNumber(price), adContentData)
    }

    fun reportEvent(platformId: Int, platformAdId: String, price: String, adContentData: Map<*, *>?, requestId: String?) {
        reportBid(platformId, platformAdId, priceNumber(price), adContentData, requestId)
    }

    fun reportResult(platformId: Int, platformAdId: String, price: String, adContentData: Map<*, *>?, requestId: String?) {
        reportBid(platformId, platformAdId, priceNumber(price), adContentData, requestId)
    }

    /**
     * Unlike its sibling overloads, this reportResult ends in reportShow. The cleaned price
     * replaces the stored bid price.
     */
    fun reportResult(platformId: Int, platformAdId: String?, price: String, requestId: String?) {
        reportShow(platformId, platformAdId, priceNumber(price), requestId)
    }

    /**
     * Reports the stored bid price again as the impression price. The request id defaults to null,
     * which overwrites the stored requestId.
     */
    fun reportExposure() {
        reportShow(adInfo.platformConfig?.platformId, adInfo.adKey, bidPrice.toString())
    }

    /**
     * The methods from here to failLoadTimeout all end in failAd, as load failures. failRender and
     * reportExposureFailed end in reportRenderError instead.
     */
    fun reportError(code: Int?, message: String?) = failAdWithCode(code, message)

    fun reportError(adError: AdError2) = failAd(adError)

    fun failLoadWithCode(code: Int?, message: String?) = failAdWithCode(code, message)

    fun reportLoadFailure(code: Int?, message: String?) = failAdWithCode(code, message)

    fun reportLoadFail(code: Int?, message: String?) = failAdWithCode(code, message)

    fun notifyError(code: Int?, message: String?) = failAdWithCode(code, message)

    fun notifyError(adError: AdError2) = failAd(adError)

    fun notifyLoadError(adError: AdError2) = failAd(adError)

    fun failLoad(adError: AdError2) = failAd(adError)

    fun reportLoadFailed(adError: AdError2) = failAd(adError)

    fun onLoadFailed(adError: AdError2) = failAd(adError)

    fun onLoadError(adError: AdError2) = failAd(adError)

    fun failLoadTimeout(adError: AdError2) = failAd(adError)

    fun failRender(adError: AdError2) = reportRenderError(adError)

    fun reportExposureFailed(adError: AdError2) = reportRenderError(adError)

    /** A price text the reports can parse: [price] when it is a number, else 0. */
    protected fun priceNumber(price: String?): String =
        if (price?.toDoubleOrNull() != null) price else "0"
}
