/*
 * Gives page script a synchronous call that returns the current user id and a resource string as
 * one JSON text, each under a decoded key name.
 */
package VelbeVex

import android.webkit.JavascriptInterface
import app.context.AppContextHolder
import com.task.mobile.ui.core.R
import org.json.JSONObject
import runtime.AppRuntime
import app.strings.Strings

/**
 * 回调获取用户信息
 */
class UserInfoJsBridge {

    @JavascriptInterface
    fun getUserInfo(): String {
        // Any exception while reading either value makes the call return an empty string instead
        // of throwing into the page script.
        return try {
            val jsonObject = JSONObject()
            jsonObject.put(
                Strings.decode("", ""),
                AppRuntime.getInstance().userStore.getUserId().toString(),
            )
            jsonObject.put(
                Strings.decode("", ""),
                AppContextHolder.getLazyInstance().requireContext().resources.getString(R.string.user_info_extra)
            )

            jsonObject.toString()

        }catch (e : Exception) {
            "";
        }

    }

}
