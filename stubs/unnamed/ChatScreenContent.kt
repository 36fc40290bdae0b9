// Stand-in for the chat framework's screen content (not in the tree): what the chat screen does
// with a sent text: records it and asks the view model's reply source off the main thread.
package unnamed

open class ChatScreenContent(val viewModel: AiChatBaseViewModel, val jobs: JobProviderOnBgTm) {

    open fun send(text: String) {
        val conversation = viewModel.currentConversation()
        val message = ChatMessage(System.currentTimeMillis(), text, true, conversation.id, null, null)
        viewModel.addMessage(message)
        val replySource = viewModel.replySource ?: return
        jobs.launch {
            val reply = replySource(conversation, message) ?: return@launch
            jobs.onMain {
                // A reply that arrives after the user switched conversations stays with its own.
                if (viewModel.currentConversation() === conversation) {
                    viewModel.addMessage(reply)
                } else {
                    conversation.messages.add(reply)
                }
            }
        }
    }
}
