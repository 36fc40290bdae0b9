/*
 * Supplies a report view model's list from an offline form instead of from paged loads. Each load
 * or reload rebuilds the offline form from the view model's component form through
 * CreatorApiClient.buildOfflineForm, and the row accessors read the ReportRecordsLoader that the
 * view model returns. setViewModel must run before any other call, because baseViewModel is
 * lateinit.
 */
package com.zoho.creator.app

import com.zoho.creator.ui.base.common.Resource

import unnamed.Action
import unnamed.CreatorApiClient
import unnamed.EmptyMetadata
import unnamed.ListUtils
import unnamed.ListViewModelProvider
import unnamed.RecordPage
import unnamed.ReportRecordsLoader
import unnamed.ReportViewModel
import unnamed.ResultWrapper
import unnamed.RowsLoader
import unnamed.addRows

class ListViewModelHelperImplForOfflineEntries : ListViewModelProvider {

    lateinit var baseViewModel : ReportViewModel

    /**
     * Returns a single RecordPage built from the rebuilt form's count, records, page number and
     * all-loaded flag. The reload and pageNumToLoad arguments are not used. A form with no view
     * records passes null in place of an empty list.
     */
    override suspend fun loadList(reload: Boolean, pageNumToLoad: Int): ResultWrapper<RecordPage<ViewRecordsData>, EmptyMetadata> {
        val component = baseViewModel.getComponentModel()
        val appComponent = component?.form
        // The !! throws when the view model has no component or the component has no form.
        val offlineFormFromComponent = CreatorApiClient.buildOfflineForm(appComponent!!, false)
        val newListOfRecords = offlineFormFromComponent.viewRecordsData
        val recordPage = RecordPage(offlineFormFromComponent.recordCount, offlineFormFromComponent.records, offlineFormFromComponent.pageNumber, false, if(ListUtils.hasItems(newListOfRecords)) newListOfRecords else null, offlineFormFromComponent.isAllLoaded(), offlineFormFromComponent.formName)
        return ResultWrapper(null, recordPage, EmptyMetadata(null), null)
    }

    override suspend fun reloadList(reload: Boolean, pageNumToLoad: Int) {
        val component = baseViewModel.getComponentModel()
        val appComponent = component?.form
        val offlineFormFromComponent = CreatorApiClient.buildOfflineForm(appComponent!!, false)
        // Reuses the async properties of the resource already in listResourceLiveData, so a value
        // must have been posted before this call. The rebuilt form is then published as a success
        // Action.
        val asyncProperties = baseViewModel.listResourceLiveData.value!!.asyncProperties
        baseViewModel.listResourceLiveData.value = Resource.Companion.success(Action(offlineFormFromComponent, false, false), asyncProperties)
    }

    override fun getViewModel() = baseViewModel

    override fun setViewModel(viewModel: ReportViewModel) {
        baseViewModel = viewModel
    }

    override fun addPendingRows(rowsLoader: RowsLoader?) {
        if(rowsLoader != null){
            val reportRecordsLoader = baseViewModel.getComponent() as ReportRecordsLoader
            reportRecordsLoader.addRows(rowsLoader)
        }
    }

    /**
     * Loading more rows is not offered for offline entries, and any caller gets
     * UnsupportedOperationException.
     */
    override suspend fun loadAllRows(reload: Boolean): Any?{
        throw UnsupportedOperationException("Load more is not supported")
    }

    override fun isAllRowsLoaded(): Boolean {
        val reportRecordsLoader = baseViewModel.getReport() as ReportRecordsLoader
        return reportRecordsLoader.isAllLoaded()
    }

    /**
     * Counts only the records held in memory, so this total always equals the number of loaded
     * rows.
     */
    override fun getTotalRowsCount(): Int {
        val reportRecordsLoader = baseViewModel.getReport() as ReportRecordsLoader
        return reportRecordsLoader.records.size
    }

    override fun getLoadedRows(): MutableList<ViewRecordsData?> {
        val reportRecordsLoader = baseViewModel.getComponent() as ReportRecordsLoader
        return reportRecordsLoader.records
    }

    override fun clearPendingRows() {
        val reportRecordsLoader = baseViewModel.getComponent() as ReportRecordsLoader
        reportRecordsLoader.clearPendingRows()
    }

}
