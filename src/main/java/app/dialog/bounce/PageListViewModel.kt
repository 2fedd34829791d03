/*
 * Supplies a view model with a list of page strings that is built once, on first demand, and
 * published through a mutable state flow. Constructing the view model reads the lazy list straight
 * away, because it is the state flow's initial value. Collectors of pagesState see that list until
 * some caller assigns a new value.
 */
package app.dialog.bounce

import android.app.Application
import app.base.BaseViewModel
import app.strings.Strings
import kotlinx.coroutines.flow.MutableStateFlow

class PageListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Plain lazy is synchronized, so the factory runs at most once for each view model instance,
     * even when several threads read it.
     */
    @JvmField
    val defaultPagesLazy: Lazy<List<String>> = lazy(DefaultPagesFactory)

    /**
     * Initializers run in declaration order, so defaultPagesLazy must stay above this line, or
     * getDefaultPages would read a null field during construction.
     */
    @JvmField
    val pagesState = MutableStateFlow(getDefaultPages())

    fun getDefaultPages(): List<String> {
        return defaultPagesLazy.value
    }

    fun getPagesState(): MutableStateFlow<List<String>> {
        return pagesState
    }

    /**
     * Builds a new list in a fixed order on each call.
     */
    object DefaultPagesFactory : () -> List<String> {
        override fun invoke(): List<String> {
            return listOf(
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
                Strings.decrypt("", ""),
                Strings.decrypt("", ""),
                Strings.decrypt("", ""),
                Strings.decrypt("", ""),
                Strings.decrypt("", ""),
                Strings.decrypt("", "")
            )
        }
    }
}
