package report

import app.strings.Strings
import app.analytics.EventTracker

/** Reports that an ad screen was opened (AdDisplayActivity), as one analytics event under a hidden name. */
object AdReporter {

    fun getReporter(): AdReporter = this

    fun report() {
        EventTracker.trackEvent(Strings.decrypt("", ""))
    }
}
