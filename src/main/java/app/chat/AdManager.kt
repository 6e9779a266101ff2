package app.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cache.CacheManager
import app.config2.BaseViewModel
import app.data.dao.MessageDbProvider
import app.text2.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The group chat's presenter. The chat is a script in the message database: each row names the row that follows it.
 * A group shows the rows read so far, then the following ones one by one; a claimed red packet is marked opened.
 */
class AdManager(application: Application) : BaseViewModel(application) {
    val messages = MutableStateFlow<List<GroupMessage>?>(null)
    val newMessage = MutableStateFlow<GroupMessage?>(null)

    // (position, new type) of a message whose look changed
    val rangeUpdate = MutableStateFlow<Pair<Int, Int>?>(null)

    private val progressKey = StringLookup.lookup("", "")

    fun loadMessages(groupId: Int, title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = MessageDbProvider.instance.dao
            val key = progressKey + groupId
            val read = dao.findUpToId(CacheManager.getInstance().getInt(key, 1))
            messages.value = read
            var next = read.lastOrNull()?.next
            while (next != null) {
                delay(2000)
                val message = dao.findById(next).firstOrNull() ?: break
                newMessage.value = message
                CacheManager.getInstance().putInt(key, next)
                next = message.next
            }
        }
    }

    fun claimReward(messageId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            MessageDbProvider.instance.dao.updateType(messageId)
            rangeUpdate.value = position to 6
        }
    }
}
