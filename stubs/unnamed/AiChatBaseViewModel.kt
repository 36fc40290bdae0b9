// Stand-in for the view model of the chat framework the chat agent screen is built on (not in the
// tree): holds the current conversation and hands sends and history requests to the screen.
package unnamed

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import java.util.UUID

open class AiChatBaseViewModel(application: Application) : AndroidViewModel(application) {

    private val conversation = mutableStateOf(ChatConversation(UUID.randomUUID().toString()))

    init {
        ChatConversationStore.register(conversation.value)
    }

    /** Set by the screen: opens the conversation history. */
    var onOpenHistory: (() -> Unit)? = null

    /** Set by the base fragment: sends a text typed by the user. */
    var sendHandler: ((String) -> Unit)? = null

    /** Answers a sent message (the agent service); without one, sent messages are only recorded. */
    var replySource: (suspend (ChatConversation, ChatMessage) -> ChatMessage?)? = null

    /** Set by the screen: the agent (the app's chat component) the service calls go to. */
    var agent: (() -> Any?)? = null

    /** The latest request started for the screen. */
    var currentRequestJob: kotlinx.coroutines.Job? = null

    fun currentConversation(): ChatConversation = conversation.value

    /** Switches to the conversation [id] (picked in the history). */
    fun openConversation(id: String) {
        if (id != conversation.value.id) {
            val picked = ChatConversationStore.find(id) ?: ChatConversation(id).also { ChatConversationStore.register(it) }
            conversation.value = picked
        }
    }

    fun addMessage(message: ChatMessage) {
        conversation.value.messages.add(message)
    }

    /** Blank text is not sent. */
    fun submit(text: String): Boolean {
        val handler = sendHandler ?: return false
        if (text.isBlank()) return false
        handler(text.trim())
        return true
    }

    fun openHistory() {
        onOpenHistory?.invoke()
    }

    /** A form of [form] was submitted: the conversation gets [reply]. */
    open fun startFlow(form: FormMessage, reply: ChatMessage) {
        addMessage(reply)
    }
}
