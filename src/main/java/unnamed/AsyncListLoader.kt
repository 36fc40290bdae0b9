/*
 * Runs as a coroutine body that loads a list through executeAsync, with the view model's items
 * state as the LiveData it updates and a ListFetchTask holding a shared reference from which the
 * result is read afterwards.
 */
package unnamed

import android.app.Application

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class AsyncListLoader(
    private val r: ListViewModel,
    private val s: AsyncProperties
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val listData = r
        val asyncLiveData = listData.itemsState
        val wrappedResponse = Ref.ObjectRef<Any?>()
        val hasData = executeAsync(
            listData.getApplication<Application>(),
            s,
            asyncLiveData,
            ListFetchTask(wrappedResponse, listData, null, 5)
        )

        // Only a true result publishes the list; a false or null result leaves items and the state
        // untouched here.
        if (hasData == true) {
            listData.items = wrappedResponse.element as List<Any?>?
            listData.visibleItems = listData.items
            asyncLiveData.postValue(Resource.success(true, s))
        }
    }
}
