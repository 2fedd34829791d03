/*
 * Immutable bundle of reward settings, where hugeCashItems may be null, unlike every other field.
 */
package app.base

data class RewardConfig(
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardGet: Int,
    val rewardCeilingValue: Int,
    val hugeCashItems: List<Int>?,
    val tokenRate: Int,
)
