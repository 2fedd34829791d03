/*
 * Holds a bidding time together with an optional list of AdData entries.
 */
package ad.config2

data class BiddingConfig(
    val biddingTime: Int,
    val waterfall: List<AdData?>?
)
