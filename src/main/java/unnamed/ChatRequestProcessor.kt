/*
 * Runs a batch of chat requests off the main thread and puts each processed result into chatItems,
 * in the slot of the placeholder item at the same index. It then sends any pending image path as a
 * follow-up message. On failure the placeholders are removed and an error item is appended to the
 * history, while isSendLoading is held true for the whole run.
 */
package unnamed

import android.app.Application
import com.zoho.creator.chatagent.R
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatAgentViewModel.processChatRequests(
    newItems: ArrayList<Any>,
    finalList: ChatHistory,
    requestsToProcess: ArrayList<Any>
) {
    isSendLoading = true
    try {
        @Suppress("UNCHECKED_CAST")
        val processedResults = withContext(Dispatchers.IO) {
            processAssistantMessagesAndGetChatItems(finalList, requestsToProcess)
        } as List<Any>

        for (i in newItems.indices) {
            // Placeholders are matched by equality in chatItems, so one that is already gone, or a
            // result list shorter than newItems, leaves that slot unchanged.
            val targetIndex = chatItems.indexOf(newItems[i])
            if (targetIndex != -1 && i < processedResults.size) {
                chatItems[targetIndex] = processedResults[i]
            }
        }

        // Returning here still runs the finally block, so the loading flag is cleared even when no
        // image is pending.
        val pathValue = currentImagePath ?: return
        currentImagePath = null
        submitMessage(pathValue)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it does not become an error item in the history.
        throw e
    } catch (e: Exception) {
        for (item in newItems) {
            chatItems.remove(item)
        }
        val message = e.message ?: getApplication<Application>()
            .getString(R.string.chat_agent_error_processing_request)
        finalList.add(MessageItem(
            ChatItem2.getCurrentTimeStamp(),
            2,
            System.currentTimeMillis(),
            ErrorMessage2(null, message, null)
        ))
    } finally {
        isSendLoading = false
    }
}
