/*
 * Runs a page task through executeAsync with the result channel. A non-null result is posted as a
 * success; a null result posts nothing here.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun resourceFetchAction(
    coroutineScope: NotificationRfidViewModel,
    asyncProperties: AsyncProperties,
    resultChannel: ResultChannel,
    str: String,
    person: AbstractMarker2,
) {
    val application = coroutineScope.application
    executeAsync(
        application,
        asyncProperties,
        resultChannel,
        PageTaskCoroutine(coroutineScope, str, person, null, 26),
    )?.let {
        resultChannel.post(Resource.success(it, asyncProperties))
    }
}
