/*
 * Sends an ECPM report and a login request to the server and tracks the login state in one shared
 * state flow. Each method signs its protobuf payload with ApiSigner, collects a CommonResponse
 * flow from buildRequestFlow, treats code 200 as success and stores the outcome as a boolean
 * preference. ecpmLoad takes the state from the server's logined field, while login sets it to
 * true on success and reports the result through the optional callback.
 */
package PrideLin

import app.prefs.AppPreferences
import diagnostics.write
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import logging.Logger
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import app.strings.Strings
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object UserRepository {
    
    /** 登录状态 MutableStateFlow */
    private val loggedIn = MutableStateFlow(false)
    
    /**
     * ECPM 上报
     */
    suspend fun ecpmLoad(ecpm: Int) {
        val req =
            Load.LoadReq.newBuilder()
                .setCommon(DeviceParamsFactory.buildCommonParams())
                .setEcpm(ecpm)
                .build()

        val commonRequest = ApiSigner.createRequest(Strings.decrypt("", ""), req)

        val commonResponseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
        buildRequestFlow(
            "",
            "",
            commonResponseClass,
            request = commonRequest,
            commonResponseClass,
        ).catch {
            // Any error in the request flow clears the preference flag but leaves loggedIn
            // unchanged.
            AppPreferences.instance().putBoolean(Strings.decrypt("", ""), false)
        }.collect { commonResponse ->
            if (commonResponse.code == 200) {
                AppPreferences.instance().putBoolean(Strings.decrypt("", ""), true)
                // The common response carries the real LoadResp as bytes in its data field.
                val response = Load.LoadResp.parseFrom(commonResponse.data.value.toByteArray())
                Logger.log(Strings.decrypt("", "") + response)
                // Only logined equal to 1 counts as logged in; 0 or any other value sets false.
                loggedIn.value = response.logined == 1
            } else {
                Logger.log(Strings.decrypt("", ""))
                AppPreferences.instance().putBoolean(Strings.decrypt("", ""), false)
            }
        }
    }

    suspend fun login(body: UserLogin.UserLoginReq, loginCallback: DialogCallbacks?) {
        val commonRequest = ApiSigner.createRequest(Strings.decrypt("", ""), body)
        val commonResponseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
        buildRequestFlow<Response.CommonResponse, Response.CommonResponse>(
            "",
            "",
            commonResponseClass,
            request = commonRequest,
            commonResponseClass,
        ).catch {
            // A null callback means a failure is not reported to anyone.
            loginCallback?.onNegativeClick()
        }.collect { commonResponse ->
            if (commonResponse.code == 200) {
                write(Strings.decrypt("", ""))
                AppPreferences.instance().putBoolean(Strings.decrypt("", ""), true)
                loggedIn.value = true
                // The state is set before the callback runs, so the listener already sees loggedIn
                // as true.
                loginCallback?.onPositiveClick()
            } else {
                write(Strings.decrypt("", "") + commonResponse.code)
                loginCallback?.onNegativeClick()
            }

        }

    }
}
