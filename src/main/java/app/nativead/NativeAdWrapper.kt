/*
 * Base for native ad views wrapping one NativeUnifiedADData; subclasses render it.
 */
package app.nativead

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

public abstract class NativeAdWrapper(val adData: NativeUnifiedADData) {
    abstract fun render(activity: Activity): View
}
