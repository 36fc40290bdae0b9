/*
 * Sends a chat message through the owner view model's data provider, passing the history, the
 * message item and two callback objects built from the history and the last message item.
 */
package unnamed

class CollectSuspendLambda(
    val owner: ChatAgentViewModel,
    val value: ChatHistory,
    val properties: MessageItem,
    val integerResourceCache: MessageItem
) {
    suspend fun invokeSuspend() {
        val it = this.owner

        val streamListener = CallbackDispatcher(4, this.value, this.integerResourceCache)
        val resolveStringsLambda = ComposeContentLambda4(it, this.value, this.integerResourceCache, 11)

        it.getDataProvider().sendChatMessage(
            this.value,
            this.properties,
            streamListener,
            resolveStringsLambda
        )
    }
}
