/*
 * Holds the user's VIP record in a state flow that is seeded lazily from preferences, and reads
 * validity, expiry and type from its current value. fetchVipInfo asks the server for the record.
 * It replaces the stored bytes and the state only when a stored write timestamp is older than the
 * update interval. activateVip builds a record locally, saves its bytes and write time, then
 * publishes it.
 */
package PrideLin

import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserVipInfo.UserVipInfoReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.lifecycle.ProcessLifecycleOwner
import BradaNia.buildRequestFlow
import BradaNia.lifecycleScopeOf
import BradaNia.ClassRefFactory.of as typeRefOf
import logging.Logger as LogFactory
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import app.prefs.AppPreferences as AppStorage
import app.strings.Strings
import app.time.TimeHelper
import app.util.addHours
import app.util.addYears
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {

    /**
     * Five minutes in milliseconds: a fetch within this long of the last local write leaves the
     * local record unchanged.
     */
    const val UPDATE_INTERVAL_MS = 300000
    const val VIP_TYPE_DAILY   = 1
    const val VIP_TYPE_MONTHLY = 2
    const val VIP_TYPE_FOREVER = 3
    const val NON_VIP_TYPE     = 4

    val VIP_INFO_KEY = Strings.decrypt("", "")
    val VIP_TIME_KEY = Strings.decrypt("", "")

    /**
     * Starts as null when no record is stored; otherwise the saved protobuf bytes are parsed on
     * first access.
     */
    val _vipState: MutableStateFlow<UserVipInfoResp?> by lazy {
        MutableStateFlow(
            AppStorage.takeIf { it.contains(Strings.decrypt("", "")) }
                ?.getBytes(Strings.decrypt("", ""), ByteArray(0))
                ?.let { UserVipInfoResp.parseFrom(it) }
        )
    }

    /** 当前是否为有效 VIP（过期时间未到） */
    val isVip: Boolean @JvmStatic get() {
        // Expiry is kept in seconds, so the clock is divided by 1000 before comparing; types 0 and
        // 4 never count as VIP.
        val info = _vipState.value ?: return false
        return info.userType != 0 && info.userType != NON_VIP_TYPE
                && info.expireTime > TimeHelper.instance.currentTimeMillis() / 1000
    }

    /** 会员到期时间戳（秒），未开通时为 0 */
    val expireTime: Long get() = _vipState.value?.expireTime ?: 0L

    /** 会员类型，未开通默认 NON_VIP_TYPE(4)  */
    val userType: Int get() = _vipState.value?.userType ?: NON_VIP_TYPE

    fun fetchVipInfo(onUpdated: (UserVipInfoResp) -> Unit = {}) {
        val owner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", owner, owner).launch {
            val req = UserVipInfoReq.newBuilder()
                .setCommon(DeviceParamsFactory.instance.buildCommonParams())
                .build()
            val signedReq = ApiSigner.instance.signedRequest(Strings.decrypt("", ""), req)
            val typeRef = typeRefOf(CommonResponse::class.java)
            buildRequestFlow<CommonResponse, CommonResponse>("", "", typeRef, signedReq, typeRef)
                .catch { }
                .collect { resp ->
                    val data = UserVipInfoResp.parseFrom(resp.data.value)
                    // 距上次本地写入超过间隔时才用服务端数据覆盖本地会员信息
                    if (System.currentTimeMillis() - AppStorage.getLong(Strings.decrypt("", ""), 0L) > UPDATE_INTERVAL_MS) {
                        // A missing timestamp reads as 0, so the gap exceeds 300000 and the server
                        // record is saved. If the last write was 120000 ms ago, the local state is
                        // kept.
                        LogFactory.instance.debug2(Strings.decrypt("", "") + data)
                        AppStorage.putBytes(Strings.decrypt("", ""), resp.data.value.toByteArray())
                        _vipState.value = data
                    }
                    LogFactory.instance.debug2(Strings.decrypt("", "") + data)
                    // Runs for every collected response, even when the local record was kept; a
                    // failed request is swallowed by catch and never reaches this call.
                    onUpdated(data)
                }
        }
    }

    /**
     * 写入会员信息，返回过期时间戳（毫秒），未知类型返回 0
     */
    fun activateVip(vipType: Int): Long {
        // Any other type gives 0, which makes isVip false.
        val expire = when (vipType) {
            VIP_TYPE_DAILY   -> addHours(System.currentTimeMillis(), 24)
            VIP_TYPE_MONTHLY -> addYears(System.currentTimeMillis(), 1)
            VIP_TYPE_FOREVER -> addYears(System.currentTimeMillis(), 10)
            else -> 0L
        }
        val data = UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expire / 1000)
            .build()
        AppStorage.putBytes(VIP_INFO_KEY, data.toByteArray())
        AppStorage.putLong(VIP_TIME_KEY, System.currentTimeMillis())
        _vipState.value = data
        return expire
    }
}
