/*
 * Single callback fired once a reward is verified.
 */
package ad.cache

interface RewardVerifyCallback {
  fun onRewardVerified()
}
