/*
 * Runs a Boolean task through executeAsync, which reports on the host's result channel, and posts
 * a success Resource carrying true only when the task returns true.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

class BooleanResultLoader(
	private val host: AppListViewModel,
	private val properties: AsyncProperties
) {

	suspend fun run() {
		if (executeAsync<Boolean>(this.host.application, this.properties, this.host.getResultChannel(), CoroutineBody2(this.host, null, 25)) == true) {
			this.host.getResultChannel().post(Resource.success<Boolean>(true, this.properties))
		}
	}
}
