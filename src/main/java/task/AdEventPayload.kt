package task

/**
 * What one watched ad reports when it closes (`onAdResponse`): the record a task runs on and the server is told of.
 * Callers also name it ServerTaskParams, AdRewardInfo, RewardAdInfo, AdShowRecord, model.AdInfo, AdRewardData,
 * AdImpression, AdShowInfo, AdWatchRecord (imported under those names).
 */
data class AdEventPayload(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Long,
    val adActivityTime: Long
)
