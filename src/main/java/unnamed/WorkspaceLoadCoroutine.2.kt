/*
 * Loads a workspace and reports its status. Variant 0 fetches it from the store by the host's
 * workspace name and the query. Variant 1 posts LOADING, runs variant 0, then posts SUCCESS with
 * the workspace, or ERROR carrying a ServiceException.
 */
package unnamed

import com.zoho.creator.ui.base.common.ResourceStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkspaceLoadCoroutine(
    private val host: WorkspaceViewModel,
    private val state: WorkspaceQuery,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> loadWorkspace()
        else -> loadAndPublish()
    }

    private suspend fun loadWorkspace(): Any? {
        return AppServices.workspaceStore().loadWorkspace(host.workspaceName, state)
    }

    // Posts LOADING, then SUCCESS with the loaded workspace or ERROR with the failure.
    private suspend fun loadAndPublish() {
        host.workspaceState.l(WorkspaceResult(ResourceStatus.LOADING, null, null))
        try {
            // The nested instance runs on Dispatchers.IO, and its result is cast to Workspace
            // before publishing.
            val value = withContext(Dispatchers.IO, WorkspaceLoadCoroutine(host, state, 0)) as Workspace
            host.workspaceState.l(WorkspaceResult(ResourceStatus.SUCCESS, value, null))
        } catch (e: ServiceException) {
            e.printStackTrace()
            host.workspaceState.l(WorkspaceResult(ResourceStatus.ERROR, null, e))
        }
    }
}
