package app.wallet

import androidx.core.app.proto.Response
import kotlinx.coroutines.flow.FlowCollector

// Reports a failed withdraw when the response flow throws.
class WithdrawErrorHandler(
    private val withdrawCallback: WithdrawItemCallback2?,
    private val walletItemData: WithdrawItem
) {
    suspend operator fun invoke(collector: FlowCollector<Response.CommonResponse>, e: Throwable) {
        withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, walletItemData)
    }
}
