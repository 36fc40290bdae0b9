/*
 * Sends a chat message through the view model's data provider, passing the history, the item given
 * as messageId, and two callback objects built from the remaining arguments.
 */
package unnamed

suspend fun fetchPageCoroutine(
    chatAgentViewModel: ChatAgentViewModel,
    chatHistory: ChatHistory,
    messageId: MessageItem,
    messageItem: MessageItem,
    messageType: String?,
    attachmentUrls: List<*>?
) {
    val nb = chatAgentViewModel.getDataProvider();
    val w = MultiCaseLambda3(chatHistory, messageItem, chatAgentViewModel, 2);
    val m = ComposeLambda7(chatAgentViewModel, chatHistory, messageItem, messageType, attachmentUrls, 5);
    nb.sendChatMessage(chatHistory, messageId, w, m);
}
