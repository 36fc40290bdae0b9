// Stand-in for the message model of the chat framework the chat agent screen is built on (its
// classes are not in the tree); only what the app's chat screen uses.
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** One chat message; [conversationId] is the conversation (or form) it answers. */
class ChatMessage(
    val timestamp: Long,
    val text: String,
    val isUser: Boolean,
    val conversationId: String?,
    val content: Any?,
    val attachment: Any?,
)

/** A conversation: its id and its messages in order, observed by the screen. */
class ChatConversation(val id: String) {
    val messages: SnapshotStateList<ChatMessage> = mutableStateListOf()
}

/** Message content made of several parts (text, forms, ...). */
class GroupedContent(val items: List<Any>)

/** A form the agent offers in a message; [formData] keys it (null before it is filled). */
class FormMessage(val formData: FormData?) {
    class FormData(val key: String, val values: Map<String, String>)
}
