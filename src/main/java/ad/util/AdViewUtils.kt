/*
 * Validates the activity and container an ad is shown in: check forwards every argument unchanged
 * to checkAdViewArgs, whose body is empty, so only Kotlin's non-null parameter types take effect.
 */
package ad.util

import android.app.Activity
import android.view.ViewGroup

object AdViewUtils {

    /**
     * 检查用于显示广告的 activity 和容器，为空时直接抛出异常（由非空参数检查完成）。
     */
    fun checkAdViewArgs(
        appId: String,
        placementId: String,
        activity: Activity,
        adTypeName:String,
        adView:String,
        parentView: ViewGroup){
    }

    fun check(
        appId: String,
        placementId: String,
        activity: Activity,
        adTypeName: String,
        adView: String,
        parentView: ViewGroup) = checkAdViewArgs(appId, placementId, activity, adTypeName, adView, parentView)
}
