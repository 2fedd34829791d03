/*
 * Holds a parsed interval and its list of style items, where any slot may be null.
 */
package app.base

data class Section(
    val interval: Int,
    val styles: List<Item?>?
)
