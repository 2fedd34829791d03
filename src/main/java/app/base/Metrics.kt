/*
 * Holds the reward counters, cash amounts and token rate parsed by parseMetrics, plus read-only
 * aliases that forward to those fields.
 */
package app.base

data class Metrics (
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardShowAlt: Int,
    val rewardCeilingValue: Int,
    val cashItemList: List<Int>?,
    val tokenRate: Int
        ) {
    // The names the reward screens read through ConfigRepository.getConfig() (AppConfig, ConfigStore,
    // ConfigHolder, ConfigManager spellings), joined to the parsed fields
    val amount: Int get() = noviceRewardShow
    /**
     * amount, current, totalAmount and noviceReward all return noviceRewardShow.
     */
    val current: Int get() = noviceRewardShow
    val totalAmount: Int get() = noviceRewardShow
    val noviceReward: Int get() = noviceRewardShow
    val cap: Int get() = noviceRewardGet
    /**
     * noviceDoubleRewardShowAlt has no alias.
     */
    val activeCap: Int get() = noviceDoubleRewardShow
    val maxReward: Int get() = rewardCeilingValue
    val prefillAmounts: List<Int>? get() = cashItemList
    /**
     * Seven properties and coinRate all return tokenRate, so changing what tokenRate holds changes
     * every one of them.
     */
    val ratio: Int get() = tokenRate
    val rate: Int get() = tokenRate
    val divisor: Int get() = tokenRate
    val exchangeRate: Int get() = tokenRate
    val max: Int get() = tokenRate
    val total: Int get() = tokenRate
    val totalCount: Int get() = tokenRate
    fun coinRate(): Int = tokenRate
}
