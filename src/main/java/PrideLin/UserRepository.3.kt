/*
 * Loads user info over the network and keeps the latest result in a shared StateFlow, which
 * DeleteAccountViewModel reads for the openid. fetchUserInfo wraps the request, sends it through
 * the request flow and collects the responses with UserInfoCollector. On code 200, the payload is
 * cached in AppPreferences, parsed into userInfo and passed to the callback. Any other code, or an
 * exception from the flow, calls onRefresh instead.
 */
package PrideLin

import app.prefs.AppPreferences
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Response.CommonResponse
import app.net.api.ApiSigner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import app.strings.StringDecoder
import logging.Logger

/**
 * 用户信息仓库
 */
object UserRepository {
    /**
     * Null until a response with code 200 is collected.
     */
    val userInfo = MutableStateFlow<GetUserInfoResp?>(null)

    /**
     * 获取用户信息
     * @param request 获取用户信息请求
     * @param userInfoCallback 结果回调，可为 null
     */
    suspend fun fetchUserInfo(request: GetUserInfoReq, userInfoCallback: UserInfoListener?) {
        val grpRouter = StringDecoder.decrypt("", "")
        val p = ApiSigner.createRequest(
            grpRouter,
            request,
        )

        val respClass = ClassRefFactory.create(CommonResponse::class.java)

        buildRequestFlow(
            "",
            "",
            respClass,
            p,
            respClass,
        ).catch { userInfoCallback?.onRefresh() }
            .collect(UserInfoCollector(userInfoCallback))
    }

    private class UserInfoCollector(private val callback: UserInfoListener?) :
        FlowCollector<CommonResponse> {
        override suspend fun emit(value: CommonResponse) {
            if (value.code == 200) {
                Logger.Debug2.log(StringDecoder.decrypt("", ""))
                AppPreferences.get()
                    .putBytes(StringDecoder.decrypt("", ""), value.data.value.toByteArray())
                userInfo.value = GetUserInfoResp.parseFrom(value.data.value.toByteArray())
                // userInfo was assigned on the line above, so the assertion reads that parsed
                // response.
                callback?.onUserInfoLoaded(userInfo.value!!)
            } else {
                Logger.Debug2.log(StringDecoder.decrypt("", ""))
                callback?.onRefresh()
            }
        }
    }
}
