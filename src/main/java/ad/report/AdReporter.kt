package ad.report

import logging.Logger

/**
 * The ad runtime's reporter: callers have it report (flush) before an ad is asked for; with the ad-data
 * gatherer a stand-in here, what it reports is the flush itself, written to the log.
 */
object AdReporter {

    val reporter: AdReporter
        get() = this

    @JvmStatic
    fun reporter(): AdReporter = this

    fun init() = flush()

    fun report() = flush()

    fun flush() {
        Logger.tag(AdReporter::class.java.simpleName).log("flush")
    }
}
