/*
 * Once the wallet config loads, inserts withdraw items on an IO coroutine scoped to the process
 * lifecycle, like SendItemsTask. Its base item turns off the seventh boolean flag and turns on the
 * tenth. A matching channel adds the manager's built wallet items, and failure does nothing.
 */
package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import BradaNia.lifecycleScopeOf
import app.strings.StringDecoder
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendPlusTwoTask : WalletRequestCallback {
    override fun onSucceeded() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner).launch(Dispatchers.IO) {
            val adManager = WalletManager
            // The view count falls back to 5 when the first config or its additional data is null,
            // e.g. with no config loaded.
            val itemsToInsert = mutableListOf<WithdrawItem>(
                WithdrawItem(
                    0,
                    30,
                    30,
                    adManager.getFirstWalletConfig()?.additional?.flag,
                    1,
                    adManager.getFirstWalletConfig()?.additional?.needViewCount
                        ?: 5,
                    false,
                    false,
                    false,
                    true
                )
            )
            if (getChannel() == StringDecoder.decrypt("", "")) itemsToInsert.addAll(
                adManager.buildWalletItems()
            )
            // Items are inserted one at a time in list order.
            for (item in itemsToInsert) {
                WithdrawDatabaseHolder.instance.getDao().insertItem(item)
            }
        }
    }

    override fun onFailed() {}
}
