/*
 * Immutable value type holding one ad bid's identifiers and integer price.
 */
package MibeZo

data class AdBid(
    val uuid: String,
    val slotId: Int,
    val platformId: Int,
    val adId: String,
    val price: Int
)
