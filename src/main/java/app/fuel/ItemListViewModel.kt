package app.fuel

import android.app.Application
import app.base.BaseViewModel
import envcheck.AdFeatures as FunctionConfig
import app.search.RestrictionCheck
/* app.session.SessionManager is in no file (what its refresh does is nowhere in the code)
import app.session.SessionManager
*/
import app.strings.Strings
import kotlinx.coroutines.flow.MutableStateFlow

class ItemListViewModel(application: Application) : BaseViewModel(application) {

    val items = MutableStateFlow<List<FunctionItem>>(emptyList())

    /**
     * 开关打开且非国内环境时使用全功能列表，否则使用基础功能列表，结果写入 items。
     */
    fun loadItems() {
        /* app.session.SessionManager is in no file
        SessionManager.getInstance().refresh()
        */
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
        items.value = FunctionItemMapper.toItems(list)
    }
}
