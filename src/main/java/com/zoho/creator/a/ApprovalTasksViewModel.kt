/*
 * Holds paged approval task lists fetched through ZOHOCreator.getApprovalTaskList, along with the
 * form names and counters that drive paging. A caller sets state and status, then calls
 * executeAsyncTask. That method runs one loader inside executeAsync on a main-thread scope and
 * reports progress through asyncStatus. loadInit resets the paging counters and fetches the first
 * page, loadMore appends the next page, and loadInitial fetches the whole list together with form
 * names. init must run first, because every loader reads zcApplication.
 */
package com.zoho.creator.a

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCApprovalTask
import com.zoho.creator.framework.model.components.ZCApprovalTaskList
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ApprovalTasksViewModel(applicationInstance: Application) : AndroidViewModel(applicationInstance) {

    private lateinit var zcApplication: ZCApplication
    private val mainThreadCoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Stays 0 until the first task, is set to 1 when a load starts and to 2 once executeAsync
     * returns, so observers can tell running from finished.
     */
    val asyncStatus = MutableLiveData<Int>(0)

    var state: Int = 0
    var status: String? = null
    var approvalTasks: ArrayList<ZCApprovalTaskList>? = null
        private set
    var initCompletedLoad = false
    var singleFormCase = false
    var formLinkNames: ArrayList<String>? = null
        private set
    var formDisplayNames: ArrayList<String>? = null
        private set
    var currentFormLinkName: String? = null
    var currentFormFilter: Int = 0
    var noMoreRecordsLeft = false
        private set
    var list: ArrayList<String>? = null
    /**
     * fromId and cachedRecords both start at 1, are advanced by the loaders and are sent with
     * every paged request.
     */
    var fromId = 1
    var cachedRecords = 1
    var newList: ArrayList<ZCApprovalTaskList>? = null

    fun init(context: Context, zcApplication: ZCApplication, zcComponent: ZCComponent) {
        this.zcApplication = zcApplication
    }

    override fun onCleared() {
        // Cancelling the scope stops any load that is still running once the view model is
        // cleared.
        mainThreadCoroutineScope.cancel()
        super.onCleared()
    }

    fun executeAsyncTask(context: Context, taskInvoker : CoroutineTaskInvoker) {
        val asyncProperties = AsyncProperties(taskInvoker).apply {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
            loaderType = 998
        }
        asyncStatus.value = 1
        mainThreadCoroutineScope.launch {
            executeAsync(context, asyncProperties) {
                // Cleared before each load, so newList only ever holds the page fetched by the
                // current run of loadMore.
                newList = null
                // 2000: first page, 2001: next page, 2002: full list with form names
                when (state) {
                    2000 -> loadInit()
                    2001 -> loadMore()
                    2002 -> loadInitial()
                }
            }
            asyncStatus.value = 2
        }
    }

    suspend fun loadInitial() {
        approvalTasks = null
        noMoreRecordsLeft = true
        // Passes no form and -1 for both paging values, and marks no more records left, so no
        // loadMore is expected after this full fetch.
        val taskMap = ZOHOCreator.getApprovalTaskList(zcApplication, status!!, null, -1, -1)
        approvalTasks = taskMap["tasklists"] as ArrayList<ZCApprovalTaskList>?
        formDisplayNames = taskMap["formdisplaynames"] as ArrayList<String>?
        formLinkNames = taskMap["formlinknames"] as ArrayList<String>?
    }

    suspend fun loadInit() {
        approvalTasks = null
        cachedRecords = 1
        fromId = 1
        noMoreRecordsLeft = false
        val taskMap = ZOHOCreator.getApprovalTaskList(zcApplication, status!!, currentFormLinkName, fromId, cachedRecords)
        approvalTasks = taskMap["tasklists"] as ArrayList<ZCApprovalTaskList>?
        noMoreRecordsLeft = !(taskMap["loadmore"] as Boolean)
        // approvalTasks must be non-null here; each group's task count is added to the 1 set
        // above, so groups of 3 and 2 tasks give cachedRecords 6 and fromId 6.
        for (task in approvalTasks!!)
            cachedRecords += task.tasks.size
        fromId = cachedRecords
    }

    suspend fun loadMore() {
        val taskMap = ZOHOCreator.getApprovalTaskList(zcApplication, status!!, currentFormLinkName, fromId, cachedRecords)
        newList = taskMap["tasklists"] as ArrayList<ZCApprovalTaskList>?

        if (newList != null && newList!!.isEmpty()) {
            noMoreRecordsLeft = true
        } else if (newList != null) {
            for (task in newList!!) {
                cachedRecords += task.tasks.size
            }
            fromId = cachedRecords
            // Needs at least one group already loaded by loadInit, since the last group is read at
            // index listSize - 1.
            val listSize = approvalTasks!!.size
            val timeStamp1 = approvalTasks!![listSize - 1].date
            val timeStamp2 = newList!![0].date

            // Merge the first new group into the last loaded one when they share a timestamp
            if (timeStamp1 == timeStamp2) {
                val currentItemTasks: ArrayList<ZCApprovalTask> = approvalTasks!![listSize - 1].tasks
                val newItemTasks = newList!![0].tasks
                currentItemTasks.addAll(newItemTasks)
                newList!!.removeAt(0)
                approvalTasks!!.addAll(newList!!)
            } else {
                approvalTasks!!.addAll(newList!!)
            }
        }
        // Runs for every result, so the server's loadmore flag decides the final value, even after
        // an empty page set it to true above.
        noMoreRecordsLeft = !(taskMap["loadmore"] as Boolean)
    }
}
