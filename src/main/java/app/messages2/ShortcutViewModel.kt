/*
 * Holds the list of app entries in a StateFlow, starting with one entry for this app's logo and
 * name. addApp resolves the name from resources and publishes a new list made of the old entries
 * plus one more.
 */
package app.messages2

import android.app.Application
import app.base.BaseViewModel
import app.strings.Strings
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class ShortcutViewModel(
    application: Application
) : BaseViewModel(application) {

    val appItems: MutableStateFlow<MutableList<ListItem>> = MutableStateFlow(
        mutableListOf(
            ListItem(
                R.drawable.ic_gchat_logo,
                getApplication<Application>().resources.getString(
                    R.string.app_name
                ),
                Strings.decrypt(
                    "",
                    ""
                )
            )
        )
    )

    fun addApp(appNameResId: Int, appIconResId: Int) {
        val appName = getApplication<Application>().resources.getString(
            appNameResId
        )
        // A new list is built rather than added to in place, so the StateFlow gets an unequal
        // value and emits it; mutating the same list would not notify collectors.
        appItems.value = (appItems.value +
            ListItem(
                appIconResId,
                appName,
                appName + Strings.decrypt(
                    "",
                    ""
                )
            )
        ).toMutableList()
    }
}
