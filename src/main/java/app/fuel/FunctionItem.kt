package app.fuel

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment

/**
 * One home tab (the shape of app/fuel/TabItem.kt): its function code, title, icons (normal and selected), page
 * and marker. The home screen reads them as titleKey, textResId, normalIconResId, selectedIconResId.
 */
data class FunctionItem(
    val functionName: String,
    val displayNameResId: Int,
    val iconResId: Int,
    val imageResId: Int,
    val fragment: BaseBindingFragment<out ViewBinding>,
    var type: ItemType,
) {
    val titleKey: String get() = functionName
    val textResId: Int get() = displayNameResId
    val normalIconResId: Int get() = iconResId
    val selectedIconResId: Int get() = imageResId
}
