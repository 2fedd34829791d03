package app.reporting

import logging.Logger

/**
 * Writes each analytics event (name, duration, params) to the app log under its event type; with
 * includePrevious the event reported before it goes along in the same entry.
 */
object AdReporter {

    private var previous: String? = null

    @Synchronized
    fun report(
        eventName: String,
        eventType: String,
        duration: Long,
        params: Map<String, Any?>?,
        includePrevious: Boolean
    ) {
        val entry = listOfNotNull(if (includePrevious) previous else null, eventName, duration, params)
        Logger.tag(eventType).log(entry.joinToString())
        previous = eventName
    }
}
