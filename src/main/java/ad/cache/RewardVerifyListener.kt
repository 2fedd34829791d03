/*
 * Lets an ad take the RewardVerifyCallback it calls on reward verification.
 */
package ad.cache

interface RewardVerifyListener {
  fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)
}
