/*
 * Holds a reward's name and its integer amount.
 */
package ads.json

data class Reward(
    val rewardName: String,
    val rewardAmount: Int
)
