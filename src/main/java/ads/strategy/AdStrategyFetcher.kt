/*
 * Fetches an ad strategy from the server and passes it to a strategy registry, reporting the
 * outcome through two callbacks. fetchStrategy builds a request with common device parameters,
 * launches a coroutine in a scope tied to the process lifecycle, signs the request and collects
 * the response flow. On a 200 result the payload is parsed, its strategy field is decrypted and
 * passed to selectStrategy before onSuccess runs; any other code or a thrown error calls onFailed.
 */
package ads.strategy

import ad.gather.config.AdGather as AdStrategyRegistry
import androidx.core.app.proto.AdSetting
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.net.api.DeviceParamsFactory as CommonParamsFactory
import app.net.api.ApiSigner as RequestSigner
import app.strings.Strings as StringDecryptor
import logging.Logger
import BradaNia.ClassRefFactory
import BradaNia.lifecycleScopeOf
import BradaNia.buildRequestFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AdStrategyFetcher {
    fun fetchStrategy(onSuccess: () -> Unit, onFailed: () -> Unit) {
        Logger.log(StringDecryptor.decrypt("", ""))
        val request = AdSetting.GetAdStrategyRequest.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .build()
        // The process-wide lifecycle owner keeps the scope independent of any single screen's
        // lifecycle.
        val owner = ProcessLifecycleOwner.get()
        val scope = lifecycleScopeOf("", "", owner, owner)
        scope.launch {
            val req = RequestSigner.createRequest(StringDecryptor.decrypt("", ""), request)
            val typeRef = ClassRefFactory.classRef(Response.CommonResponse::class.java)
            val flow = buildRequestFlow(
                "",
                "",
                typeRef,
                req,
                typeRef
            ).catch {
                // A failed request is reported through onFailed instead of being rethrown.
                Logger.log(StringDecryptor.decrypt("", "") + it.message)
                onFailed()
            }
            flow.collect { result ->
                if (result.code == 200) {
                    val response = AdSetting.GetAdStrategyResponse.parseFrom(result.data.value)
                    // The strategy field arrives encrypted and is decrypted by the signer before
                    // use.
                    val strategy = RequestSigner.decrypt(response.strategy)
                    Logger.log(StringDecryptor.decrypt("", "") + strategy)
                    // Applying the strategy before onSuccess lets the callback rely on it already
                    // being selected.
                    AdStrategyRegistry.selectStrategy(strategy)
                    onSuccess()
                } else {
                    Logger.log(StringDecryptor.decrypt("", "") + result.code)
                    onFailed()
                }
            }
        }
    }
}
