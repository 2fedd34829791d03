package tasks

/** The task's result as reward/RewardCoinDialog receives it: coins granted, or the server's / request's error. */
interface TaskErrorListener {
    fun onRewardCoins(rewardCoinNum: Long)

    fun onError(code: Int, message: String)
}
