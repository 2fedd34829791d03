package app.messages2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.groupchat.db.PrefilledDbProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group chat's messages, read from the prefilled MessageDatabase: the first message at once ([messages]), then the
 * next _id every [REVEAL_INTERVAL] ms ([newMessage]) until the table has no more. An opened red packet becomes type 6
 * in the table and at its row ([rangeUpdates]: row position and new type).
 */
class MessageListViewModel(application: Application) : BaseViewModel(application) {

    val messages = MutableStateFlow<List<GroupMessage>?>(null)
    val newMessage = MutableStateFlow<GroupMessage?>(null)
    val rangeUpdates = MutableStateFlow<Pair<Int, Int>?>(null)

    /** [type] and [title] name the chat the screen shows (its index in the chat list and its name). */
    fun loadMessages(type: Int, title: String) {
        viewModelScope.launch {
            var shownId = 1
            messages.value = withContext(Dispatchers.IO) { PrefilledDbProvider.dao.findUpToId(shownId) }
            while (true) {
                delay(REVEAL_INTERVAL)
                val next = withContext(Dispatchers.IO) { PrefilledDbProvider.dao.findById(shownId + 1) }
                if (next.isEmpty()) break
                shownId++
                newMessage.value = next[0]
            }
        }
    }

    /** The red packet [id] at row [position] was opened: type 6 (locked) in the table, then at the row. */
    fun reportReward(id: Int, position: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { PrefilledDbProvider.dao.updateType(id) }
            rangeUpdates.value = Pair(position, 6)
        }
    }

    companion object {
        private const val REVEAL_INTERVAL = 2000L
    }
}
