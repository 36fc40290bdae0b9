/*
 * Loads one page of lookup records for a form field and publishes them to the runner's live data
 * as a success resource with the given properties.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource

class LoadPropertiesCoroutine2(
    private val runner: LookupTaskRunner,
    private val field: FormField,
    private val context: Context,
    private val properties: AsyncProperties,
) {
    suspend fun invokeSuspend(): Unit {
        ArrayList<Any>()
        // On the first page (empty page token) of an offline-capable, non-integration field,
        // offline mode resets the loader and uses its cached records, while online mode fetches
        // with the offline flag false. Every other case fetches with the offline flag taken from
        // the context.
        val x = if (runner.loader.pageToken.isEmpty() && OfflineFormUtils.supportsOffline(field.form, field) && field.type != FieldType.INTEGRATION) {
            if (ZCBaseUtil.isOfflineMode(context)) {
                runner.loader.apply {
                    loadedRecords.clear()
                    isLoaded = false
                    hasMore = false
                }.cachedRecords
            } else {
                runner.loader.fetch(runner.form, true, false)
            }
        } else {
            runner.loader.fetch(runner.form, true, ZCBaseUtil.isOfflineMode(context))
        }
        // A cancelled load job yields an empty list. Otherwise the records are submitted to the
        // loader and its current list is read back.
        runner.records = if (runner.loadJob.isCancelled) ArrayList() else runner.loader.apply { submit(x) }.currentList()
        runner.resultLiveData.update(Resource.success(runner.records, properties))
    }
}
