/*
 * Runs the AI app creation repository calls for viewModel.workspaceName in two styles. Three
 * methods publish LOADING, run the call on Dispatchers.IO, then publish SUCCESS with a value or
 * ERROR with the ApiException in a ViewModel holder. Three others just return the repository
 * result on the caller's dispatcher, with no status changes.
 */
package unnamed

import com.zoho.creator.ui.base.common.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads workspace data from the repository and updates ViewModel state. */
class WorkspaceLoadCoroutine(
    private val viewModel: AiAppCreationViewModel,
    private val source: ItemListSource,
) {
    suspend fun loadWithStatus() {
        // Only the repository call moves to Dispatchers.IO; every holder write happens on the
        // caller's context.
        viewModel.statusHolder.value = ResourceStatusHolder(ResourceStatus.LOADING, null, null)
        // Only ApiException is caught; any other exception propagates and leaves the holder at
        // LOADING.
        try {
            val result = withContext(Dispatchers.IO) {
                CreatorApiClient.getAiAppCreationRepository()
                    .loadWithCache(workspaceName = viewModel.workspaceName, transformation = source, isLoggingEnabled = true)
            }
            viewModel.statusHolder.value = ResourceStatusHolder(ResourceStatus.SUCCESS, result, null)
        } catch (e: ApiException) {
            e.printStackTrace()
            viewModel.statusHolder.value = ResourceStatusHolder(ResourceStatus.ERROR, null, e)
        }
    }

    suspend fun loadWithSuccessFlag() {
        viewModel.resultChannel.value = ResourceStatusHolder(ResourceStatus.LOADING, null, null)
        try {
            val result = withContext(Dispatchers.IO) {
                CreatorApiClient.getAiAppCreationRepository()
                    .requestByPath(workspaceName = viewModel.workspaceName, endpoint = source, caller = null)
            }
            // sourceHolder is filled before resultChannel reports true, so anything reacting to
            // the flag finds the data already set.
            viewModel.sourceHolder.value = ResourceStatusHolder(ResourceStatus.SUCCESS, result, null)
            viewModel.resultChannel.value = ResourceStatusHolder(ResourceStatus.SUCCESS, true, null)
        } catch (e: ApiException) {
            e.printStackTrace()
            viewModel.resultChannel.value = ResourceStatusHolder(ResourceStatus.ERROR, null, e)
        }
    }

    /**
     * These three skip the status holders and the switch to Dispatchers.IO, and let any exception
     * reach the caller.
     */
    suspend fun loadWorkspaceDetails() =
        CreatorApiClient.getAiAppCreationRepository()
            .loadWithCache(workspaceName = viewModel.workspaceName, transformation = source, isLoggingEnabled = true)

    suspend fun loadRequestDetails() =
        CreatorApiClient.getAiAppCreationRepository()
            .requestByPath(workspaceName = viewModel.workspaceName, endpoint = source, caller = null)

    suspend fun loadSpecDetails() =
        CreatorApiClient.getAiAppCreationRepository()
            .requestBySpec(workspaceName = viewModel.workspaceName, spec = source)

    /**
     * Shares sourceHolder with loadWithSuccessFlag, so whichever finishes last leaves its result
     * there; the flag goes to specResultChannel instead.
     */
    suspend fun loadDefaultWithSuccessFlag() {
        viewModel.specResultChannel.value = ResourceStatusHolder(ResourceStatus.LOADING, null, null)
        try {
            val result = withContext(Dispatchers.IO) {
                CreatorApiClient.getAiAppCreationRepository()
                    .requestBySpec(workspaceName = viewModel.workspaceName, spec = source)
            }
            viewModel.sourceHolder.value = ResourceStatusHolder(ResourceStatus.SUCCESS, result, null)
            viewModel.specResultChannel.value = ResourceStatusHolder(ResourceStatus.SUCCESS, true, null)
        } catch (e: ApiException) {
            e.printStackTrace()
            viewModel.specResultChannel.value = ResourceStatusHolder(ResourceStatus.ERROR, null, e)
        }
    }
}
