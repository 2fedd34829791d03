/*
 * Holds the parsed shortcut settings, a maximum count and a list of entries whose slots may be
 * null.
 */
package app.base

data  class Group(
    val maxCount:Int,
    val shortcutList: List<Entry?>?
)
