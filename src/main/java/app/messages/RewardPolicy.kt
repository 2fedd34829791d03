package app.messages

/**
 * Contract for reward amounts, caps and the ratio a controller exposes.
 */
interface RewardPolicy {
    val ratio: Float

    val baseReward: Int

    val maxReward: Int

    fun getCap(boosted: Boolean): Int
    fun calcReward(completeTaskNum: Int): Int
}
