/*
 * Chooses one of two four-entry lists of function codes, depending on a feature switch and whether
 * the region check reports mainland China. It maps the chosen list to items and publishes them
 * through a StateFlow.
 */
package app.fuel

import android.app.Application
import app.base.BaseViewModel
import envcheck.AdFeatures as FunctionConfig
import app.search.RestrictionCheck
import ad.report.AdReporter as SessionManager
import app.strings.Strings
import kotlinx.coroutines.flow.MutableStateFlow

class ItemListViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts empty, so collectors see an empty list until loadItems has run.
     */
    val items = MutableStateFlow<List<FunctionItem>>(emptyList())

    /**
     * 开关打开且非国内环境时使用全功能列表，否则使用基础功能列表，结果写入 items。
     */
    fun loadItems() {
        // Called on every load, before the list is chosen.
        SessionManager.getInstance().refresh()
        val list = if (FunctionConfig.isEnabled() && !RestrictionCheck.isChinaMainland) {
            listOf(
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        } else {
            listOf(
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
        // Replaces the whole list in one assignment.
        items.value = FunctionItemMapper.toItems(list)
    }
}
