/*
 * Wraps the Huawei HMS advertising-ID client behind the AdvertisingIdProvider interface.
 * isAvailable answers at once from the client and from installed-package checks.
 * fetchAdvertisingId does its lookup on a background coroutine and reports the result only through
 * the callback.
 */
package ads.identifier.impl

import android.content.Context
import ads.identifier.AdIdCallback
import ads.identifier.AdIdError
import ads.identifier.AdLog
import ads.identifier.AdvertisingIdProvider
import app.strings.Strings
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdIdProvider(val context: Context) : AdvertisingIdProvider {

    override fun isAvailable(): Boolean {
        return try {
            // True if the client reports availability or any of three package lookups succeeds; a
            // missing package makes getPackageInfo throw, and runCatching turns that into null so
            // the next check still runs.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) ||
                    runCatching { context.packageManager.getPackageInfo(
                        Strings.decode("", ""),
                        0
                    ) }.getOrNull() != null ||
                    runCatching { context.packageManager.getPackageInfo(
                        Strings.decode("", ""),
                        0
                    ) }.getOrNull() != null ||
                    runCatching { context.packageManager.getPackageInfo(
                        Strings.decode("", ""),
                        0
                    ) }.getOrNull() != null
        } catch (e: Exception) {
            // Only exceptions from the client call reach here; they are logged and the check
            // reports false.
            AdLog.log(e)
            false
        }

    }

    override fun fetchAdvertisingId(getter: AdIdCallback?) {
        // The coroutine belongs to GlobalScope, not to any lifecycle, so callbacks arrive on an IO
        // worker thread.
        GlobalScope.launch(Dispatchers.IO) {
            AdLog.log(Strings.decode("", ""))
            // A thrown exception is reported with its message, and the return ends the coroutine,
            // so the callback fires at most once.
            val info = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrElse {
                getter?.onFailure(AdIdError(it.message))
                return@launch
            }
            if (null == info) {
                getter?.onFailure(AdIdError(Strings.decode("", "")))
            } else if (info.isLimitAdTrackingEnabled) {
                getter?.onFailure(AdIdError(Strings.decode("", "")))
            } else {
                AdLog.log(Strings.decode("", ""))
                getter?.onSuccess(info.id)
            }
        }
    }
}
