package PrideLin

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// The account deletion screen names its menu listener and its view model by these names; the classes are
// FunctionSelectionListener.kt and DeleteAccountViewModel.kt.
typealias FunctionSelectListener = FunctionSelectionListener

typealias AccountDeleteViewModel = DeleteAccountViewModel

/** A row of the account deletion menu (DeleteAccountViewModel builds it, FunctionItemAdapter shows it). */
data class MenuItemData(
    @StringRes val text: Int,
    @DrawableRes val iconRes: Int,
    val dataIndex: Int,
) {
    // The adapter reports the row by this code (AccountDeleteActivity.onFunctionSelected: 2, 3, 4)
    val functionCode: Int get() = dataIndex
}
