/*
 * Runs a city keyword search on the view model's coroutine scope and publishes the parsed items
 * through a state flow. Each request carries the key, the city, the keywords and a signature, and
 * each response is parsed and its return code checked.
 */
package BradaNia

import android.app.Application
import androidx.lifecycle.viewModelScope
import api.response.Item
import api.response.parseResponse
import app.base.BaseViewModel
import app.strings.Strings
import app.util.ToastUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import store.read
import app.http.RequestBuilder
import okio.ByteString.Companion.encodeUtf8

class SearchViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Starts as null, so observers can tell that no search has finished yet.
     */
    val results = MutableStateFlow<List<Item>?>(null)
    private val apiKey = Strings.decrypt("", "")

    /**
     * Each call launches its own coroutine without cancelling earlier ones, so whichever request
     * finishes last sets results.
     */
    fun search(cityId: String, keywords: String) {
        viewModelScope.launch {
            RequestBuilder.shared.
            endpoint(Strings.decrypt("", ""))
                .param(Strings.decrypt("", ""), apiKey)
                .param(Strings.decrypt("", ""), Strings.decrypt("", ""))
                .param(Strings.decrypt("", ""), cityId).param(Strings.decrypt("", ""), keywords)
                // request signature: MD5 hex of a fixed prefix followed by the key
                .param(Strings.decrypt("", ""), (Strings.decrypt("", "") + apiKey).encodeUtf8().md5().hex())
                .read(ClassRefFactory.create(String::class.java))
                .catch {
                }.collect {
                    val response = parseResponse(it)
                    // Only a matching return code stores the items, which may still be null when
                    // the list is absent; any other code shows the response's error message as a
                    // toast.
                    if (Strings.decrypt("", "") == response?.returnCode) {
                        results.value = response?.returnList?.items
                    } else {
                        ToastUtil.show(response?.errorMsg)
                    }
                }
        }
    }
}
