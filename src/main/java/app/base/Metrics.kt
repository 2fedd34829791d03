package app.base

data class Metrics (
    val noviceRewardShow: Int,
    val noviceRewardGet: Int,
    val noviceDoubleRewardShow: Int,
    val noviceDoubleRewardShowAlt: Int,
    val rewardCeilingValue: Int,
    val cashItemList: List<Int>?,
    val tokenRate: Int
        )
