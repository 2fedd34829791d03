/*
 * Builds a signed parameter map and posts it as a request, then hands a successful response to a
 * callback. Everything runs through send: buildRequestBody assembles the fields, computeSignature
 * hashes them, and the signature goes into the map before the request is built. Order matters
 * because the signature covers only the keys already in the map when it is computed. The key names
 * and secrets are constants decoded once, when the object is first used.
 */
package api

import app.annotations.Alias
import app.util.ToastUtil as Toaster
import app.http.MessageRequest as ApiRequest
import app.http.RequestBuilder
import store.buildRequestFlow
import app.strings.Strings
import app.time.TimeHelper
import app.util.AppContextHolder
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import envcheck.DeviceIdentity
import runtime.AppRuntime
import logging.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8

/**
 * 对外统一上报 API
 */
object ApiSender {
    /**
     * 发送数据到网络服务器
     */
    fun send(
        onResponse: (ApiData) -> Unit
    ) {

        // A single caller field is merged over the default fields.
        val requestBody = buildRequestBody(
            params = mutableMapOf<String, Any>().apply {
                put(Strings.decrypt("", ""), "")
            }
        )

        // The signature is added after hashing, so it is not part of its own input.
        requestBody[Strings.decrypt("", "")] = computeSignature(requestBody)

        val lifecycleOwner = ProcessLifecycleOwner.get()

        // Work starts on the process-wide lifecycle scope, so send returns at once and onResponse
        // runs later. Errors from the flow are swallowed by catch, so neither the callback nor the
        // toast runs for them.
        lifecycleOwner.lifecycleScope.launch {

            buildRequest(
                api = Strings.decrypt("", ""),
                params = requestBody
            ).buildRequestFlow<String>()
                .catch { }
                .collect { raw ->
                    // 解析处理
                    val apiResponse: ApiResponse? = parseResponse(raw)

                    // A null parse result, or any code other than 200, takes the toast branch.
                    if (apiResponse != null && apiResponse.code == 200) {
                        Logger.withTag(Strings.decrypt("", "")).debug(Strings.decrypt("", "") + apiResponse.data)
                        onResponse(apiResponse.data)
                    } else {
                        Toaster.show(apiResponse?.msg)
                    }
                }
        }
    }

    /**
     * 按 key 排序拼接参数后计算 MD5 签名
     */
    fun computeSignature(
        pureRequestBody: LinkedHashMap<String, Any>
    ): String {

        // Sorting by key makes the hash independent of insertion order.
        val sortedParams = pureRequestBody.toSortedMap()
        var sb = ""

        // Platform and app version values are left out of the joined string.
        sortedParams.forEach { (key, value) ->
            if (key != platformKey && key != appVersionKey) {
                sb += "$key=$value&"
            }
        }

        // For example, {b=2, a=1, t=100} with t as timestampKey gives clientKey + "a=1&b=2&t=100"
        // + "100" + signatureSuffix. The timestamp therefore appears twice.
        val signSrc = clientKey + sb.removeSuffix("&")  + sortedParams[timestampKey] + signatureSuffix

        // The result is the lowercase hex MD5 of the UTF-8 bytes.
        return signSrc.encodeUtf8().md5().hex()
    }

    /**
     * 构建请求体
     */
    fun buildRequestBody(
        params: Map<String, Any?>?
    ): LinkedHashMap<String, Any> {

        // The timestamp is in whole seconds by integer division, so 1234567 ms becomes 1234.
        return linkedMapOf<String, Any>(
            sdkVersionKey to clientKey,
            timestampKey to TimeHelper.elapsedMillis() / 1000,
        ).apply {
            AppRuntime.AppEnv.env().isDebug()
            // The package name is used when no device id is available.
            put(
                deviceIdKey, DeviceIdentity.deviceId()
                    ?: AppContextHolder.context!!.packageName
            )

            put(localeKey, AppContextHolder.context!!.packageName)
            put(
                channelKey, AppContextHolder.context!!.packageManager.getPackageInfo(
                    AppContextHolder.context!!.packageName,
                    0
                ).versionCode
            )

            // Caller params go in last, so they overwrite any default with the same key.
            params?.let { putAll(it as Map<String, Any>) }
        }
    }


    fun buildRequest(
        api: String,
        params: Map<String, Any>
    ): ApiRequest = RequestBuilder
        .shared
        .forApi(api)
        .prepare()
        .toRequest(
            params
        )

    /**
     * This delegates to buildRequest without any change.
     */
    fun newRequest(
        api: String,
        params: Map<String, Any>
    ): ApiRequest = buildRequest(api, params)

    // 常量定义
    @JvmField
    @Alias("TestPureUrl")
    val testUrl = Strings.decrypt("", "")

    @JvmField
    @Alias("PureUrl")
    val pureUrl = Strings.decrypt("", "")
    @JvmField
    val scopeKey = Strings.decrypt("", "")
    @JvmField
    val codeKey = Strings.decrypt("", "")
    @JvmField
    val nonceKey = Strings.decrypt("", "")
    @JvmField
    val responseCodeKey = Strings.decrypt("", "")

    @JvmField
    val appIdKey = Strings.decrypt("", "")
    @JvmField
    val timestampKey = Strings.decrypt("", "")
    @JvmField
    val sdkVersionKey = Strings.decrypt("", "")
    @JvmField
    val platformKey = Strings.decrypt("", "")
    @JvmField
    val channelKey = Strings.decrypt("", "")
    @JvmField
    val deviceIdKey = Strings.decrypt("", "")
    @JvmField
    val appVersionKey = Strings.decrypt("", "")
    @JvmField
    val errorMessageKey = Strings.decrypt("", "")
    @JvmField
    val userTokenKey = Strings.decrypt("", "")
    @JvmField
    val localeKey = Strings.decrypt("", "")


    @JvmField
    val osVersionKey = Strings.decrypt("", "")
    @JvmField
    val signKeyName = Strings.decrypt("", "")
    @JvmField
    val signatureSuffix = Strings.decrypt("", "")
    /**
     * clientKey serves both as the SDK version value and as the signature prefix.
     */
    @JvmField
    val clientKey = Strings.decrypt("", "")
}
