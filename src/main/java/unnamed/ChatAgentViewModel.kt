/*
 * Holds the Compose-observable state of a chat-agent screen and drives its requests: messages,
 * pending attachments and row values, flags for in-flight, uploading and generating work, error
 * text and feedback. startRequest moves pending attachments and row values onto the current
 * ChatHistory, then launches a request coroutine. It keeps that Job so resetChat and
 * stopGeneration can cancel it. applyResponse stores a ConversationState, builds the avatar
 * ApiRequest from it and copies its paging and feedback values into the model.
 * uploadPendingAttachments sends the first file alone to get a conversation id before the rest,
 * and every provider access goes through resolveDataProvider, which needs dataProviderFactory set
 * beforehand.
 */
package unnamed

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.zoho.creator.chatagent.R
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

abstract class ChatAgentViewModel(
    application: Application,
    component: ComponentApplication,
) : BaseViewModel(application) {
    /**
     * Only the most recent startRequest launch is held here; resetChat and stopGeneration cancel
     * it and set it back to null.
     */
    @JvmField
    var currentRequestJob: Job? = null

    @JvmField
    val uploadTracker: EventLiveData2 = EventLiveData2()

    @JvmField
    val responseState: MutableState<ConversationState?> = mutableStateOf(null)

    @JvmField
    val chatRequest: MutableState<ApiRequest?> = mutableStateOf(null)

    @JvmField
    val conversationState: MutableState<ChatHistory> = mutableStateOf(ChatHistory())

    @JvmField
    val messages: SnapshotStateList<ChatMessage> = mutableStateListOf()

    @JvmField
    val uploadQueue: SnapshotStateList<Any> = mutableStateListOf()

    @JvmField
    val uploadProgress: MutableState<Int> = mutableStateOf(0)

    @JvmField
    val pendingRowValues: SnapshotStateList<RowValue> = mutableStateListOf()

    @JvmField
    val selectedRow: MutableState<Any?> = mutableStateOf(null)

    @JvmField
    val isAttachmentMode: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val pendingAttachments: SnapshotStateList<UploadedAttachment> = mutableStateListOf()

    @JvmField
    val errorMessage: MutableState<String?> = mutableStateOf(null)

    @JvmField
    val isRequestInFlight: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val isLoadingHistory: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val isUploading: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val isGenerating: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Resolved from string resources once, at construction time.
     */
    @JvmField
    var stoppedMessage: String = getApplication<Application>().getString(R.string.chat_agent_stopped_by_user)

    @JvmField
    val lastFeedback: MutableState<LastFeedback?> = mutableStateOf(null)

    @JvmField
    val isFeedbackEnabled: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    var dataProvider: ServiceHelper? = null

    /**
     * Must be assigned before the first resolveDataProvider call, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var dataProviderFactory: () -> ServiceHelper

    @JvmField
    var attachmentPath: String? = null

    @JvmField
    var hasMoreMessages: Boolean = false

    /**
     * Marked volatile so a write made on the main thread is visible to coroutines running on other
     * threads, such as the Dispatchers.IO block in sendMessage. stopGeneration sets it only when
     * no conversation id exists yet, and resetChat clears it.
     */
    @Volatile
    @JvmField
    var isStopRequested: Boolean = false

    @JvmField
    val uploadListener: ChatUploadListener

    /**
     * Only the ChatHistory present at construction gets uploadListener; a history assigned to
     * conversationState later does not. messages receives a copy of the items, so it is a separate
     * list from history.items.
     */
    init {
        val history = this.getConversation()
        this.uploadListener = ChatUploadListener(this)
        history.listeners.add(this.uploadListener)
        this.messages.addAll(getConversation().items)
    }

    /**
     * Creates the provider from dataProviderFactory on the first call, then returns the same
     * cached instance on later calls.
     */
    fun resolveDataProvider(): ServiceHelper {
        if (this.dataProvider == null) {
            this.dataProvider = this.dataProviderFactory.invoke()
        }
        return this.dataProvider!!
    }

    fun getResponse(): ConversationState? {
        return this.responseState.value
    }

    fun getConversation(): ChatHistory {
        return this.conversationState.value
    }

    fun isAttachmentMode(): Boolean {
        return this.isAttachmentMode.value
    }

    /**
     * Runs only when the history has both a conversation id and a session id and no request is in
     * flight. The launched Job is not stored, so resetChat and stopGeneration cannot cancel it.
     */
    fun resumeConversation() {
        val conversation = this.getConversation()
        val conversationId = conversation.conversationId
        val sessionId = conversation.sessionId
        if (conversationId == null || sessionId == null || this.isRequestInFlight.value) return

        viewModelScope.launch(block = CommandHandler(this, conversation, conversationId, sessionId, null, 3))
    }

    /**
     * Clears pending row values, the selected row, attachments, the error and attachmentPath, and
     * leaves attachment mode. It restores feedback from the last applied response and then cancels
     * and drops the tracked request.
     */
    fun resetChat() {
        pendingRowValues.clear()
        selectedRow.value = null
        pendingAttachments.clear()
        setErrorMessage(null)
        attachmentPath = null
        setAttachmentMode(false)
        isGenerating.value = false
        val conversationState = getResponse()
        setLastFeedback(conversationState?.lastFeedback)
        val conversationState2 = getResponse()
        val lastFeedback = conversationState2?.lastFeedback
        // When there is no response or no feedback, the feedback toggle ends up disabled.
        setFeedbackEnabled(lastFeedback?.isPositive ?: false)
        this.isStopRequested = false
        val requestJob = this.currentRequestJob
        if (requestJob != null) {
            requestJob.cancel(null)
        }
        this.currentRequestJob = null
    }

    /**
     * Adds an assistant placeholder, then runs ChatSendBlock on Dispatchers.IO. An ApiException
     * marks the placeholder as failed, using the exception message or a generic resource string
     * when that message is null. Any other exception reaches the caller.
     */
    suspend fun sendMessage() {
        val history = this.getConversation()
        val userMessage = ChatMessage(
            id = Clock.idSource.nextId(),
            type = 1,
            timestamp = System.currentTimeMillis(),
            content = ChatContentPart(4, "", null)
        )
        val assistantMessage = ChatMessage(
            id = Clock.idSource.nextId(),
            type = 2,
            timestamp = System.currentTimeMillis(),
            content = ProviderWrapper2(null)
        )
        // Only the assistant placeholder is added to the history.
        val items = history.items
        items.add(assistantMessage)
        // items.size - 1 is the index the placeholder was just added at: with 3 prior items, the
        // add makes the size 4 and insert receives index 3.
        history.insert(items.size - 1, assistantMessage)
        try {
            withContext(Dispatchers.IO, ChatSendBlock(this, history, userMessage, assistantMessage, null))
        } catch (e: ApiException) {
            var msg = e.message
            if (msg == null) {
                msg = this.getApplication<Application>().getString(R.string.chat_agent_error_processing_request)
            }
            history.markFailed(assistantMessage, msg, null, null)
        }
    }

    /**
     * Returns whether the input was accepted. In attachment mode the text is stored as
     * attachmentPath instead of being sent, and blank text is rejected with an error. In every
     * other case the text goes to startRequest.
     */
    fun submitMessage(message: String): Boolean {
        if (this.isAttachmentMode()) {
            if (message.isBlank()) {
                this.setErrorMessage(this.getApplication<Application>().getString(R.string.chat_agent_attachment_message_required_error))
                return false
            } else {
                this.setErrorMessage(null)
                this.attachmentPath = message
                return true
            }
        } else {
            return this.startRequest(message)
        }
    }

    fun startRequest(message: String): Boolean {
        val history = this.getConversation()
        // The attachments are copied before pendingAttachments is cleared below, so the launched
        // block still receives them.
        val attachmentsSnapshot = this.pendingAttachments.toList()
        // Blank text is refused only when attachments are pending; with no attachments, blank text
        // is still sent.
        if (attachmentsSnapshot.isNotEmpty() && message.isBlank()) {
            this.setErrorMessage(this.getApplication<Application>().getString(R.string.chat_agent_attachment_message_required_error))
            return false
        } else {
            this.setErrorMessage(null)
            if (attachmentsSnapshot.isNotEmpty()) {
                val attachments = mutableListOf<MessageAttachment>()
                for (attachment in attachmentsSnapshot) {
                    attachments.add(MessageAttachment(attachment.name, attachment.key))
                }
                history.attachments = attachments
                this.pendingAttachments.clear()
            }
            // Row values are sent with or without attachments. Each one becomes an object with
            // row_index and display_value, so two rows give a two-element JSON array string on
            // history.attachmentsJson.
            if (this.pendingRowValues.isNotEmpty()) {
                val arr = JSONArray()
                for (part in this.pendingRowValues) {
                    val obj = JSONObject()
                    obj.put("row_index", part.rowIndex)
                    obj.put("display_value", part.displayValue)
                    arr.put(obj)
                }
                history.attachmentsJson = arr.toString()
                this.pendingRowValues.clear()
            }
            // Assigning the new Job replaces any Job held here before.
            this.currentRequestJob = viewModelScope.launch(
                block = ChatRequestBlock(this, attachmentsSnapshot, history, message, null)
            )
            return true
        }
    }

    /**
     * The setters below write straight into Compose state, so observers recompose on each change.
     */
    fun setErrorMessage(message: String?) {
        this.errorMessage.value = message
    }

    fun setLastFeedback(feedback: LastFeedback?) {
        this.lastFeedback.value = feedback
    }

    fun setFeedbackEnabled(enabled: Boolean) {
        this.isFeedbackEnabled.value = enabled
    }

    fun setAttachmentMode(enabled: Boolean) {
        this.isAttachmentMode.value = enabled
    }

    /**
     * Always clears attachmentPath. With a conversation id, it cancels the local request first and
     * then launches StopGenerationBlock to stop generation for that conversation.
     */
    fun stopGeneration() {
        val history = this.getConversation()
        val conversationId = history.conversationId
        this.attachmentPath = null
        if (conversationId == null) {
            // No conversation id yet, so only the stop flag is set.
            this.isStopRequested = true
            this.isGenerating.value = true
            return
        }
        val requestJob = this.currentRequestJob
        if (requestJob != null) {
            requestJob.cancel(null)
        }
        this.currentRequestJob = null
        this.isStopRequested = false
        this.isGenerating.value = true
        val lastMessage = this.messages.lastOrNull()
        // The last message is passed on only while it is still an assistant placeholder, meaning
        // its content is ProviderWrapper2; otherwise null is passed.
        val requiredMessage = if (lastMessage != null && lastMessage.content is ProviderWrapper2) lastMessage else null
        viewModelScope.launch(
            block = StopGenerationBlock(this, requiredMessage, history, conversationId, null, 2)
        )
    }

    companion object {
        @JvmStatic
        fun applyResponse(viewModel: ChatAgentViewModel, conversationState: ConversationState) {
            viewModel.responseState.value = conversationState
            val dataProvider = viewModel.resolveDataProvider()
            val avatarId = conversationState.avatarId
            val lastFeedback = conversationState.lastFeedback
            val chatRequest = if (avatarId != null) {
                // delegateA and delegateB are cast without checks, so a provider holding other
                // types throws ClassCastException here and in the upload helpers.
                val appDataManager = dataProvider.delegateA as AppDataManager
                val appInfo = appDataManager.appInfo
                val requestedStage = appInfo.requestedStage
                val userInfo = appInfo.remoteConfig
                // Production requests get null params. Other stages always get a map with the
                // environment, plus demo_user_id unless the remote config user id is "-1".
                val additionalParams = if (requestedStage != Environment2.PRODUCTION) {
                    val params = HashMap<String, String>()
                    AnalyticsTracker.putEnvironment(AnalyticsLogger.Companion, requestedStage, params, "environment")
                    if (userInfo != null) {
                        val userId = userInfo.userId
                        if (userId != "-1") {
                            params["demo_user_id"] = userId
                        }
                    }
                    params
                } else {
                    null
                }
                ApiRequest(
                    "${ApiUrls.baseUrl()}/aiapi/v2/${appInfo.appId}/${appInfo.appDescriptionText}/chat/${appDataManager.chatId}/avatar/$avatarId",
                    ArrayList(),
                    null,
                    additionalParams
                )
            } else {
                null
            }
            viewModel.chatRequest.value = chatRequest
            viewModel.hasMoreMessages = conversationState.hasMore
            if (lastFeedback != null) {
                viewModel.setLastFeedback(lastFeedback)
                viewModel.setFeedbackEnabled(lastFeedback.isPositive)
            }
        }

        /**
         * Uploads a whole batch to an existing conversation in one call. Each returned file is
         * named by displayName, or by fileName when displayName is blank.
         */
        @JvmStatic
        suspend fun uploadAttachmentsOnce(
            viewModel: ChatAgentViewModel,
            attachments: ArrayList<*>,
            conversationId: String
        ): List<UploadedAttachment> {
            val dataProvider = viewModel.resolveDataProvider()
            val repository = dataProvider.delegateB as ChatRepository
            val appDataManager = dataProvider.delegateA as AppDataManager
            val result = (repository.api as ChatApi).uploadAttachments(appDataManager, attachments, conversationId)
            val uploadedList = mutableListOf<UploadedAttachment>()
            for (uploadedFile in result.attachments) {
                val filename = if (uploadedFile.displayName.isBlank()) uploadedFile.fileName else uploadedFile.displayName
                uploadedList.add(UploadedAttachment(filename, uploadedFile.key))
            }
            return uploadedList
        }

        /**
         * Empty input returns at once without touching the provider. Results list the first file's
         * entries, then each later response's entries in the order the responses are returned.
         */
        @JvmStatic
        suspend fun uploadPendingAttachments(
            viewModel: ChatAgentViewModel,
            attachments: ArrayList<*>,
            conversationHistory: ChatHistory
        ): List<UploadedAttachment> {
            if (attachments.isEmpty()) {
                return emptyList()
            }
            val resultList = mutableListOf<UploadedAttachment>()
            val dataProvider = viewModel.resolveDataProvider()
            // The first upload yields the conversation id that the remaining uploads use.
            val firstAttachment = listOf(attachments.first())
            val repository = dataProvider.delegateB as ChatRepository
            val appDataManager = dataProvider.delegateA as AppDataManager
            val response = (repository.api as ChatApi).uploadAttachments(appDataManager, firstAttachment, null)
            // A first response without a conversation id ends the method with an ApiException that
            // carries the generic error text.
            val conversationId = response.conversationId ?: throw ApiException(
                viewModel.getApplication<Application>().getString(R.string.chat_agent_error_processing_request),
                "conversation_id missing from upload response",
                2,
                8
            )
            // The id is written to the history before the remaining uploads start, so it stays set
            // even if a later upload fails.
            conversationHistory.conversationId = conversationId
            val directUploadedList = mutableListOf<UploadedAttachment>()
            for (uploadedFile in response.attachments) {
                val filename = if (uploadedFile.displayName.isBlank()) uploadedFile.fileName else uploadedFile.displayName
                directUploadedList.add(UploadedAttachment(filename, uploadedFile.key))
            }
            resultList.addAll(directUploadedList)
            // With 3 files, one goes up alone and the other 2 are handed to CommandHandler; with 1
            // file, the method returns after the first call.
            val remainingAttachments = attachments.drop(1)
            if (remainingAttachments.isEmpty()) {
                return resultList
            }
            // The cast checks only that the result is a List. An element of another type fails
            // only when it is read in the loop below.
            @Suppress("UNCHECKED_CAST")
            val multiUploadBlock = coroutineScope(
                CommandHandler(remainingAttachments, viewModel, conversationId, null, 4)
            ) as List<AttachmentUploadResponse>
            for (block in multiUploadBlock) {
                val tempUploadedList = mutableListOf<UploadedAttachment>()
                for (uploadedFile2 in block.attachments) {
                    val filename2 = if (uploadedFile2.displayName.isBlank()) uploadedFile2.fileName else uploadedFile2.displayName
                    tempUploadedList.add(UploadedAttachment(filename2, uploadedFile2.key))
                }
                resultList.addAll(tempUploadedList)
            }
            return resultList
        }
    }
}
