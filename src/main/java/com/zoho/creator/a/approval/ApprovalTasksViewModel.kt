/*
 * Loads approval task lists for one application and status, page by page, and publishes each
 * result as a Resource through a LiveData. init must run before any fetch, because zcApplication
 * is lateinit and status is dereferenced with !!. The three public loaders all call one private
 * fetch, differing only in start index: -1 for the full list, 1 for the first page of the selected
 * form, and the model's cachedRecords for later pages. A later page is merged into the model
 * already held, changing its list in place rather than replacing it.
 */
package com.zoho.creator.a.approval

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ApprovalTasksViewModel(applicationInstance: Application) : BaseViewModel(applicationInstance) {

    lateinit var zcApplication: ZCApplication
    var status: String? = null
        private set
    val approvalTasksListViewModel: MutableLiveData<Resource<ApprovalTaskListModel?>> = MutableLiveData()
    var initCompletedLoad = false
    var currentFormLinkName: String? = null
    var currentFormFilter = 0
    var singleFormCase = false

    fun init(zcApplication: ZCApplication, status: String) {
        this.zcApplication = zcApplication
        this.status = status
    }

    fun fetchApprovalTasksList(asyncProperties: AsyncProperties) {
        fetchApprovalTasksList(asyncProperties, null, -1, -1)
    }

    fun loadApprovalTaskListForForm(asyncProperties: AsyncProperties) {
        fetchApprovalTasksList(asyncProperties, currentFormLinkName, 1, 1)
    }

    fun loadMoreApprovalTaskList(asyncProperties: AsyncProperties) {
        // Needs an earlier successful load to have posted a model with data, otherwise the !!
        // throws.
        val approvalTaskListModel = approvalTasksListViewModel.value!!.data!!
        fetchApprovalTasksList(asyncProperties, currentFormLinkName, approvalTaskListModel.cachedRecords, approvalTaskListModel.cachedRecords)
    }

    private fun fetchApprovalTasksList(properties: AsyncProperties, formLinkName: String?, fromId: Int, cachedRecords: Int) {
        viewModelScope.launch {
            val value: ApprovalTaskListModel? = approvalTasksListViewModel.value?.data
            // Only a start index above 1 counts as paging, so -1 and 1 both replace the model
            // instead of merging into it.
            val loadMore = fromId > 1
            val approvalForms = executeAsync(getApplication(), properties, approvalTasksListViewModel) {
                val responseMap = ZOHOCreator.getApprovalTaskList(zcApplication, status!!, formLinkName, fromId, cachedRecords)
                var approvalTasksList = responseMap["tasklists"] as? MutableList<ZCApprovalTaskList>
                val formDisplayNames = responseMap["formdisplaynames"] as? MutableList<String>
                val formLinkNames = responseMap["formlinknames"] as? MutableList<String>
                // Cast without a null check, so a missing "loadmore" entry throws inside the async
                // block.
                var loadMoreAvailable = responseMap["loadmore"] as Boolean
                // With no form selected, paging is turned off and the model is marked
                // last-reached, which hides the footer.
                if (currentFormLinkName == null) {
                    loadMoreAvailable = false
                }
                // Worked numbers: a first load with groups of 3 and 2 tasks gives 1 + 5 = 6, and
                // the next page then starts at 6; if it brings 4 tasks the count becomes 10.
                var recordCount = if (loadMore) cachedRecords else 1
                approvalTasksList?.let {
                    for (tasksList in it) {
                        recordCount += tasksList.tasks.size
                    }
                }
                ApprovalTaskListModel(approvalTasksList, formDisplayNames, formLinkNames, !loadMoreAvailable, recordCount)
            }
            // Nothing is posted here when executeAsync returns null.
            approvalForms?.let {
                val finalList = if (loadMore) {
                    // Relies on the held model having a non-null list, just as the load-more
                    // caller does.
                    val approvalTasksList = value!!.approvalTaskList!!
                    it.approvalTaskList?.let { fetchedTaskList ->
                        if (fetchedTaskList.isNotEmpty()) {
                            // A group split across pages is joined into the last cached group
                            if (approvalTasksList.last().date == fetchedTaskList.first().date) {
                                approvalTasksList.last().tasks.addAll(fetchedTaskList.first().tasks)
                                // Dropping the merged group stops its tasks from being added a
                                // second time below.
                                fetchedTaskList.removeAt(0)
                            }
                            approvalTasksList.addAll(fetchedTaskList)
                        }
                    }
                    // The merged model takes the new cachedRecords and last-page flag.
                    value.isLastReached=it.isLastReached
                    value.cachedRecords = it.cachedRecords
                    value
                } else {
                    it
                }
                // On load-more this posts the same model object, whose list has already changed in
                // place.
                approvalTasksListViewModel.postValue(Resource.success(finalList, properties))
            }
        }
    }

    /**
     * isLastReached and cachedRecords are mutable so a merge can update the held model without
     * building a new one.
     */
    class ApprovalTaskListModel(
        val approvalTaskList: MutableList<ZCApprovalTaskList>?,
        val formDisplayNames: List<String>?,
        val formLinkNames: List<String>?,
        var isLastReached: Boolean,
        var cachedRecords: Int
    )

    companion object

}
