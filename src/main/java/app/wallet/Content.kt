/*
 * Wraps a single text value carried as the data field of ContentResponse.
 */
package app.wallet

data class Content(
    val content: String
)
