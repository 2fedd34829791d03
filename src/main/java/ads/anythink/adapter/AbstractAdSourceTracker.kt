/*
 * Turns TopOn ad-source callbacks for one cached ad into reports through the BaseAdWrapper methods
 * reportEvent, notifyWinner, reportResult and reportBiddingError. Every path first works out a
 * platform id, an ad id and an eCPM number, using resolveSlotId or, for the listed firm ids,
 * values read from the ext info map. The mutable lastResultCode is shared by all paths:
 * reportAdSourceEvent stores it, and each later resolveSlotId call passes it on. Load and bidding
 * failures on platforms 1 and 1001 are parsed for error codes, and pairs listed in the remote
 * config install a network-firm filter on every platform 1002 slot.
 */
package ads.anythink.adapter

import ad.cache.AdInfo
import ad.cache.BaseAdWrapper
import ad.gather.config.StrategyStore as AdConfigRepository
import ad.gather.config.AppHolder as RemoteConfigManager
import app.platform.PlatformRegistry
import app.strings.Strings
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import logging.Logger

abstract class AbstractAdSourceTracker(info: AdInfo) : BaseAdWrapper(info) {
    // Network firms whose network name and placement are taken from the ext info map
    val specialNetworkFirmIds = listOf(101483, 101603)

    /**
     * Starts at 0 and is changed only by reportAdSourceEvent, so slot resolution in the listener
     * and in the attempt and result reports depends on the last event reported before them.
     */
    private var lastResultCode: Int? = 0

    open fun reportAdSourceEvent(
        aTAdInfo: ATAdInfo?,
        contentMap: Map<*, *>? = null,
        adRequestId: String?
    ) {
        Logger.forTag(Strings.decrypt("", "")).debug(
            Strings.decrypt("", "") + contentMap
        )

        try {
            // A map that is null or lacks the key gives null here rather than throwing, so the
            // stored code becomes null.
            this.lastResultCode = contentMap?.get(Strings.decrypt("", "")) as Int?
        } catch (e: Exception) {
            // a value that is not an Int keeps the previous code
        }

        // A null placement id is sent as an empty string, and the eCPM goes out as text, such as
        // "0" or "25000.0".
        super.reportEvent(
            resolveSlotId(aTAdInfo, lastResultCode), aTAdInfo?.networkPlacementId ?: "",
            getEcpmNumber(aTAdInfo).toString(), contentMap, adRequestId
        )
    }

    /**
     * For a listed firm id with a missing ext key, Kotlin's toString on null gives "null", which
     * then becomes the ad id and the network name passed to networkNameToCode.
     */
    fun reportAdSourceAttempt(adInfo: ATAdInfo, adRequestId: String?) {
        val extInfoMap = adInfo.extInfoMap
        val platformId =
            if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && extInfoMap != null)
                networkNameToCode(extInfoMap[Strings.decrypt("", "")].toString())
            else resolveSlotId(adInfo, lastResultCode)

        val adId =
            if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && extInfoMap != null)
                extInfoMap[Strings.decrypt("", "")].toString()
            else adInfo.networkPlacementId

        this.notifyWinner(
            platformId,
            adId,
            getEcpmNumber(adInfo).toString(),
            adRequestId,
        )
    }

    /**
     * Resolves the platform and ad id exactly as reportAdSourceAttempt does; only the target
     * differs, reportResult instead of notifyWinner.
     */
    fun reportAdSourceResult(adInfo: ATAdInfo, adRequestId: String?) {
        val extInfoMap = adInfo.extInfoMap
        val platformId =
            if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && extInfoMap != null)
                networkNameToCode(extInfoMap[Strings.decrypt("", "")].toString())
            else resolveSlotId(adInfo, lastResultCode)

        val adId =
            if (specialNetworkFirmIds.contains(adInfo.networkFirmId) && extInfoMap != null)
                extInfoMap[Strings.decrypt("", "")].toString()
            else adInfo.networkPlacementId

        super.reportResult(
            platformId,
            adId,
            getEcpmNumber(adInfo).toString(),
            adRequestId,
        )
    }

    /**
     * Returns 0 both for a name that matches no case and for a registry lookup that finds no
     * platform.
     */
    fun networkNameToCode(networkName: String): Int =
        when (networkName) {
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(7)
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(2)
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(3)
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(6)
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(1)
            Strings.decrypt("", "") -> PlatformRegistry.findPlatform(5)
            else -> null
        }?.platformId ?: 0

    var sourceStatusListener: ATAdSourceStatusListener =
        object : ATAdSourceStatusListener {
            // Counts only attempts that resolve to platform 1 or 1001; other platforms leave the
            // counter alone.
            override fun onAdSourceAttempt(adInfo: ATAdInfo) {
                val platformId = resolveSlotId(adInfo, lastResultCode)
                if (platformId == 1 || platformId == 1001) {
                    AdCounter.instance.incrementCounter()
                }
            }

            override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {

            }

            // Load and bidding failures share processErrorLog, and only the flag tells the two
            // apart.
            override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
                this@AbstractAdSourceTracker.processErrorLog(adInfo, adError, false)
            }

            override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {

            }

            override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {

            }

            override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
                this@AbstractAdSourceTracker.processErrorLog(adInfo, adError, true)
            }
        }

    private fun processErrorLog(
        adInfo: ATAdInfo,
        adError: AdError,
        isBidding: Boolean
    ) {
        // Failures on any other platform are neither reported nor checked against the filter
        // pairs.
        val platformId = resolveSlotId(adInfo, lastResultCode)
        if (platformId == 1 || platformId == 1001) {
            val adId = adInfo.networkPlacementId ?: ""
            val ecpm = getEcpmNumber(adInfo).toInt()
            var errorCode = 0
            var subMsg = 0
            // Each match gives a key in group 1 and a value in group 2; when a key repeats, its
            // later match overwrites the earlier value.
            for (matchResult in Regex(Strings.decrypt("", "")).findAll(adError.fullErrorInfo)) {
                val key = matchResult.groupValues[1]
                val value = matchResult.groupValues[2].trim()

                if (key == Strings.decrypt("", "")) {
                    try {
                        errorCode = value.toInt()
                    } catch (e: Exception) {
                        // unparsable codes are ignored
                    }
                }

                if (key == Strings.decrypt("", "")) {
                    try {
                        // The value must match the pattern as a whole, and its first group is read
                        // as the number; when nothing matches, subMsg keeps its earlier value.
                        val subMatch = Regex(Strings.decrypt("", "")).matchEntire(value)
                        if (subMatch != null) {
                            subMsg = subMatch.groupValues[1].trim().toInt()
                        }
                    } catch (e: Exception) {
                        // unparsable messages are ignored
                    }
                }
            }
            // Bidding failures are always reported, with both codes sent as 0 and the raw error
            // text behind a prefix, even when codes were parsed.
            if (isBidding) {
                reportBiddingError(
                    platformId,
                    adId,
                    ecpm,
                    0,
                    0,
                    Strings.decrypt("", "") + adError.fullErrorInfo
                )
                Logger.forTag(Strings.decrypt("", "")).info(
                    Strings.decrypt("", "") + this.adInfo.name + Strings.decrypt(
                        "", ""
                    ) + platformId + Strings.decrypt("", "") + adId + Strings.decrypt(
                        "", ""
                    ) + adError.fullErrorInfo
                )
            } else if (errorCode != 0 || subMsg != 0) {
                // A load failure is reported only when at least one code was parsed as nonzero.
                val fullErrorInfo = adError.fullErrorInfo
                reportBiddingError(platformId, adId, ecpm, errorCode, subMsg, fullErrorInfo)
                Logger.forTag(Strings.decrypt("", "")).info(
                    Strings.decrypt("", "") + this.adInfo.name + Strings.decrypt(
                        "", ""
                    ) + platformId + Strings.decrypt("", "") + adId + Strings.decrypt(
                        "", ""
                    ) + errorCode + Strings.decrypt("", "") + subMsg + Strings.decrypt(
                        "", ""
                    ) + adError.fullErrorInfo
                )
            }

            // Error pairs listed in the remote config filter network firms on every platform 1002 slot
            val filterPairs = RemoteConfigManager.getConfigOrDefault().remoteConfig.getFilterPairs()
            // The lookup key joins both codes with a comma, so errorCode 40020 and subMsg 3 give
            // "40020,3"; the bidding path checks it too, using its parsed codes.
            if (filterPairs != null && filterPairs.contains("$errorCode,$subMsg")) {
                Logger.forTag(Strings.decrypt("", "")).warn(
                    Strings.decrypt("", "") + this.adInfo.name + Strings.decrypt(
                        "", ""
                    ) + errorCode + Strings.decrypt("", "")
                            + subMsg + Strings.decrypt("", "") + adId + Strings.decrypt(
                        "", ""
                    )
                )

                // Collects the ad ids of platform 1002 entries from the bidding, parallel and
                // bottom waterfalls of every ad list; an id found in several waterfalls appears
                // more than once.
                val list: MutableList<String> = ArrayList()
                (AdConfigRepository.getInstance().resolveConfig()?.adList)?.forEach { adListBean ->
                    val resultSlot = sequenceOf(
                        adListBean?.biddingAd?.waterfall,
                        adListBean?.parallelAd?.waterfall,
                        adListBean?.bottomAd?.waterfall
                    )
                        .filterNotNull()
                        .flatten()
                        .filter { it?.platformId == 1002 }
                        .mapNotNull { it?.adId }.toMutableList()
                    list.addAll(resultSlot)
                }

                list.forEach {
                    // Each collected id gets the same two firm ids; nothing here removes the
                    // filter again.
                    ATSDK.setFilterNetworkFirmIdList(
                        it,
                        listOf(
                            Strings.decrypt("", ""),
                            Strings.decrypt("", "")
                        )
                    )
                }
            }
        }
    }

    /**
     * eCPMs up to 1.1 report as Int 0, and larger ones are multiplied by 10000 as a Double, so 2.5
     * gives 25000.0, which priceOf truncates to 25000.
     */
    fun getEcpmNumber(adInfo: ATAdInfo?): Number =
        if ((adInfo?.ecpm ?: 0.0) <= 1.1) 0 else (adInfo?.ecpm ?: 0.0) * 10000

    /** The TopOn adapters' name for [reportAdSourceEvent]. */
    fun recordAdSourceEvent(aTAdInfo: ATAdInfo?, contentMap: Map<*, *>?, adRequestId: String?) =
        reportAdSourceEvent(aTAdInfo, contentMap, adRequestId)

    /**
     * The extension compiles to a JVM method taking an ATAdInfo, which would clash with the member
     * getEcpmNumber above without its own JVM name.
     */
    @JvmName("ecpmNumberOf")
    fun ATAdInfo?.getEcpmNumber(): Number = getEcpmNumber(this)

    /** The price of the mediation's top ad. */
    fun priceOf(adInfo: ATAdInfo?): Int = getEcpmNumber(adInfo).toInt()
}
