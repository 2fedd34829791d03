/*
 * Immutable pairing of a maximum count with an optional, possibly null list of ShortcutItem
 * entries.
 */
package app.base

data class ShortcutConfig(val maxCount: Int, val shortcutList: List<ShortcutItem>?)
