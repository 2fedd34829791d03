package revenue

import task.AdEventPayload

/**
 * The ad that pays the next task: the bid ad of slots 1010/1012/1014 when its revenue comes in (trackRevenue), or the
 * reward ad a dialog has just closed. Its price picks the task name (over 3 000 000 the high one), and the same record
 * is handed to TaskManager.runTask. Callers read and set it under several names (currentBid, bidTask, rewardTask,
 * source, lastRewardAd, pendingPayload, lastShownAd, pendingReward).
 */
object RevenueTracker {

    @get:JvmName("instanceRef")
    val instance: RevenueTracker
        get() = this

    private var payload: AdEventPayload? = null

    fun trackRevenue(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        payload = AdEventPayload(uuid, slotId, platformId, adId, price.toLong(), 0L)
    }

    fun trackPrice(price: Int) {
        payload = payload?.copy(price = price.toLong())
    }

    @get:JvmName("currentBidValue")
    val currentBid: AdEventPayload?
        get() = payload

    fun currentBid(): AdEventPayload? = payload

    fun getCurrentBid(): AdEventPayload? = payload

    var bidTask: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var rewardTask: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var source: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var lastRewardAd: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var pendingPayload: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var lastShownAd: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    var pendingReward: AdEventPayload?
        get() = payload
        set(value) { payload = value }

    // The slot that won the last bidding (2005 or 1026); read back as defaultSlot
    var pendingSlot: Int? = null

    val defaultSlot: Int?
        get() = pendingSlot

    // A reward dialog is still owed to the user: cleared once the task completes or the task dialog has been shown
    var enabled: Boolean = false

    var rewardPending: Boolean
        get() = enabled
        set(value) { enabled = value }

    val isTrackingEnabled: Boolean
        get() = enabled

    fun shouldShowAd(): Boolean = enabled

    // The text a rolling amount starts from: as many zero digits as the amount part has
    fun formatAmount(length: Int): String = "0".repeat(length)

    fun formatDigit(length: Int): String = formatAmount(length)
}
