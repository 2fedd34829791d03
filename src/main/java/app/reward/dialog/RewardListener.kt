/*
 * A single-method interface, so callers can pass a Kotlin lambda for onReward.
 */
package app.reward.dialog

fun interface RewardListener {
    fun onReward()
}
