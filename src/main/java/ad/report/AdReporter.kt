package ad.report

import app.strings.AdActions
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

    // VelbeVex.ChooserHelper (as runtime.AdReporter) flushes before it signs the service page: tracker().flush()
    @JvmStatic
    fun tracker(): AdReporter = this

    fun report() = flush()

    // CoinTaskUi (as reporting.AppReporter) reports before it reads the channel: getInstance().upload()
    @JvmStatic
    fun getInstance(): AdReporter = this

    fun upload() = flush()

    // SplashViewModel (as app.report.AppReporter) reports before each splash check: instance().onSplashCheck()
    @JvmStatic
    fun instance(): AdReporter = this

    fun onSplashCheck() = flush()

    // BusLineViewModel2 (as ad.AdReporter) reports before each POI search: getInstance().refresh()
    fun refresh() = flush()

    fun flush() {
        Logger.tag(AdReporter::class.java.simpleName).log("flush")
    }

    // The ad events the track listener (app.strings.RewardAdListener) reports, each written to the log.
    fun report(
        action: AdActions.AdAction,
        uuid: String,
        slotId: Int,
        type: Int,
        pf: Int,
        adid: String,
        wfpf: Int,
        wfadid: String,
        price: Int,
        result: Int,
        adTime: Long,
        extUuid: String
    ) = record(action.name, uuid, slotId, type, pf, adid, wfpf, wfadid, price, result, adTime, extUuid)

    fun reportLoadedContent(
        uuid: String,
        slotId: Int,
        type: Int,
        pf: Int,
        adid: String,
        wfpf: Int,
        wfadid: String,
        price: Int,
        infoId: Int,
        infoContent: String
    ) = record(uuid, slotId, type, pf, adid, wfpf, wfadid, price, infoId, infoContent)

    fun reportLoadedEmpty(uuid: String, slotId: Int, type: Int, pf: Int, adid: String) =
        record(uuid, slotId, type, pf, adid)

    fun reportPrice(slotId: Int, pf: Int, adid: String, price: Int) = record(slotId, pf, adid, price)

    fun reportError(
        uuid: String,
        slotId: Int,
        type: Int,
        pf: Int,
        adid: String,
        price: Int,
        errorCode: Int,
        errorSubCode: Int,
        errorMsg: String,
        count: Int
    ) = record(uuid, slotId, type, pf, adid, price, errorCode, errorSubCode, errorMsg, count)

    private fun record(vararg fields: Any?) {
        Logger.tag(AdReporter::class.java.simpleName).log(fields.joinToString())
    }

    // Ef2207ffffE.AboutActivity (as ads.AdReporter) flushes around its debug info: getReporter().start() .. stop()
    @JvmName("reporterOf")
    fun getReporter(): AdReporter = this

    fun start() = flush()

    fun stop() = flush()
}
