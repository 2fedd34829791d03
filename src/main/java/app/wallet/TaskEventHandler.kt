package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.strings.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.LifecycleEvents

object TaskEventHandler : (LifecycleEvents.TaskRecord) -> Unit {
    override fun invoke(record: LifecycleEvents.TaskRecord) {
        if (record.position == Strings.decode("", "")) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                SendItemsJob()
            }
        } else if (record.position == Strings.decode("", "")) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                WalletManager.runTask(SendPlusTwoTask())
            }
        }
    }
}
