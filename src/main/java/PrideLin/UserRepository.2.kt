/*
 * Sends two signed protobuf requests and handles their CommonResponse envelopes. Each send method
 * signs its body with ApiSigner, builds a request flow typed to CommonResponse and collects it
 * with a dedicated collector. Only a response code of 200 leads to parsing the payload. The ECPM
 * path stores the returned level in preferences and in the shared ecpmLevel LiveData before
 * reporting it to the caller.
 */
package PrideLin

import app.prefs.AppPreferences
import loader.AdSlotManager as Loader
import app.analytics.EventTracker
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.Response
import androidx.lifecycle.MutableLiveData
import app.net.api.ApiSigner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import logging.Logger
import BradaNia.buildRequestFlow
import BradaNia.ClassRefFactory as TypeRefs
import app.strings.Strings as Decoder

class UserRepository {

    /**
     * One shared collector instance, since it keeps no per-call state; non-200 responses are
     * ignored silently.
     */
    object MarketingRespCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                GetMarketingRisk.GetMarketingResp.parseFrom(value.data.value.toByteArray())
            }
        }
    }

    suspend fun sendMarketingRisk(body: GetMarketingRisk.GetMarketingReq) {
        val signObj = ApiSigner.createRequest(
            Decoder.decrypt(
                "",
                ""
            ), body
        )
        val clazzXXX = TypeRefs.of(Response.CommonResponse::class.java)
        buildRequestFlow(
            "",
            "",
            clazzXXX,
            signObj,
            clazzXXX
        )
            .catch {
            }.collect(MarketingRespCollector)
    }

    /**
     * The returned lambda fits Flow.catch; a null listener makes it a no-op.
     */
    fun callbackErrorHandler(userInfoCallback: UserInfoListener?): suspend FlowCollector<Response.CommonResponse>.(Throwable) -> Unit =
        {
            userInfoCallback?.onRefresh()
        }

    /**
     * On code 200 it tracks an event, persists the level, publishes it, logs it, releases the ad
     * slot manager and only then calls onResult.
     */
    class EcpmResponseCollector(
        val onResult: (Int) -> Unit
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                EventTracker.trackEvent(Decoder.decrypt("", ""))
                val resp =
                    El.GetEcpmLevelResp.parseFrom(value.data.value.toByteArray())
                AppPreferences.get().putInt(
                    Decoder.decrypt("", ""),
                    resp.level
                )
                // MutableLiveData.value must be set on the main thread, so this flow should be
                // collected there.
                ecpmLevel.value = (resp.level)
                Logger.logInfo(Decoder.decrypt("", "") + resp.level)
                Loader.getInstance().release()
                onResult(resp.level)
            } else {
                Logger.logWarn(Decoder.decrypt("", "") + value.msg)
            }
        }
    }

    suspend fun fetchEcpmLevel(
        body: El.GetEcpmLevelReq,
        onResult: (Int) -> Unit
    ) {
        val signObj = ApiSigner.createRequest(
            Decoder.decrypt(
                "",
                ""
            ), body
        )
        val clazzXXX = TypeRefs.of(Response.CommonResponse::class.java)
        // Errors are only logged, so a failed request never calls onResult.
        buildRequestFlow(
            "",
            "",
            clazzXXX,
            signObj,
            clazzXXX
        )
            .catch { e ->
                Logger.logError(Decoder.decrypt("", "") + e)
            }
            .collect(EcpmResponseCollector(onResult))
    }

    companion object {
        /**
         * JvmField exposes this as a static field to Java callers.
         */
        @JvmField
        val ecpmLevel = MutableLiveData<Int>()
    }

}
