/*
 * Reloads the owner's comments from childrenLoader and reports the outcome through loadResult.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

internal suspend fun OwnerFragment.fetchCommentsCoroutine(
    properties: AsyncProperties
) {
    val listBundle = loadResult
    val mutableList = items
    try {
        val resultBundle = childrenLoader!!.collectChildren()
        // A null result leaves the old items in place but still reports success; an ApiException
        // reports an error instead.
        if (resultBundle != null) {
            mutableList.clear()
            mutableList.addAll(resultBundle)
        }
        listBundle.value = Resource.success(true, properties)
    } catch (e: ApiException) {
        listBundle.value = Resource.error(e, properties)
    }
}
