/*
 * Wraps AdvertisingIdClient and keeps a Context for each of its calls. The fetch runs on an IO
 * coroutine in GlobalScope, so it returns at once and the callback runs later on a background
 * thread.
 */
package ads.identifier.impl

import android.content.Context
import ads.identifier.AdIdCallback
import ads.identifier.AdIdError
import ads.identifier.AdLog
import ads.identifier.AdvertisingIdProvider
import app.strings.Strings
import com.hihonor.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdvertisingIdProviderImpl(private val context: Context) : AdvertisingIdProvider {

    override fun isAvailable(): Boolean {
        return AdvertisingIdClient.isAdvertisingIdAvailable(this.context)
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun fetchAdvertisingId(callback: AdIdCallback?) {
        // GlobalScope ties the work to no caller's lifecycle, so the callback may fire after the
        // caller is gone.
        GlobalScope.launch(Dispatchers.IO) {
            AdLog.log(Strings.decrypt("", ""))
            val info = AdvertisingIdClient.getAdvertisingIdInfo(this@AdvertisingIdProviderImpl.context)
            // A null info and a limited-tracking flag each end in onFailure, and only the
            // remaining case reaches onSuccess; with a null callback every result is dropped.
            if(info == null) {
                callback?.onFailure(AdIdError(Strings.decrypt("", "")))
                return@launch
            }

            // When the limit flag is set, the ID is withheld and reported as a failure.
            if (info.isLimit) {
                callback?.onFailure(AdIdError(Strings.decrypt("", "")))
                return@launch
            }
            AdLog.log(Strings.decrypt("", ""))
            callback?.onSuccess(info.id)
        }
    }
}
