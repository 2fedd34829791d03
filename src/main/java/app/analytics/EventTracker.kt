/*
 * Sends named analytics calls to one reporting call and, when a listener is set, to a callback on
 * that listener. Twelve base methods each pass the action name, duration, parameter map and
 * previous-report flag to AdReporter.report, then invoke one ActionDispatcher method on the
 * listener. Every other method is a one-line alias that passes its arguments unchanged to one of
 * those base methods. The only shared state is the mutable listener field, which the base methods
 * read. No setup order is needed: with no listener set, each call still reaches AdReporter.report
 * and only the callback is skipped.
 */
package app.analytics

import app.reporting.AdReporter
import app.strings.StringDecoder

/**
 * As a Kotlin object this has one instance, created on first access. Apart from listener it keeps
 * no state, so two calls with equal arguments and the same listener make the same pair of outgoing
 * calls.
 */
object EventTracker {

    /**
     * This is the callback target for every base method, and null means the calls only report. It
     * is public and can be reassigned from anywhere without synchronization. Each base method
     * reads it once through ?., so the null check and the call see the same value. Example: after
     * assigning a dispatcher, trackClick("a") calls its sendSeek("a", null). After setting it back
     * to null, the same call only reaches AdReporter.report.
     */
    var listener: ActionDispatcher? = null

    /**
     * This is the base method that most aliases reach. With the defaults, trackEvent("x") reports
     * duration 0, params null and includePrevious false, then calls sendRepeat("x", null).
     * takeTime is passed through untouched, so a negative or zero duration is not rejected or
     * adjusted here.
     */
    fun trackEvent(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // Reporting comes before the listener callback, so if report throws, the exception
        // propagates and the listener is not notified. The eventType argument uses the same
        // StringDecoder.decode call expression in each of the twelve base methods. What separates
        // the base methods is only the listener method called after this.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // The listener gets the action name and the same map reference the caller passed, not a
        // copy made here. A null map stays null.
        listener?.sendRepeat(action, customParams)
    }

    /**
     * This is the base for trackPageView, trackPageEnter, trackScreen, trackLaunch,
     * trackPageCreate, trackPageResume, trackResume, recordVisit, trackWithdrawPageShow and
     * trackOpen. All of them end in sendSkip.
     */
    fun trackPage(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The arguments match trackEvent's report call field for field. Only the callback below
        // differs.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Page calls reach the listener as sendSkip. A dispatcher that needs to tell these apart
        // from other calls can only use this method choice and the action string.
        listener?.sendSkip(action, customParams)
    }

    /**
     * This is the base for trackAdClick, trackAdClicked, trackButtonClick, trackCta, logClick and
     * recordClick. For example, trackCta("buy") ends in sendSeek("buy", null).
     */
    fun trackClick(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report call is identical in shape to the other base methods. Only the callback below
        // ties this to clicks.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Click calls reach the listener as sendSeek. This method is the only place in this object
        // that calls sendSeek.
        listener?.sendSeek(action, customParams)
    }

    /**
     * This is the base for the impression and show aliases: trackImpression, trackShow,
     * trackAdShow, trackAdShown, trackFallbackExposure, trackView, logShow, recordShow and
     * trackDialogShow.
     */
    fun trackExposure(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report is sent before sendExposure, with the same argument mapping as the other base
        // methods.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // sendExposure receives the action string and the unchanged parameter map.
        listener?.sendExposure(action, customParams)
    }

    /**
     * This is the base for trackPageExit and trackPagePause, so leaving or pausing a page ends in
     * sendPause.
     */
    fun trackPause(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // This is the same report call as the other base methods. Duration defaults to 0 unless
        // the caller passes one.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Pause calls reach the listener as sendPause.
        listener?.sendPause(action, customParams)
    }

    /**
     * This is the base for trackClose, trackDismiss, trackDialogDismiss, trackBack, trackPageBack,
     * trackFinish and trackServiceStop. All of them end in sendStop.
     */
    fun trackStop(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report uses the same argument mapping as every base method.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Stop-type calls reach the listener as sendStop.
        listener?.sendStop(action, customParams)
    }

    /**
     * No alias in this object delegates here, so only direct callers reach this path.
     */
    fun trackLogin(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // This report call is the same in form as the others.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Calls made through this method reach the listener as sendMute, not as a login-specific
        // callback. sendMute is called only from this method in this object.
        listener?.sendMute(action, customParams)
    }

    /**
     * This is the base for trackPaid, trackRevenue, trackReward, trackAdReward and trackWithdraw.
     * For example, trackReward("r", 0, mapOf("v" to 1)) ends in sendPurchase("r", that map).
     */
    fun trackPurchase(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // This is the same report call. Whatever values the caller puts in params are passed
        // through untouched.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Purchase, revenue, reward and withdraw calls all reach the listener as sendPurchase.
        listener?.sendPurchase(action, customParams)
    }

    /**
     * No alias delegates here, so only direct callers reach sendShare.
     */
    fun trackShare(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report call has the same shape as the other base methods.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Share calls reach the listener as sendShare.
        listener?.sendShare(action, customParams)
    }

    /**
     * No alias delegates here.
     */
    fun trackUnmute(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report call has the same shape as the other base methods.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // These calls reach the listener as sendUnmute.
        listener?.sendUnmute(action, customParams)
    }

    /**
     * No alias delegates here.
     */
    fun trackReset(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report call has the same shape as the other base methods.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // These calls reach the listener as sendReset.
        listener?.sendReset(action, customParams)
    }

    /**
     * This is the base for trackAdStart and trackServiceStart as well as direct download calls.
     * All three reach the same callback.
     */
    fun trackDownload(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        // The report call has the same shape as the other base methods.
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        // Download, ad-start and service-start calls all reach the listener as sendStart.
        listener?.sendStart(action, customParams)
    }

    /**
     * This alias and the ones after it rename the parameters to eventName and params, while the
     * base methods use action and customParams. Named-argument calls must use the alias's names,
     * for example logEvent(eventName = "e", params = m). The body is an expression returning
     * trackEvent's Unit, so it adds no behaviour of its own.
     */
    fun logEvent(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the same as logEvent. Each of these trackEvent aliases ends in sendRepeat on the
     * listener.
     */
    fun reportEvent(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * With only a name, track("x") behaves exactly like trackEvent("x").
     */
    fun track(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This alias passes all four arguments to trackEvent in order.
     */
    fun trackAction(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is a trackEvent alias, so its callback is sendRepeat.
     */
    fun trackAdAction(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackCustom(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdEvent(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * Request and response aliases such as this one do not have their own callback. They share
     * sendRepeat with trackEvent.
     */
    fun trackAdRequest(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackRequest(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdResponse(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackResponse(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackResult(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdResult(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * Load and loaded aliases also go through trackEvent.
     */
    fun trackAdLoad(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdLoaded(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackLoad(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackLoaded(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * Failure and fallback aliases go through trackEvent, so failures and normal events reach the
     * listener by the same method. Only eventName tells them apart.
     */
    fun trackAdFailed(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdFailure(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackAdFallback(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * Dialog events go to trackEvent. Dialog shows and dismisses use trackExposure and trackStop
     * further down.
     */
    fun trackDialogEvent(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackEventSR(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackNotification(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is a trackEvent alias like its neighbours. All four arguments pass through unchanged.
     */
    fun mtEvent(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackRefresh(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun trackConfirm(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * The record and log aliases that follow each forward to trackEvent with arguments unchanged.
     */
    fun record(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * Errors recorded here reach AdReporter.report the same way as any other event. No
     * error-specific field is added.
     */
    fun recordError(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun recordResponse(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun logLoad(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the same path as recordError: trackEvent, then sendRepeat.
     */
    fun logError(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    fun logResponse(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This four-parameter report has a two-parameter overload further down. A call with only a
     * name, such as report("x"), resolves here, with duration 0 and params null.
     */
    fun report(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the first of the aliases that go to trackClick instead of trackEvent, so the
     * listener gets sendSeek.
     */
    fun trackAdClick(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    fun trackAdClicked(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    fun trackButtonClick(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    fun trackCta(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    /**
     * This is a trackClick alias. The arguments pass through unchanged.
     */
    fun logClick(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    fun recordClick(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackClick(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the first of the aliases that go to trackExposure, ending in sendExposure.
     */
    fun trackImpression(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun trackShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun trackAdShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    /**
     * Unlike the exposure aliases around it, this goes to trackEvent. The listener therefore gets
     * sendRepeat, not sendExposure.
     */
    fun trackAdStatus(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackEvent(eventName, takeTime, params, needReportPrevious)

    /**
     * This is a trackExposure alias like trackAdShow.
     */
    fun trackAdShown(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun trackFallbackExposure(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun trackView(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun logShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    fun recordShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    /**
     * Dialog shows use trackExposure. Dialog dismisses use trackStop, through trackDialogDismiss.
     */
    fun trackDialogShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackExposure(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the first of the aliases that go to trackPage, ending in sendSkip.
     */
    fun trackPageView(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun trackPageEnter(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun trackScreen(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun trackLaunch(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun trackPageCreate(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun trackPageResume(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    /**
     * This is a trackPage alias, so a resume reaches the same callback as a page view.
     */
    fun trackResume(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    fun recordVisit(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    /**
     * This forwards to trackPage, not to trackPurchase like trackWithdraw does.
     */
    fun trackWithdrawPageShow(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPage(eventName, takeTime, params, needReportPrevious)

    /**
     * Page exit goes to trackPause, not trackStop, so the listener sees sendPause.
     */
    fun trackPageExit(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPause(eventName, takeTime, params, needReportPrevious)

    fun trackPagePause(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPause(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the first of the aliases that go to trackStop, ending in sendStop.
     */
    fun trackClose(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    fun trackDismiss(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    fun trackDialogDismiss(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    /**
     * Back and page-back both go to trackStop, like close and dismiss.
     */
    fun trackBack(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    fun trackPageBack(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    fun trackFinish(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    /**
     * Service stop goes to trackStop, while service start goes to trackDownload.
     */
    fun trackServiceStop(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackStop(eventName, takeTime, params, needReportPrevious)

    /**
     * This goes to trackDownload, so ad start reaches the listener as sendStart.
     */
    fun trackAdStart(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackDownload(eventName, takeTime, params, needReportPrevious)

    fun trackServiceStart(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackDownload(eventName, takeTime, params, needReportPrevious)

    /**
     * This is the first of the aliases that go to trackPurchase, ending in sendPurchase.
     */
    fun trackPaid(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPurchase(eventName, takeTime, params, needReportPrevious)

    fun trackRevenue(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPurchase(eventName, takeTime, params, needReportPrevious)

    fun trackReward(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPurchase(eventName, takeTime, params, needReportPrevious)

    fun trackAdReward(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPurchase(eventName, takeTime, params, needReportPrevious)

    /**
     * Withdraw goes to trackPurchase, like paid, revenue and reward.
     */
    fun trackWithdraw(
        eventName: String,
        takeTime: Long = 0,
        params: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) = trackPurchase(eventName, takeTime, params, needReportPrevious)

    /**
     * This takes only a name and a map. It passes duration 0 explicitly and leaves
     * needReportPrevious at trackPage's default of false. For example, trackOpen("home", m)
     * becomes trackPage("home", 0, m, false).
     */
    fun trackOpen(eventName: String, params: Map<String, Any?>? = null) = trackPage(eventName, 0, params)

    /**
     * This overload has no defaults, so both arguments are required, and it passes duration 0 to
     * trackEvent. Overload choice depends on the second argument. report("x", map) and report("x",
     * null) resolve here, because the other report's second parameter is a non-null Long.
     * report("x", 5L) resolves to the four-parameter version.
     */
    fun report(eventName: String, params: Map<String, Any?>?) = trackEvent(eventName, 0, params)

    // Callers also reach this object as Analytics (typealias) and Analytics.EventTracker.
    val EventTracker: EventTracker
        get() = this
}
