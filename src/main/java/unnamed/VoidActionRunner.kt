/*
 * Reports the host's task on its result channel as loading, then as success or error. The task
 * runs through executeAsync with no result channel, so only this class posts its states. An
 * ApiException becomes an error event, and other exceptions are not caught here.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

class VoidActionRunner(
	private val host: DatePickerViewModel,
	private val properties: AsyncProperties,
	private val request: CalendarSelectionState,
	private val isRetry: Boolean
) {

	suspend fun run() {
		this.host.getResultChannel().post(ViewModelEvent(Resource.loading<Void?>(this.properties)))
		try {
			executeAsync(this.host.getApplication(), this.properties, null as ResultChannel?, SuspendTaskLambda(this.request, this.host, this.isRetry, null, 1))
			this.host.getResultChannel().post(ViewModelEvent(Resource.success<Void?>(null, this.properties)))
		} catch (e: ApiException) {
			this.host.getResultChannel().post(ViewModelEvent(Resource.error<Void?>(e, this.properties)))
		}
	}
}
