/*
 * Wraps an AdError as a FlyweightAd for a failed load: it records its creation time, returns that
 * time as price, reports a fixed failure state code, and its load and destroy do nothing.
 */
package ad.cache

import ad.error.AdError2 as AdError
import ad.util.AdViewUtils
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import app.strings.Strings

class AdFailure(val adError: AdError) : FlyweightAd {
    // 创建时间
    val timeStamp2: Long
    
    init {
        timeStamp2 = SystemClock.elapsedRealtime()
    }
    
    override fun load2() {}
    override val price: Long
        get() = timeStamp2
    override val stateCode: Int
        get() = AD_TYPE_FAILED2
    
    override fun show3(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // This only checks the view arguments; nothing is shown and the callback is never called.
        AdViewUtils.checkAdViewArgs("", "", activity, "", "", parentView)
    }
    
    override fun destroy() {}
    override fun toString(): String {
        return Strings.decode("", "") + adError.errorCode +
                Strings.decode("", "") + adError.errorMessage
    }
    
    companion object {
        const val AD_TYPE_FAILED2: Int = 5
    }
}
