package ad.cache

/*
 * Load, impression and click reports in the forms the adapters call, on the members that
 * BaseAdWrapper declares (loaded: reportBidPrice, impression: reportShow, click: notifyWinner).
 */

fun BaseAdWrapper.reportLoad(price: String) {
    reportBidPrice(if (price.toDoubleOrNull() != null) price else "0")
}

fun BaseAdWrapper.reportShow(price: String) {
    reportShow(adInfo.platformConfig?.platformId, adInfo.adKey, if (price.toDoubleOrNull() != null) price else "0")
}

fun BaseAdWrapper.reportShow() {
    reportShow(adInfo.platformConfig?.platformId, adInfo.adKey, price2.toString())
}

fun BaseAdWrapper.reportClick(price: String) {
    notifyWinner(adInfo.platformConfig?.platformId, adInfo.adKey, if (price.toDoubleOrNull() != null) price else "0")
}

fun BaseAdWrapper.reportClick() {
    notifyWinner(adInfo.platformConfig?.platformId, adInfo.adKey, price2.toString())
}

fun BaseAdWrapper.reportClick(platformId: Int, platformAdId: String?, price: String) {
    notifyWinner(platformId, platformAdId, price)
}
