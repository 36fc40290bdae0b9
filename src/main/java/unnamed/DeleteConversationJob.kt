/*
 * Deletes one chat conversation for the history view model. It posts a loading state, then runs
 * the delete on the IO dispatcher and removes the conversation from the view model's list when the
 * delete returns true, then posts success. If an ApiException is thrown, it is logged and posted
 * as an error instead.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteConversationJob(
    private val viewModel: ChatAgentHistoryViewModel,
    private val properties : AsyncProperties,
    private val conversation: ChatConversation,
    private val appInfo: ViewComponent,
    
) {
    
    suspend operator fun invoke() {
        viewModel.navigationEvents.postValue(Resource.loading(properties))
        try {
            val isDeleted = withContext(Dispatchers.IO) {
                val mOne = MultiStepCoroutine(appInfo,conversation,null,3)
                mOne()
            }

            // A false result leaves the list as it is, but success is still posted.
            if (isDeleted) {
                viewModel.eventFlow.remove(conversation)
            }
            viewModel.navigationEvents.postValue(Resource.success(true, properties))
        } catch (e: ApiException) {
            e.printStackTrace()
            Logger.v("AIChatHistoryViewModel", "Error deleting conversation: ${e.message}")
            viewModel.navigationEvents.postValue(Resource.error(e, properties))
        }
    }
}
