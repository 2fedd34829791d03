/*
 * Sends signed prepayment requests for withdrawals and reports each outcome to a caller's
 * callback. Each call signs the request with ApiSigner, turns it into a flow of CommonResponse,
 * and collects that flow with an error handler attached. A successful bulk prepayment updates the
 * shared localCashState and cashAmountState, and also stores the count in preferences.
 */
package app.wallet

import BradaNia.ClassRefFactory
import BradaNia.buildRequestFlow

import app.prefs.AppPreferences

import logging.Logger

import PrideLin.UserRepository

import app.net.api.ApiSigner

import app.strings.Strings as StringCipher

import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

object WalletManager {

    private suspend fun prePay(req: PrePay.PrePayReq, withdrawCallback: WithdrawItemCallback2?, walletItemData: WithdrawItem?) {

        val request = with(ApiSigner) {
            val requestKey = StringCipher.decrypt("", "")
            createRequest(requestKey, req)
        }
        val reqFlow = with(ClassRefFactory.of(Response.CommonResponse::class.java)) {
            buildRequestFlow("", "", this, request, this)
        }
        // catch sits before collect, so it only handles exceptions thrown upstream in the request
        // flow, not exceptions thrown inside the collector.
        reqFlow.catch(WithdrawErrorHandler(withdrawCallback, walletItemData)).collect(WithdrawResponseCollector(withdrawCallback, walletItemData))
    }

    private suspend fun prePayAll(req: PrePayAll.PrePayAllReq, withdrawCallback: ErrorCallback?) {
        val request = with(ApiSigner) {
            val requestKey = StringCipher.decrypt("", "")
            createRequest(requestKey, req)
        }
        val reqFlow = with(ClassRefFactory.of(Response.CommonResponse::class.java)) {
            buildRequestFlow("", "", this, request, this)
        }
        reqFlow.catch {
            withdrawCallback?.onError(WithdrawErrorCode.FAILED, StringCipher.decrypt(
                "", ""))
        }.collect {
            // Codes 200 and 600076 both count as success. For example, 500 reports FAILED with the
            // server's msg.
            if (it.code != 200 && it.code != 600076) {
                withdrawCallback?.onError(WithdrawErrorCode.FAILED, it.msg)
            } else {
                // The count is incremented before it is stored, so the saved value is the new one:
                // 3 becomes 4, and 4 is written.
                localCashState.value += 1
                val appPreferences = AppPreferences.getInstance()
                appPreferences.putInt(StringCipher.decrypt("", ""), localCashState.value)
                UserRepository.clearShowCount()
                Logger.log(StringCipher.decrypt("", "") + cashAmountState.value)
                // The reset comes after the log line, so the log shows the amount from before
                // clearing.
                cashAmountState.value = 0
                // Success is also reported through onError, with the SUCCESS code.
                withdrawCallback?.onError(WithdrawErrorCode.SUCCESS, StringCipher.decrypt(
                    "", ""))
            }
        }
    }

    private suspend fun emptyErrorHandler(collector: FlowCollector<Response.CommonResponse>, e: Throwable) {
        // Errors are ignored
    }

    object StringCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Emitted values are ignored
        }
    }

    class SuffixNumberComparator : Comparator<CoinState?> {
        override fun compare(o1: CoinState?, o2: CoinState?): Int {
            // 处理空值的情况
            val flag1 = o1?.additional?.flag?.split(StringCipher.decrypt("", ""))?.last()?.toInt()
            val flag2 = o2?.additional?.flag?.split(StringCipher.decrypt("", ""))?.last()?.toInt()
            return compareValues(flag1, flag2)
        }
    }

}
