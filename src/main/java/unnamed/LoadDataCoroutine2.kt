/*
 * Runs a suspend task through executeAsync, which reports on the selection event live data. Only a
 * non-null event updates anything: the data source gets the account and an entry updated from the
 * holder's value, the pending selection is cleared, and success is posted.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun loadDataCoroutine2(
    viewModel: SectionListViewModel,
    properties: AsyncProperties,
    dataSource: DataSourceWrapper,
    account: AccountInfo2,
    source: ComponentsSourceInfo
) {
    val eventLiveData = viewModel.selectionEventLiveData
    val holder = ResultHolder2()
    val event = executeAsync(viewModel.getApplication(), properties, eventLiveData, SuspendTask(holder, viewModel, source, null, 10))
    if (event != null) {
        val appModel = holder.value
        dataSource.account = account
        dataSource.updateEntry(appModel as ComponentsSourceInfo)
        viewModel.pendingSelection = null
        eventLiveData.l(Resource.success(event, properties))
    }
}
