package revenue

import task.AdEventPayload

/**
 * The ad that pays the next task: the bid ad of slots 1010/1012/1014 when its revenue comes in (trackRevenue), or the
 * reward ad a dialog has just closed. Its price picks the task name (over 3 000 000 the high one), and the same record
 * is handed to TaskManager.runTask.
 */
object RevenueTracker {

    var currentBid: AdEventPayload? = null

    fun trackRevenue(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        currentBid = AdEventPayload(uuid, slotId, platformId, adId, price.toLong(), 0L)
    }

    fun trackPrice(price: Int) {
        currentBid = currentBid?.copy(price = price.toLong())
    }

    // The slot that won the last bidding (2005 or 1026)
    var pendingSlot: Int? = null

    // A reward dialog is still owed to the user: cleared once the task completes or the task dialog has been shown
    var enabled: Boolean = false

    // The text a rolling amount starts from: as many zero digits as the amount part has
    fun formatAmount(length: Int): String = "0".repeat(length)
}
