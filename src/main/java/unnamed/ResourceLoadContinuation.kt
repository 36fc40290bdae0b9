/*
 * Continues loading the view model's current field through the field service, applies its pending
 * value, processes pinned fields, then publishes success, or a caught ApiException as an error, to
 * loadResult.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

internal suspend fun runResourceLoad(
    viewModel: ResourceHolder2,
    asyncProperties: AsyncProperties,
) {
    try {
        // With a null currentField nothing is loaded, yet success is still published.
        viewModel.currentField?.let { field ->
            val parentGroup = field.parentGroup
            CreatorApiClient.instance.fieldService().continueFieldLoad(field, parentGroup)
            field.applyValue(field.pendingValue)
            if (field.isPinned) {
                CreatorApiClient.instance.fieldService().processRecord(field)
            }
        }
        viewModel.loadResult.publish(Resource.success(true, asyncProperties))
    } catch (e: ApiException) {
        viewModel.loadResult.publish(Resource.error(e, asyncProperties))
    }
}
