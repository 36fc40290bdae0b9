/*
 * Loads the first or next page of report records into a FormDataManager. An ApiException becomes
 * an error event on the form editor's pageEvents and a null return.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

class LoadPageAction(
    private val formEditor: FormEditor,
    private val loader: ReportRecordsLoader,
    private val properties: AsyncProperties,
    private val isFirstPage: Boolean
) {
    suspend fun run(): FormDataManager? {
        try {
            return loader.loadPage(isFirstPage, formEditor.appDataManager)
        } catch (e: ApiException) {
            formEditor.pageEvents.value = ViewModelEvent<Resource<FormDataManager>>(
                Resource.error(e, properties)
            )
            // Callers get null for a failed load; other exception types propagate.
            return null
        }
    }
}
