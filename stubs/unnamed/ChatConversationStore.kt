// Stand-in for the chat framework's conversation store (not in the tree): the conversations the
// chat screens of this process held, newest first, for the history screen.
package unnamed

object ChatConversationStore {

    private val conversations = LinkedHashMap<String, ChatConversation>()

    @Synchronized
    fun register(conversation: ChatConversation) {
        conversations.remove(conversation.id)
        conversations[conversation.id] = conversation
    }

    @Synchronized
    fun find(id: String): ChatConversation? = conversations[id]

    /** Conversations that hold at least one message, newest first. */
    @Synchronized
    fun list(): List<ChatConversation> = conversations.values.filter { it.messages.isNotEmpty() }.reversed()
}
