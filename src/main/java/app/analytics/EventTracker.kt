package app.analytics

import app.reporting.AdReporter
import app.strings.StringDecoder

object EventTracker {

    var listener: ActionDispatcher? = null

    fun trackEvent(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendRepeat(action, customParams)
    }

    fun trackPage(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendSkip(action, customParams)
    }

    fun trackClick(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendSeek(action, customParams)
    }

    fun trackExposure(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendExposure(action, customParams)
    }

    fun trackPause(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendPause(action, customParams)
    }

    fun trackStop(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendStop(action, customParams)
    }

    fun trackLogin(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendMute(action, customParams)
    }

    fun trackPurchase(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendPurchase(action, customParams)
    }

    fun trackShare(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendShare(action, customParams)
    }

    fun trackUnmute(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendUnmute(action, customParams)
    }

    fun trackReset(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendReset(action, customParams)
    }

    fun trackDownload(
        action: String,
        takeTime: Long = 0,
        customParams: Map<String, Any?>? = null,
        needReportPrevious: Boolean = false
    ) {
        AdReporter.report(
            eventName = action,
            eventType = StringDecoder.decode("", ""),
            duration = takeTime,
            params = customParams,
            includePrevious = needReportPrevious
        )

        listener?.sendStart(action, customParams)
    }

}
