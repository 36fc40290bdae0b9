/*
 * Runs the loading request through executeAsync with the upload tracker as its state. On a
 * non-null result it binds and opens the conversation that CutoffDeleteAction left in the shared
 * reference.
 */
package unnamed

import android.app.Application

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LoadConversationsAction(private val viewModel: ChatAgentViewModel, private val properties: AsyncProperties) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.uploadTracker
        val conversationRef = Ref.ObjectRef<ConversationState?>()
        val result = executeAsync(
            viewModel.getApplication<Application>(),
            properties,
            state,
            CutoffDeleteAction(conversationRef, viewModel, null)
        )
        if (result != null) {
            val conversation = conversationRef.element
            // If the reference is still null, nothing is bound and the tracker is not set to
            // success. A conversation without an id is bound but not opened.
            if (conversation != null) {
                viewModel.bindConversation(conversation)
                state.value = Resource.success(true, properties)
                val id = conversation.id
                if (id != null) {
                    viewModel.openConversation(id)
                }
            }
        }
    }
}
