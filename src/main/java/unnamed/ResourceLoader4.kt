/*
 * Marks the session status as loading, then fetches the resource for owner and node, mapping any
 * url to the given spec.
 */
package unnamed

import com.zoho.creator.ui.base.common.GenericResource
import com.zoho.creator.ui.base.common.ResourceStatus

suspend fun SessionBinding.resourceLoad(spec: String) {
    status.postValue(GenericResource(ResourceStatus.LOADING, null, null))
    RecordSummaryRenderer.fetchResource(
        owner,
        node
    ) { url -> spec }
}
