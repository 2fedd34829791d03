/*
 * Holds a single AdData list; WaterfallConfigJson reads and writes it.
 */
package ad.config2

data class WaterfallConfig(
    val waterfall: List<AdData?>?
)
