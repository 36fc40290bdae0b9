package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

/**
 * The chat agent history's load (ChatAgentHistoryViewModel.loadProperties runs it in the view model's scope):
 * the conversations of the view model's source go to itemHistory and, as a success, to
 * pendingEvents, after a loading state.
 */
object ChatHistoryLoader {
    @JvmStatic
    suspend fun load(viewModel: ChatAgentHistoryViewModel, request: AsyncProperties) {
        // Without a source (no component session) nothing is loaded.
        val source = viewModel.formConfig ?: return
        viewModel.isBusy.value = true
        viewModel.pendingEvents.value = Resource.loading(request)
        try {
            val conversations = source.loadConversations()
            viewModel.itemHistory = ArrayList<Any?>(conversations)
            viewModel.pendingEvents.value = Resource.success(conversations, request)
        } finally {
            viewModel.isBusy.value = false
        }
    }
}
