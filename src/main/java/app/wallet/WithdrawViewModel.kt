/*
 * Holds the wallet item list and login-day count as state flows, and turns a chosen coin item into
 * a signed prepay withdrawal request. applyWalletConfig needs to run first. It fills walletItems,
 * the shared WalletManager.coinBalance, loginDays and AdCounter.adCount, and checkWithdraw
 * compares the item's requirements against these values. checkWithdraw reports the first unmet
 * requirement, or START_WITHDRAW, through the callback. withdraw sends the request and reports
 * SUCCESS or FAILED through the same callback method.
 */
package app.wallet

import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import logging.Logger
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import BradaNia.ClassRefFactory as ClassRef
import BradaNia.buildRequestFlow
import app.strings.Strings
import PrideLin.UserRepository
import app.util.AppContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WalletViewModel2(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until applyWalletConfig runs, and both the list and its entries may be null.
     */
    val walletItems = MutableStateFlow<List<CoinState?>?>(null)
    /**
     * Filled from the first record only, and falls back to 0 when there are no records.
     */
    val loginDays = MutableStateFlow(0)

    fun withdraw(
        walletItemData: CoinState,
        withdrawCallback: WithdrawWalletCallback?
    ) {
        // Used only for labelRes, whose string starts the request description. This throws if the
        // context or applicationInfo is null.
        val packageInfo = AppContextHolder.context!!.packageManager.getPackageInfo(
            AppContextHolder.context!!.packageName, 0
        )
        // Amount and gold amount both carry the item's coin value as a Long. A missing openid or
        // flag is sent as an empty string, and withdrawal type and pay mode are fixed at 1.
        val prePayRequest = PrePay.PrePayReq.newBuilder()
            .setCommon(DeviceParamsFactory.buildCommonParams()).setOpenid(
                UserRepository.userInfo.value?.openid ?: ""
            )
            .setWithdrawalType(1)
            .setFlag(walletItemData.additional?.flag ?: "").setAmount(walletItemData.coin.toLong())
            .setGoldAmount(walletItemData.coin.toLong())
            .setTaskId(Strings.decrypt("", ""))
            .setDesc(
                AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes) + Strings.decrypt(
                    "",
                    ""
                )
            )
            .setPayMode(1)
            .build()
        // Runs in viewModelScope, so if the ViewModel is cleared first, the callback may never be
        // called.
        viewModelScope.launch {
            val request = ApiSigner.createRequest(
                Strings.decrypt(
                    "",
                    ""
                ), prePayRequest
            )
            val responseType = ClassRef.of(Response.CommonResponse::class.java)
            buildRequestFlow(
                "",
                "",
                responseType,
                request,
                responseType
            ).catch {
                // Any exception in the request flow is reported as FAILED, and collect then
                // receives nothing.
                withdrawCallback?.onWithdrawError(
                    WithdrawErrorCode.FAILED,
                    walletItemData
                )
            }.collect {
                // 200 和 600076 都视为提现成功
                if (it.getCode() == 200 || it.getCode() == 600076) {
                    withdrawCallback?.onWithdrawError(
                        WithdrawErrorCode.SUCCESS,
                        walletItemData
                    )
                } else {
                    // Any other code, for example 500, is reported as FAILED.
                    withdrawCallback?.onWithdrawError(
                        WithdrawErrorCode.FAILED,
                        walletItemData
                    )
                }
            }
        }
    }

    fun applyWalletConfig(walletConfigData: WalletBalance) {
        walletItems.value = walletConfigData.records
        // A null coin becomes 0, and checkWithdraw reads this shared value.
        WalletManager.coinBalance.value = walletConfigData.coin ?: 0
        // 更新登录天数状态
        loginDays.value = walletConfigData.records?.getOrNull(0)?.additional?.loginDays ?: 0
        // 初始化广告计数器
        AdCounter.adCount = walletConfigData.records?.getOrNull(0)?.additional?.viewCount ?: 0
    }

    fun checkWithdraw(
        walletItemData: CoinState,
        withdrawCallback: WithdrawWalletCallback?
    ) {
        // 检查金币余额
        if (walletItemData.coin > WalletManager.coinBalance.value) {
            // The checks run in a fixed order: balance, then ad views, then login days, and only
            // the first failure is reported. For example, an item costing 3000 with a balance of
            // 2000 stops here, while equal values pass.
            withdrawCallback?.onWithdrawError(
                WithdrawErrorCode.COIN_DISCONTENT,
                walletItemData
            )
            return
        }

        // 检查广告观看次数
        val requiredViewCount = walletItemData.additional?.needViewCount ?: 0
        // A missing needViewCount counts as 0.
        if (requiredViewCount > AdCounter.adCount) {
            withdrawCallback?.onWithdrawError(
                WithdrawErrorCode.VIEW_COUNT_DISCONTENT,
                walletItemData
            )
            return
        }

        // 检查登录天数
        Logger.log(Strings.decrypt("","")+walletItemData.additional?.needLoginDays+
                Strings.decrypt("","")+loginDays.value)
        val requiredLoginDays = walletItemData.additional?.needLoginDays ?: 0
        // For example, needLoginDays 7 against loginDays 5 reports LOGIN_DAY_DISCONTENT.
        if (requiredLoginDays > loginDays.value) {
            withdrawCallback?.onWithdrawError(
                WithdrawErrorCode.LOGIN_DAY_DISCONTENT,
                walletItemData
            )
            return
        }

        // 所有检查都通过，开始提现
        withdrawCallback?.onWithdrawError(
            WithdrawErrorCode.START_WITHDRAW,
            walletItemData
        )
    }

    /** [checkWithdraw] under the names the tier withdraw screens call it by (WithdrawActivity, WithdrawFragment2). */
    fun requestWithdraw(walletItemData: CoinState, withdrawCallback: WithdrawWalletCallback?) =
        checkWithdraw(walletItemData, withdrawCallback)

    /**
     * Like requestWithdraw, this only runs the checks and does not send the request itself.
     */
    fun selectItem(walletItemData: CoinState, withdrawCallback: WithdrawWalletCallback?) =
        checkWithdraw(walletItemData, withdrawCallback)
}
