/*
 * Refreshes the report state, loads the report on the IO dispatcher, then publishes the outcome as
 * one event. The loader writes either the loaded result or an error into its holders, and the
 * branch below picks between them.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resultPublishAction(
    coroutineScope: ReportViewModel,
    totalChange: ResultHolder2,
    asyncProperties: AsyncProperties,
) {
    val channel = coroutineScope.resultEvents
    val itemChange = ResultHolder2()
    // The state is updated from the current result before the load starts, so it is already
    // current when the load begins.
    OutputType.update(coroutineScope.reportState, coroutineScope.reportInfo, coroutineScope.currentReportResult(), true, true)
    // Load on the IO dispatcher; the task fills either totalChange or itemChange
    withContext(
        Dispatchers.IO,
        ReportLoadCoroutine(coroutineScope, totalChange, itemChange, null, 11) as suspend CoroutineScope.() -> Any?
    )
    if (itemChange.value == null) {
        // This cast assumes the loader put a ReportResult into totalChange whenever no error was
        // recorded.
        val changePositions = totalChange.value as ReportResult
        coroutineScope.applyReportResult(changePositions)
        // The result is applied to the view model before the success event is pushed.
        channel.push(ViewModelEvent(Resource.success(totalChange.value, asyncProperties)))
    } else {
        channel.push(ViewModelEvent(Resource.error(itemChange.value as ApiException, asyncProperties)))
    }
}
