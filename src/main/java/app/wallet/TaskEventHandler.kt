/*
 * Dispatches a task record by its position, starting background wallet work for two decoded
 * position values and doing nothing for any other record.
 */
package app.wallet

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.strings.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.TaskRecord

object TaskEventHandler : (TaskRecord) -> Unit {
    override fun invoke(record: TaskRecord) {
        if (record.position == Strings.decode("", "")) {
            // The process-wide lifecycle scope ties the job to the app process rather than to one
            // screen, and the IO dispatcher keeps it off the main thread.
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                SendItemsJob.execute()
            }
        } else if (record.position == Strings.decode("", "")) {
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                WalletManager.runTask(SendPlusTwoTask())
            }
        }
    }
}
