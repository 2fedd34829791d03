/*
 * Holds the menu list for the account deletion screen and sends the account deletion request.
 * items starts from a fixed list of four menu entries. deleteAccount builds a request from the
 * common device parameters and the openid read from UserRepository.userInfo, then sends it in
 * viewModelScope. A private collector parses each CommonResponse payload into AccountDelResp and
 * publishes it on deleteResult, which stays null until a response arrives.
 */
package PrideLin

import android.app.Application
import androidx.core.app.proto.AccountDel.AccountDelReq
import androidx.core.app.proto.AccountDel.AccountDelResp
import androidx.core.app.proto.Response.CommonResponse
import androidx.lifecycle.viewModelScope
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import app.base.BaseViewModel
import com.task.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import app.strings.StringDecoder

/**
 * 账号注销页面 ViewModel
 * 管理菜单列表数据
 */
class DeleteAccountViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Null until the first response is collected; each later response replaces the previous one.
     */
    val deleteResult: MutableStateFlow<AccountDelResp?> = MutableStateFlow<AccountDelResp?>(null)

    /**
     * First read while items is initialised, so the four entries, with dataIndex 1 to 4, are
     * created when the view model is constructed.
     */
    private val defaultItems: List<MenuItemData> by lazy {
        listOf(
            MenuItemData(R.string.account_delete_menu_1, R.drawable.ic_account_delete_menu_1, dataIndex = 1),
            MenuItemData(R.string.account_delete_menu_2, R.drawable.ic_account_delete_menu_2, dataIndex = 2),
            MenuItemData(R.string.account_delete_menu_3, R.drawable.ic_account_delete_menu_3, dataIndex = 3),
            MenuItemData(R.string.account_delete_menu_4, R.drawable.ic_account_delete_menu_4, dataIndex = 4),
        )
    }

    val items: MutableStateFlow<List<MenuItemData>> = MutableStateFlow(loadDefaultItems())

    private fun loadDefaultItems(): List<MenuItemData> {
        // 返回默认数据
        return defaultItems
    }

    fun deleteAccount() {
        val requestBuilder = AccountDelReq.newBuilder()
            .setCommon(DeviceParamsFactory.buildCommonParams())


        // If no user info has been loaded yet, the openid is sent as an empty string.
        val req = requestBuilder.setOpenid(UserRepository.userInfo.value?.openid ?: "").build()


        viewModelScope.launch {
            val router = StringDecoder.decrypt("", "")
            val grpRequest = ApiSigner.createRequest(
                router,
                req,
            )
            val respClass = ClassRefFactory.create(CommonResponse::class.java)
            buildRequestFlow("", "", respClass, grpRequest, respClass)
                .catch {  }
                .collect(DeleteResultCollector(this@DeleteAccountViewModel))
        }
    }

    private class DeleteResultCollector(
        private val viewModel: DeleteAccountViewModel
    ) : FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            // Parses the wrapped data bytes as AccountDelResp without checking the response code.
            val resp = AccountDelResp.parseFrom(value.data.value)
            viewModel.deleteResult.value = resp
        }
    }

}
