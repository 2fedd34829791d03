/*
 * Loads one page of the signed-in user's withdrawal records and publishes it as observable state.
 * loadRecords builds the request from common device params, the user's openid and the page number,
 * then sends it in viewModelScope and parses the reply into records.
 */
package app.wallet

import android.app.Application
import androidx.core.app.proto.Response
import androidx.core.app.proto.WithdrawalRecordOuterClass
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.net.api.ApiSigner as ApiClientHolder
import app.net.api.DeviceParamsFactory
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import app.strings.Strings as StringCipher
import PrideLin.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(app: Application) : BaseViewModel(app) {
    @JvmField
    val pageSize = 50
    /**
     * Stays null until the first successful reply; each reply replaces the list with that page
     * rather than appending.
     */
    val records = MutableStateFlow<List<WithdrawalRecordOuterClass.WithdrawalRecord>?>(null)

    fun loadRecords(pageId: Int) {
        // Built before launching, so it uses the user info present at call time.
        val req = WithdrawalRecordOuterClass.WithdrawalRecordReq.newBuilder()
            .setCommon(DeviceParamsFactory.instance.buildCommonParams())
            .setOpenid(UserRepository.userInfo.value?.openid ?: "")
            .setPageNum(pageId)
            .setPageSize(pageSize)
            .build()
        viewModelScope.launch {
            val request = ApiClientHolder.instance.createRequest(StringCipher.decrypt("", ""), req)
            val responseType = ClassRefFactory.of(Response.CommonResponse::class.java)
            // Request failures are ignored; the record list keeps its last value.
            buildRequestFlow("", "", responseType, request, responseType).catch { }.collect {
                // The records arrive as serialized bytes inside the common response's data field.
                val recordResp = WithdrawalRecordOuterClass.WithdrawalRecordResp.parseFrom(it.data.value)
                records.value = recordResp.listList
            }
        }
    }
}
