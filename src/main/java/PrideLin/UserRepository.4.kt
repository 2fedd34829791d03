/*
 * Keeps sign-in state, an ad price level and the cached user-info response in StateFlows backed by
 * AppPreferences, and changes them through signed protobuf requests sent with buildRequestFlow.
 * login sets loggedIn. A collector started in init reacts to a true value by calling
 * fetchUserInfo. That call stores the response in the flow and in preferences, then calls
 * reportMarketingRisk, which reads the new openid. updateEcpmLevel either maps a price to a level
 * locally or asks the server, falling back to the local bands when the server answers -1. Show and
 * day counters live only in preferences, and network work runs in GlobalScope or in a scope the
 * caller passes.
 */
package PrideLin

import loader.AdSlotManager as AdLoader
import app.analytics.EventTracker
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLoad
import androidx.core.app.proto.UserLogin
import app.net.api.ApiSigner
import androidx.core.app.proto.Response
import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow
import kotlinx.coroutines.flow.catch
import app.net.api.DeviceParamsFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger as LogFactory
import app.prefs.AppPreferences
import app.strings.StringDecoder
import app.util.startOfDay
import app.util.MILLIS_PER_DAY

/**
 * Repository that tracks user login state, entitlement (ECPM level), and cached UserInfo.
 */
object UserRepository {

    @JvmField val ECPM_REPORTED_KEY = StringDecoder.decode("", "")
    @JvmField val LOGGED_IN_KEY = StringDecoder.decode("", "")
    @JvmField val USER_INFO_KEY = StringDecoder.decode("", "")
    @JvmField val ECPM_LEVEL_KEY = StringDecoder.decode("", "")
    @JvmField val ECPM_VALUE_KEY = StringDecoder.decode("", "")
    @JvmField val LAST_DATE_KEY = StringDecoder.decode("", "")
    @JvmField val DAY_COUNT_KEY = StringDecoder.decode("", "")
    @JvmField val SHOW_COUNT_KEY = StringDecoder.decode("", "")

    /**
     * Read synchronously from AppPreferences when the object is first touched; login and logout
     * later write both this flow and LOGGED_IN_KEY.
     */
    @JvmField val loggedIn: MutableStateFlow<Boolean> =
        MutableStateFlow(AppPreferences.getBoolean(StringDecoder.decode("", ""), false))

    /**
     * Starts from the stored level, or 0 when none is stored; updateEcpmLevel sets this flow and
     * ECPM_LEVEL_KEY together.
     */
    @JvmField val ecpmLevel: MutableStateFlow<Int> =
        MutableStateFlow(AppPreferences.getInt(StringDecoder.decode("", ""), 0))

    /**
     * Null when no bytes are stored; otherwise the stored bytes are parsed back into a
     * GetUserInfoResp, the same format fetchUserInfo writes with toByteArray.
     */
    @JvmField val userInfo: MutableStateFlow<GetUinfo.GetUserInfoResp?> =
        MutableStateFlow(AppPreferences.getBytes(StringDecoder.decode("", ""), null)?.let {
            GetUinfo.GetUserInfoResp.parseFrom(it)
        })

    /**
     * Receives the current value as soon as collection starts, so a session already marked logged
     * in triggers a fetch at startup. StateFlow skips equal consecutive values, so setting true
     * twice in a row fetches only once.
     */
    private object LoginStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onLoginChanged(value)
        }

        private fun onLoginChanged(logged: Boolean) {
            LogFactory.log(StringDecoder.decode("", "") + logged)

            if (logged) {
                // A true value is the only path that loads user info automatically; false is only
                // logged.
                fetchUserInfo(GlobalScope)
            }
        }
    }

    init {
        // Observe login state and auto-fetch user info when login transitions occur.
        GlobalScope.launch {
            // collect on a StateFlow never returns, so this coroutine stays alive for the whole
            // process.
            loggedIn.collect(LoginStateCollector)
        }
    }

    fun isLoggedIn(): Boolean = loggedIn.value

    fun getLoggedInFlow() = loggedIn

    fun getShowCount(): Int {
        return AppPreferences.getInt(SHOW_COUNT_KEY, 0)
    }

    fun getDayCount(): Int {
        return AppPreferences.getInt(DAY_COUNT_KEY, 0)
    }

    fun getLastDate(): Long {
        return AppPreferences.getLong(LAST_DATE_KEY, 0L)
    }

    fun getEcpmValue(): Int {
        return AppPreferences.getInt(ECPM_VALUE_KEY, 0)
    }

    fun getEcpmLevel(): Int {
        return ecpmLevel.value
    }

    fun getEcpmLevelFlow() = ecpmLevel

    fun getUserInfo(): GetUinfo.GetUserInfoResp? {
        return userInfo.value
    }

    fun getUserInfoFlow() = userInfo

    fun incrementShowCount() {
        // A missing key reads as 0, so the first call stores 1; clearShowCount returns it to that
        // state.
        AppPreferences.putInt(SHOW_COUNT_KEY, getShowCount() + 1)
    }

    /**
     * Counts the distinct days on which this was called.
     */
    fun updateDailyShowCount() {
        // Comparing day starts rather than raw times means two calls on the same day give a gap of
        // 0 and add nothing.
        val currentDate = System.currentTimeMillis().startOfDay()
        val lastDate = getLastDate()
        // 0L means no day has been recorded yet, so this call counts as day one.
        if (lastDate == 0L) {
            AppPreferences.putInt(DAY_COUNT_KEY, 1)
            AppPreferences.putLong(LAST_DATE_KEY, currentDate)
        } else {
            // Integer division, so a gap of several days still adds only one to the count. A
            // negative gap, from a clock set back, changes nothing.
            val daysDiff = (currentDate - lastDate) / MILLIS_PER_DAY
            if (daysDiff > 0) {
                AppPreferences.putInt(DAY_COUNT_KEY, getDayCount() + 1)
                AppPreferences.putLong(LAST_DATE_KEY, currentDate)
            }
        }
    }

    fun clearShowCount() {
        AppPreferences.remove(SHOW_COUNT_KEY)
    }

    /**
     * Stores and reports the ECPM value only the first time it is called.
     */
    fun reportEcpm(ecpm: Int) {
        // The flag is written before the request is sent, so a failed report is not retried and
        // later values are never stored.
        if (!AppPreferences.getBoolean(ECPM_REPORTED_KEY, false)) {
            AppPreferences.putBoolean(ECPM_REPORTED_KEY, true)
            AppPreferences.putInt(ECPM_VALUE_KEY, ecpm)
            // The IO dispatcher keeps signing and the network call off the caller's thread.
            GlobalScope.launch(Dispatchers.IO)  {
                val req = UserLoad.EcpmLoadReq.newBuilder()
                    .setCommon(DeviceParamsFactory.instance.buildCommonParams())
                    .setPr(ecpm)
                    .build()
                val commonRequest = ApiSigner.createRequest(StringDecoder.decode("", ""), req)
                val responseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
                // A thrown error and a non-200 code are both only logged; nothing is written back.
                buildRequestFlow("", "", responseClass, commonRequest, responseClass)
                    .catch { e -> LogFactory.log("UserRepository.reportEcpm err_msg = ${e.message}") }
                    .collect { commonResponse ->
                        if (commonResponse.code != 200) {
                            LogFactory.log("UserRepository.reportEcpm err_msg = ${commonResponse.msg}")
                        }
                    }
            }
        }
    }

    /**
     * Only the stored copy is removed; the userInfo flow keeps its value until logout or the next
     * fetch.
     */
    fun clearUserInfo() {
        AppPreferences.remove(USER_INFO_KEY)
    }

    /**
     * The request is built on the caller's thread with the current device params; only signing and
     * the call run in the given scope.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: DialogCallbacks? = null) {
        val userLoginReq = UserLogin.UserLoginReq.newBuilder()
            .setCommon(DeviceParamsFactory.instance.buildCommonParams())
            .setPlatform(platform)
            .setCode(code)
            .build()

        scope.launch {
            val commonRequest = ApiSigner.createRequest(StringDecoder.decode("", ""), userLoginReq)
            val responseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
            // On a thrown error the stored flag is cleared and the callback cancels, but the
            // loggedIn flow keeps its value.
            buildRequestFlow("", "", responseClass, commonRequest, responseClass).catch {
                AppPreferences.putBoolean(LOGGED_IN_KEY, false)
                loginCallback?.onCancel()
            }.collect { commonResponse ->
            val resp: UserLogin.UserLoginResp? = if (commonResponse.code == 200) UserLogin.UserLoginResp.parseFrom(commonResponse.data.value) else null

            // The body is parsed only for code 200, so resp is otherwise null. The callback needs
            // only an openid, while the logged-in state below also needs an access token. As a
            // result, onConfirm can fire without a login being recorded.
            if (!resp?.openid.isNullOrEmpty()) loginCallback?.onConfirm() else loginCallback?.onCancel()

            if (resp != null && !resp.openid.isNullOrEmpty() && !resp.accessToken.isNullOrEmpty()) {
                AppPreferences.putBoolean(LOGGED_IN_KEY, true)
                // Setting the flow to true wakes LoginStateCollector, which then calls
                // fetchUserInfo.
                loggedIn.value = true
            } else {
                AppPreferences.putBoolean(LOGGED_IN_KEY, false)
            }
            }
        }
    }

    fun reportMarketingRisk() {
        // Runs only when cached user info has an openid, and the request carries that openid.
        if (userInfo.value?.openid != null) {
            val getMarketingReq = GetMarketingRisk.GetMarketingReq.newBuilder()
                .setCommon(DeviceParamsFactory.instance.buildCommonParams())
                .setOpenid(userInfo.value?.openid!!)
                .build()
            GlobalScope.launch {
                val commonRequest = ApiSigner.createRequest(StringDecoder.decode("", ""), getMarketingReq)
                val responseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
                // Errors and non-200 codes are only logged; this method changes no stored state.
                buildRequestFlow("", "", responseClass, commonRequest, responseClass)
                    .catch { e -> LogFactory.log("UserRepository.reportMarketingRisk err_msg = ${e.message}") }
                    .collect { commonResponse ->
                        if (commonResponse.code == 200) {
                            GetMarketingRisk.GetMarketingResp.parseFrom(commonResponse.data.value)
                        } else {
                            LogFactory.log("UserRepository.reportMarketingRisk err_msg = ${commonResponse.msg}")
                        }
                    }
            }
        }
    }

    /**
     * The level comes from the server unless local is true. onResult is called once with the
     * chosen level, or not at all when the request throws or returns a non-200 code.
     */
    fun updateEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        LogFactory.log(StringDecoder.decode("", "") + price)
        EventTracker.trackView(StringDecoder.decode("", ""))

        if (local) {
            EventTracker.trackView(StringDecoder.decode("", ""))

            // Example: a price of 5,000,000 gives 500, which falls in the second band, so the
            // level is 2; 15,000,000 gives 1500, which is level 4.
            val cents = price / 10000
            val ecpmLevel = when {
                cents < 300 -> 1
                cents < 800 -> 2
                cents < 1500 -> 3
                else -> 4
            }
            // The preference and the flow are both updated, so restarts and observers see the same
            // level.
            AppPreferences.putInt(ECPM_LEVEL_KEY, ecpmLevel)
            this.ecpmLevel.value = ecpmLevel

            LogFactory.log(StringDecoder.decode("", "") + ecpmLevel)

            // release is called after the new level is stored and before onResult runs.
            AdLoader.instance.release()

            onResult(ecpmLevel)
        } else {
            // The openid comes from the cached userInfo flow, so calling this before any fetch
            // completes sends the fallback instead.
            val ecpmLevelReq = El.GetEcpmLevelReq.newBuilder()
                .setCommon(DeviceParamsFactory.instance.buildCommonParams())
                .setOpenid(userInfo.value?.openid ?: "")
                .setPr(price)
                .build()
            GlobalScope.launch {
                val commonRequest = ApiSigner.createRequest(StringDecoder.decode("", ""), ecpmLevelReq)
                val responseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
                buildRequestFlow("", "", responseClass, commonRequest, responseClass)
                    .catch { e -> LogFactory.log("UserRepository.getEcpmLevel err_msg = ${e.message}") }
                    .collect { commonResponse ->
                if (commonResponse.code == 200) {
                    val ecpmLevelResp = El.GetEcpmLevelResp.parseFrom(commonResponse.data.value)
                    val level = ecpmLevelResp.level?.toInt() ?: 0
                    // -1 makes the method call itself with local = true with the same price and
                    // callback, so the local bands decide and that call invokes onResult.
                    if (level == -1) {
                        updateEcpmLevel(price, true, onResult)
                    } else {
                        AppPreferences.putInt(ECPM_LEVEL_KEY, level)
                        // emit on a MutableStateFlow sets its value, matching the assignment in
                        // the local branch.
                        ecpmLevel.emit(level)
                        LogFactory.log("updateEcpmLevel11111 = $level")
                        // In this branch onResult runs inside the GlobalScope coroutine, not on
                        // the caller's thread.
                        onResult(level)
                    }
                } else {
                    LogFactory.log("UserRepository.getEcpmLevel err_msg = ${commonResponse.msg}")
                }
                    }
            }
        }

    }

    /** [fetchUserInfo] under the name the sign-in screen calls it by (wxlogin.WechatLoginActivity.onConfirm). */
    fun refreshUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener? = null) =
        fetchUserInfo(scope, userInfoCallback)

    /**
     * Fetches the user info from the server and hands it to the optional callback.
     */
    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener? = null) {
        LogFactory.log(StringDecoder.decode("", ""))
        val getUserInfoReq = GetUinfo.GetUserInfoReq.newBuilder()
            .setCommon(DeviceParamsFactory.instance.buildCommonParams())
            .setOpenid(userInfo.value?.openid ?: "")
            .build()
        // A thrown error or a non-200 code goes to onRefresh and leaves the cached info unchanged.
        scope.launch {
            val commonRequest = ApiSigner.createRequest(StringDecoder.decode("", ""), getUserInfoReq)
            val responseClass = ClassRefFactory.create(Response.CommonResponse::class.java)
            buildRequestFlow("", "", responseClass, commonRequest, responseClass).catch {
                userInfoCallback?.onRefresh()
            }.collect { commonResponse ->
            if (commonResponse.code != 200) {
                userInfoCallback?.onRefresh()
                return@collect
            }
            val userInfoResp = GetUinfo.GetUserInfoResp.parseFrom(commonResponse.data.value)
            // The flow is set before reportMarketingRisk at the end, which reads its openid from
            // this flow.
            userInfo.value = userInfoResp

            if (userInfoCallback != null) {
                if (userInfoResp != null) {
                    userInfoCallback.onUserInfoLoaded(userInfoResp)
                } else {
                    userInfoCallback.onRefresh()
                }
            }
            // 保存UserInfo
            AppPreferences.putBytes(USER_INFO_KEY, userInfoResp.toByteArray())
            // Runs after every successful fetch, so each login or refresh sends one marketing-risk
            // request.
            reportMarketingRisk()
            }
        }

    }

    /**
     * Clears login flags and cached user info.
     */
    fun logout() {
        // The preference and the flow are both reset; setting loggedIn to false reaches
        // LoginStateCollector, which only logs it.
        AppPreferences.putBoolean(LOGGED_IN_KEY, false)
        AppPreferences.remove(USER_INFO_KEY)
        loggedIn.value = false
        userInfo.value = null
    }
}
