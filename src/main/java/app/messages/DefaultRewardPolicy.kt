package app.messages

/**
 * Fixed reward rules that need no configuration, with a constant cap and tiered per-run rewards.
 * Each tier adds a small random bonus.
 */
object DefaultRewardPolicy : RewardPolicy {
    val instance: DefaultRewardPolicy
        get() = this

    override val ratio: Float = 100f
    override val baseReward: Int = 1
    override val maxReward: Int = 50000
    override fun getCap(boosted: Boolean): Int {
        return 8888
    }

    override fun calcReward(count: Int): Int {
        val reward = when {
            // Count 0 gives 1700 + 80 plus 0 to 10, so 1780 to 1790.
            count < 9 -> 1700 + (8 - count) * 10 + (0..10).random()
            count < 14 -> 1100 + (13 - count) * 10 + (0..10).random()
            count < 18 -> 600 + (17 - count) * 5 + (0..10).random()
            count < 25 -> 400 + (24 - count) * 8 + (0..5).random()
            count < 39 -> 200 + (38 - count) * 4 + (0..3).random()
            // Here the modulo makes the bonus cycle from 0 to 9: count 40 gives 50 + 8, plus 0 or
            // 1.
            count < 89 -> 50 + (88 - count) % 10 + (0..1).random()
            count < 159 -> 10 + (158 - count) % 10 + (0..1).random()
            else -> 1
        }
        return reward
    }
}
