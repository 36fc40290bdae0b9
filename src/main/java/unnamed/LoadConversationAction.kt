/*
 * Starts loading the conversation for one record key. It first emits a loading event tagged with
 * that key, so observers can tell which record it concerns, then hands the fetch to
 * ConversationWork through executeAsync.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadConversationAction(
    private val viewModel: ZCViewModel,
    private val parentKey: RecordKey,
    private val properties: AsyncProperties
) {
    suspend fun run() {
        viewModel.conversationLiveData.value = ViewModelEvent<Pair3<RecordKey, Resource<ZCRecordInstantiate>>>(
            Pair3(parentKey, Resource.loading<ZCRecordInstantiate>(properties))
        )
        viewModel.getApplication().executeAsync(
            properties,
            null,
            ConversationWork(viewModel, parentKey, properties, null)
        )
    }
}
