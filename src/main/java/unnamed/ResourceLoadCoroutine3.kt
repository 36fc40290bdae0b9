/*
 * Publishes a LOADING resource, then hands url to RecordSummaryRenderer.fetchResource along with
 * this binding's config and connection.
 */
package unnamed

import com.zoho.creator.ui.base.common.GenericResource
import com.zoho.creator.ui.base.common.ResourceStatus

suspend fun SessionBinding.loadResource(url: String) {
    resourceState.publish(GenericResource(ResourceStatus.LOADING, null, null))
    RecordSummaryRenderer.fetchResource(config, connection, ResourceLoadTask(this, url))
}
