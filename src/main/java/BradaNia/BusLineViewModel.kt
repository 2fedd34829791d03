/*
 * Loads one bus line's details on the view model's scope. It builds a request from fixed
 * parameters, the city and line arguments, and an MD5 hex digest of a prefix joined with the sign
 * key. It reads the response through StoreReader as a String and parses it as route info. A result
 * with the expected return code is published to lineState; any other result has its error message
 * shown. Read failures are swallowed, so lineState keeps its previous value.
 */
package BradaNia

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import app.http.RequestBuilder
import BradaNia.ClassRefFactory as ProtoTypeFactory
import api.response.ApiResult
import api.response.TransitJsonParser
import store.StoreReader
import app.strings.Strings
import app.util.ToastUtil as Toaster
import types.ProtoTypes

class BusLineViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts as null and is set only when a response carries the expected return code, so
     * observers always see the latest successful result.
     */
    val lineState = MutableStateFlow<ApiResult?>(null)

    /**
     * Decrypted once per instance and reused both as a plain parameter and inside the digest
     * below.
     */
    private val signKey = Strings.decrypt("", "")

    /**
     * 加载公交线路详情
     */
    fun loadBusLine(cityId: String, busLinestrid: String, busLinenum: String, busStaname: String) {
        // Running on viewModelScope cancels the request when the view model is cleared.
        viewModelScope.launch {
            val request = RequestBuilder.shared.newRequest(Strings.decrypt("", ""))
                .addParam(Strings.decrypt("", ""), signKey)
                .addParam(Strings.decrypt("", ""), Strings.decrypt("", ""))
                .addParam(Strings.decrypt("", ""), cityId)
                .addParam(Strings.decrypt("", ""), busLinestrid)
                .addParam(Strings.decrypt("", ""), busLinenum)
                .addParam(Strings.decrypt("", ""), busStaname)
                .addParam(
                    Strings.decrypt("", ""),
                    "${Strings.decrypt("", "")}${signKey}".encodeUtf8().md5().hex()
                )
            // The body is read as a raw String so the JSON parser can handle it.
            val responseType: ProtoTypes<String> = ProtoTypeFactory.of(String::class.java)
            StoreReader.read(request, responseType)
                // 忽略请求异常
                .catch {  }
                .collect { response ->
                    val result = TransitJsonParser.parseRouteInfo(response)
                    // On a mismatch lineState is left untouched and only a toast is shown.
                    if (Strings.decrypt("", "") == result?.returnCode) {
                        lineState.value = result
                    } else {
                        Toaster.show(result?.errorMsg)
                    }
                }
        }
    }
}
