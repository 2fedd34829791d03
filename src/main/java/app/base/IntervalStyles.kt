/*
 * Immutable pairing of an interval value with an optional, possibly null list of StyleItem
 * entries.
 */
package app.base

data class IntervalStyles(val interval: Int, val styles: List<StyleItem>?)
