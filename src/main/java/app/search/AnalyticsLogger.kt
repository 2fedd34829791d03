package app.search

import app.util.ToastUtil

/**
 * Shows a hidden-text notice (`AnalyticsLogger.logEvent("", "", ToastUtil)`): the text is decoded from the
 * two arguments and shown as a toast; the third names the caller's toast target.
 */
object AnalyticsLogger {

    fun logEvent(str: String?, key: String?, target: Any?) {
        ToastUtil.show(str, key, target)
    }

    fun log(str: String?, key: String?, target: Any?) = logEvent(str, key, target)

    fun logActivityCreate(str: String?, key: String?, target: Any?) = logEvent(str, key, target)

    fun logError(str: String?, key: String?, target: Any?) = logEvent(str, key, target)

    fun trackEvent(str: String?, key: String?, target: Any?) = logEvent(str, key, target)
}
