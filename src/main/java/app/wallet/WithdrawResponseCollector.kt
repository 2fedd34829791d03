/*
 * Handles the server response to a withdraw request: success bumps and saves the local cash
 * counter, and any other code reports a failure. Either way, the item is then deleted from the
 * local database in a background coroutine, with a narrower rule in one channel.
 */
package app.wallet

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.AppPreferences
import app.strings.Strings
import com.task.mobile.ui.core.channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WithdrawResponseCollector(
    private val withdrawCallback: WithdrawItemCallback2?,
    private val walletItem: WithdrawItem
) : FlowCollector<Response.CommonResponse> {
    override suspend fun emit(value: Response.CommonResponse) {
        // Codes 200 and 600076 both count as a successful withdraw.
        if ((value.code != 200) && (value.code != 600076)) {
            // A null callback skips the report, but the cleanup below still runs.
            withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, walletItem)
            // In the matching channel only novice items with cash 30 are removed; for example, a
            // novice item with cash 10 stays in the database.
            if (channel == Strings.decode("", "")) {
                if (walletItem.novice && (walletItem.cash == 30))
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.instance.dao.deleteItem(walletItem)
                    }
            } else {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    WithdrawDatabaseHolder.instance.dao.deleteItem(walletItem)
                }
            }
        } else {
            // The counter goes up only on success, for example from 4 to 5, and the new value is
            // written to preferences under a decoded key.
            WalletManager.localCashState.value = WalletManager.localCashState.value + 1
            AppPreferences.putInt(Strings.decode("", ""), WalletManager.localCashState.value)
            // Success goes through the same onWithdrawError callback and is told apart by the
            // SUCCESS code.
            withdrawCallback?.onWithdrawError(WithdrawErrorCode.SUCCESS, walletItem)
            if (channel == Strings.decode("", "")) {
                if (walletItem.novice && (walletItem.cash == 30))
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.instance.dao.deleteItem(walletItem)
                    }
            } else {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    WithdrawDatabaseHolder.instance.dao.deleteItem(walletItem)
                }
            }
        }
    }
}
