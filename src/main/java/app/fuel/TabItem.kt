/*
 * Bundles one tab's label, normal and selected icons and fragment; only tabAdorn can change after
 * creation.
 */
package app.fuel

import app.base.BaseBindingFragment

data class TabItem(
    val functionName: String,
    val tabTextResId: Int,
    val tabNormalIconResId: Int,
    val tabSelectedIconResId: Int,
    val tabFragment: BaseBindingFragment<*>,
    var tabAdorn: ItemType,
)
