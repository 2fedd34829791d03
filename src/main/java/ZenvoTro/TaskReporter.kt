/*
 * Sends task reports to a server as protobuf requests and applies the reward from a successful
 * full report. report builds a TaskReportRequest from device common parameters, the current user's
 * openid and its optional ad fields with defaults, passes it to RequestFactory.createRequest, then
 * collects the CommonResponse flow from buildRequestFlow. On code 200 it decodes the reward, calls
 * the callback on the main dispatcher and adds the reward to WalletManager.cashFlow.
 * reportWithZeroPrice is a shortcut into report, and preReport sends a smaller pre-report request
 * whose outcome is dropped.
 */
package ZenvoTro

import app.strings.Strings as StringCipher
import BradaNia.buildRequestFlow
import BradaNia.ClassRefFactory.create as createType
import app.net.api.DeviceParamsFactory
import app.net.api.ApiSigner as RequestFactory
import app.time.TimeHelper
import PrideLin.UserRepository
import app.wallet.WalletManager
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

object TaskReporter {

    val instance: TaskReporter get() = this

    /**
     * All work runs in a coroutine launched on the caller's scope, so cancelling that scope also
     * cancels the request and any callback not yet delivered.
     */
    fun report(
        uuid: String?,
        taskId: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
        taskCheckCallback: TaskCheckCallback?,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch {
            // Null inputs become empty strings or zero. The timestamp uses integer division, so
            // 12,345,678 elapsed milliseconds is sent as 12,345.
            val req = RewardAmount.TaskReportRequest.newBuilder()
                .setCommon(DeviceParamsFactory.buildCommonParams())
                .setTs(
                    TimeHelper.getElapsedMillis() / 1000
                )
                .setUuid(uuid ?: "")
                .setSlotid(slotId ?: 0)
                .setPfid(platformId ?: 0)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0L)
                .setTaskNo(taskId)
                .setOpenId(
                    UserRepository.userInfo.value?.openid ?: ""
                )
                .setTst(adActivityTime ?: 0)
                .build()

            val url = StringCipher.decrypt("", "")
            val request = RequestFactory.createRequest(url, req)

            val responseType = createType(Response.CommonResponse::class.java)
            // Any exception from the flow ends it in catch with code 99999, so collect never runs
            // for that request.
            buildRequestFlow("", "", responseType, request, responseType)
                .catch { e ->
                    // request failure is reported with a generic error code
                    taskCheckCallback?.onError(
                        99999,
                        StringCipher.decrypt("", "")
                    )
                }
                .collect { commonResponse ->
                    if (commonResponse.code == 200) {
                        // 尝试解析 data
                        var rewardAmount = 0L
                        // Only the first entry of rdList is read. If the list is empty or the data
                        // does not parse, the exception is swallowed and rewardAmount stays 0, so
                        // onReward(0) still fires.
                        try {
                            val rewardResponse = RewardAmount.RewardAmountResponse.parseFrom(
                                commonResponse.data.value.toByteArray()
                            )
                            rewardAmount = rewardResponse.rdList[0].amount
                        } catch (e: Exception) {
                        }
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onReward(rewardAmount)
                        }
                        // The Long reward is narrowed with toInt before being added, so only
                        // amounts within Int range add unchanged.
                        WalletManager.cashFlow.value = WalletManager.cashFlow.value +
                                                rewardAmount.toInt()
                    } else {
                        // 业务层错误
                        coroutineScope.launch(Dispatchers.Main) {
                            // Any code other than 200 is passed to the callback along with the
                            // server's own message.
                            taskCheckCallback?.onError(commonResponse.code, commonResponse.msg)
                        }
                    }
                }
        }
    }

    /**
     * Sends a report with no ad details and with zero price and activity time.
     */
    fun reportWithZeroPrice(
        taskId: String,
        taskCheckCallback: TaskCheckCallback?,
        coroutineScope: CoroutineScope
    ) {
        report(
            uuid = null,
            taskId = taskId,
            slotId = null,
            platformId = null,
            adId = null,
            price = 0L,
            adActivityTime = 0L,
            taskCheckCallback = taskCheckCallback,
            coroutineScope = coroutineScope
        )
    }

    fun preReport(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String?,
        price: Long?
    ) {
        // This runs in GlobalScope, so it is not tied to any caller's lifecycle. Unlike report, it
        // sends no uuid, ts or tst.
        GlobalScope.launch {
            val commonParams =
                DeviceParamsFactory
                    .buildCommonParams()
            val req = RewardAmountPre.TaskReportPreRequest.newBuilder()
                .setCommon(commonParams)
                .setSlotid(slotId)
                .setPfid(platformId)
                .setPfadid(adId ?: "")
                .setPr(price ?: 0)
                .setTaskNo(taskId)
                .setOpenId(UserRepository.userInfo.value?.openid?:"")
                .build()

            val url = StringCipher.decrypt("", "")
            val request = RequestFactory.createRequest(url, req)
            val responseType = createType(
                Response.CommonResponse::class.java
            )
            // Errors are swallowed and the collect body is empty, so collecting only triggers the
            // request.
            buildRequestFlow("", "", responseType, request, responseType)
                .catch { e ->
                    // 忽略错误
                }
                .collect { commonResponse ->

                }
        }
    }
}
