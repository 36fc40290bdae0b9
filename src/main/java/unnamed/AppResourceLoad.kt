/*
 * Runs a PageTaskCoroutine for the given template and items through executeAsync on the owner's
 * application, and emits a success Resource on the owner's eventData only when a non-null
 * DeleteResultDataModel comes back.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

suspend fun loadAppResource(
    owner: OfflineEntriesViewModel,
    properties: AsyncProperties<FormTemplate>,
    query: FormTemplate,
    items: ArrayList<Any>
) {
    val eventData = owner.eventData
    val application: Application = owner.application
    val pageTask = PageTaskCoroutine(owner, query, items)
    val data = executeAsync(application, properties, eventData, pageTask) as DeleteResultDataModel?
    if (data != null) {
        eventData.emit(Resource.Companion.success(data, properties))
    }
}
