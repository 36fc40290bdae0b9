// Stand-in for the chat agent's conversation-history client (not in the tree): lists the
// conversations of ChatConversationStore on the given dispatcher.
package unnamed

import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChatHistorySource(val componentSessionInfo: ZCComponentSessionInfo, private val dispatcher: CoroutineDispatcher) {

    suspend fun loadConversations(): List<ChatConversation> = withContext(dispatcher) { ChatConversationStore.list() }
}
