/*
 * Puts a record count into resultHolder as a Resource, taken either from the session's cached
 * count or fetched through ApiCalls.NINE. An ApiException from the fetch is logged and stored as
 * an error Resource rather than thrown.
 */
package unnamed

import android.util.Log

import com.zoho.creator.ui.base.common.Resource

class RecordCountLoader2(
	private val recordSession: FieldFormatter?,
	private val resultHolder: ResultHolder2,
	private val host: ResourceViewModel2,
	private val countResult: CounterHolder,
	private val request: AppDetails,
	private val loadParams: ViewComponent,
	private val forceRefresh: Boolean
) {
	suspend fun run() {
		val asyncProperties = this.host.asyncProperties
		val localSession = this.recordSession
		// Reuse the count already known to the session instead of fetching it again
		if (localSession != null) {
			val cachedCount = localSession.cachedCount
			// -1 means there is no cached count. A cached value is used only when the session asks
			// for it or its container is hidden; for example, 12 with containerHidden true gives
			// success(12) without a fetch.
			if (cachedCount != -1 && (localSession.useCachedCount || localSession.containerHidden)) {
				this.resultHolder.value = Resource.success(Integer.valueOf(cachedCount), asyncProperties)
				return
			}
		}
		try {
			this.countResult.value = ApiCalls.NINE.fetchRecordsCount(this.request, this.loadParams, this.recordSession, this.recordSession == null, this.forceRefresh)
			val holder = this.resultHolder
			holder.value = Resource.success(this.countResult.value, asyncProperties)
		} catch (e: ApiException) {
			val str = "Record Count Loading"
			var msg = e.message
			if (msg == null) {
				msg = ""
			}
			Log.e(str, msg)
			this.resultHolder.value = Resource.error(e, asyncProperties)
		}
	}
}
