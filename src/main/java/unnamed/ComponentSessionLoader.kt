/*
 * Runs executeAsync against the view model's result flow. When a result comes back, its diff and
 * uiModel are stored in a new holder on the session info.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class ComponentSessionLoader(
    private val owner: OfflineEntriesViewModel,
    private val properties: AsyncProperties
) {
    suspend operator fun invoke() {
        executeAsync(
            owner.getApplication(),
            properties,
            owner.resultFlow,
            ViewModelCoroutineLambda(owner, null, 29)
        )?.let { result ->
            owner.getComponentSessionInfo()?.uiModelHolder = ComponentUIModelHolder().apply {
                diff = result.diff
                uiModel = result.uiModel
            }
            // The holder is assigned before success is posted. A null result posts nothing, and a
            // null session info skips only the holder.
            owner.resultFlow.post(Resource.success(result, properties))
        }
    }
}
