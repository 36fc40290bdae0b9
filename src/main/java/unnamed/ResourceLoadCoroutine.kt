/*
 * Loads a record response on the IO dispatcher and reports progress through the view model's event
 * channel as a loading event and then a success or error event. Each event carries the properties
 * and both field choices, so listeners can tell which pair of choices the result belongs to.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceLoadCoroutine(
    val viewModel: ResourceViewModel,
    val properties: AsyncProperties,
    val firstChoice: FieldChoice,
    val secondChoice: FieldChoice,
    val recordInfo: RecordInfo,
    val flag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val avm = viewModel.loadEvents
        avm.post(ViewModelEvent(ResourceResult(Resource.loading(properties), firstChoice, secondChoice)))
        try {
            // Only ApiException becomes an error event; the IllegalArgumentException thrown for a
            // repository that is not a RecordRepository escapes, so loading stays the last event
            // posted.
            val response = withContext(Dispatchers.IO) {
                val repository = viewModel.repository
                if (repository !is RecordRepository) {
                    throw IllegalArgumentException()
                }
                RecordResponse(repository, recordInfo, secondChoice.getSoValue(), flag, firstChoice.getDoValue(), null)
            }
            avm.post(ViewModelEvent(ResourceResult(Resource.success(response, properties), firstChoice, secondChoice)))
        } catch (e: ApiException) {
            avm.post(ViewModelEvent(ResourceResult(Resource.error(e, properties), firstChoice, secondChoice)))
        }
    }

}
