/*
 * Sends a user chat message. It clears the last feedback, appends the user message and a
 * placeholder reply to the chat history, then runs the exchange on the main context. If that run
 * throws ApiException, the attachments go back to the front of the pending list, and the
 * placeholder is marked failed with the error text, keeping the text and attachments with it.
 */
package unnamed

import com.zoho.creator.chatagent.R

class ChatMessageSender(
	private val chatController: ChatAgentViewModel,
	private val attachments: List<UploadedAttachment>,
	private val messageList: ChatHistory,
	private val text: String
) {

	suspend fun send() {
		this.chatController.setLastFeedback(null)
		this.chatController.setFeedbackEnabled(false)

		val hasAttachments = this.attachments.isNotEmpty()
		val messageId = Clock.instance.nextId()

		val userMessage = if (hasAttachments) {
			var lst = CollectionUtil2.sizeOr(this.attachments, 10)
			val arrayList = ArrayList<AIChatAttachment>(lst)
			for (attachment in this.attachments) {
				arrayList.add(AIChatAttachment(attachment.getName(), attachment.getKey()))
			}
			MessageItem(messageId, 1, System.currentTimeMillis(), TextMessageContent(4, this.text, arrayList))
		} else {
			MessageItem(
				messageId, 1, System.currentTimeMillis(), TextMessageContent(4, this.text, null))
		}

		val items = this.messageList.getItems()
		// The item is added to the list first, so items.size - 1 is the index it now holds, and
		// insertAt is told that position.
		items.add(userMessage)
		this.messageList.insertAt(items.size - 1, userMessage)

		val thinkingId = Clock.instance.nextId()
		// Placeholder reply item of type 2, built with a null FileBody. LoopCoroutine receives it,
		// and markFailed targets it on error.
		val fb = MessageItem(
			thinkingId, 2, System.currentTimeMillis(), ProviderWrapper2(null as FileBody?))
		items.add(fb)
		this.messageList.insertAt(items.size - 1, fb)

		// Map attachments to AIChatAttachment if present; else null
		val aiAttachments = if (this.attachments.isNotEmpty()) {
			var lst = CollectionUtil2.sizeOr(this.attachments, 10)
			val mapped = ArrayList<AIChatAttachment>(lst)
			for (attachment in this.attachments) {
				mapped.add(AIChatAttachment(attachment.getName(), attachment.getKey()))
			}
			mapped
		} else {
			null
		}

		try {
			CoroutineLauncher.runOn(DefaultContext.mainContext, LoopCoroutine(this.chatController, this.messageList, userMessage, fb, this.text, aiAttachments, null))
		} catch (e: ApiException) {
			if (this.attachments.isNotEmpty()) {
				val pa = this.chatController.getPendingAttachments()
				pa.addAll(0, this.attachments)
			}
			val error = e.message
				?: this.chatController.getApplication().getString(R.string.chat_agent_error_processing_request)
			this.messageList.markFailed(fb, error, this.text, aiAttachments)
		}
	}
}
