/*
 * Holds sixteen labels from Strings.decrypt and exposes them as the starting value of a state
 * flow. The lazy list is still computed during construction, because itemsState calls
 * buildDefaultItems() when the view model is created.
 */
package app.wallet

import android.app.Application
import app.base.BaseViewModel
import app.strings.Strings
import kotlinx.coroutines.flow.MutableStateFlow

class WalletViewModel(application: Application) : BaseViewModel(application) {

    private val defaultItems by lazy {
        listOf(
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
        )
    }

    fun buildDefaultItems() = defaultItems

    /**
     * defaultItems must stay declared above this line, so that its delegate already exists when
     * this initializer runs.
     */
    private val itemsState = MutableStateFlow(buildDefaultItems())
    fun getItemsState() = itemsState

}
