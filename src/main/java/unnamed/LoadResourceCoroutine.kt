/*
 * Posts a loading event, builds a LayoutSubtree on the IO dispatcher, and then posts either
 * success with that subtree or an error carrying the AppException. Every event carries the same
 * loadingIndicators.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

suspend fun loadResourceCoroutine(
    viewModel: DatePickerViewModel,
    loadingIndicators: AsyncProperties,
    componentInstanceId: ComponentInstanceId,
    source: ArrayList<*>,
    pruneThreads: Boolean,
    fieldConfig: FormFieldConfig,
    thresholds: ThresholdsConfig?
) {
    val events = viewModel.resultEvents;
    events.post(ViewModelEvent(Resource.loading(loadingIndicators)));
    try {
        val fetchBlock = FetchResultBlock(viewModel, componentInstanceId, source, pruneThreads, fieldConfig, thresholds, null);
        val result = CoroutineLauncher.runWithContext(IoDispatcher.instance, fetchBlock);
        val layoutSubtree = result as LayoutSubtree;
        events.post(ViewModelEvent(Resource.success(layoutSubtree, loadingIndicators)));
    } catch (e: AppException) {
        events.post(ViewModelEvent(Resource.error(e, loadingIndicators)));
    }
}
