/*
 * Holds the state of an approval details screen across configuration changes: the record and
 * approval identifiers, the loaded approval element, record values, fields, history, and the
 * result of an approval action. init must run before either network method, because they read the
 * lateinit application and force-unwrap the form link name and approval id. Each network method
 * sets asyncStatus to executing on the calling thread and runs the framework call through
 * executeAsync inside a main-dispatcher coroutine. It then marks the status completed, so the UI
 * observes asyncStatus and reads the matching getter afterward.
 */
package com.zoho.creator.a

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalElement
import com.zoho.creator.framework.model.components.report.ZCRecordApprovalHistory
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ApprovalDetailsViewModel(applicationInstance: Application) : AndroidViewModel(applicationInstance) {

    /**
     * Lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var zcApplication : ZCApplication
    private var formLinkName : String? = null
    private var approvalId : String? = null
    /**
     * Stays "-1" until init supplies a real record id.
     */
    private var approvalRecordId : String = "-1"

    /**
     * Main-dispatcher scope owned by this view model and cancelled in onCleared, so launched work
     * does not outlive the view model.
     */
    private val mainThreadCoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Screen state that the UI stores and reads back through getState and setState; this class
     * never interprets it.
     */
    private var state = 1001
    // 0 = not started, 1 = executing, 2 = completed
    private var asyncStatus = MutableLiveData(0)
    /**
     * Filled by executeApprovalAction and null until an action has completed.
     */
    private var response: ZCActionResult? = null

    private var recordApprovalElement : ZCRecordApprovalElement? = null
    private var approvalRecordValues : List<String>? = null
    private var approvalRecordFields : List<ZCField>? = null
    private var recordApprovalHistoryList: List<ZCRecordApprovalHistory>? = null

    fun getRecordApprovalElement() : ZCRecordApprovalElement? {
        return recordApprovalElement
    }

    fun setRecordApprovalElement(recordApprovalElement: ZCRecordApprovalElement?) {
        this.recordApprovalElement = recordApprovalElement
    }

    fun getApprovalRecordValues() : List<String>? {
        return approvalRecordValues
    }

    fun setApprovalRecordValues(approvalRecordValues: List<String>?) {
        this.approvalRecordValues = approvalRecordValues
    }

    fun getApprovalRecordFields() : List<ZCField> ? {
        return approvalRecordFields
    }

    fun setApprovalRecordFields(approvalRecordFields: List<ZCField> ?) {
        this.approvalRecordFields = approvalRecordFields
    }

    fun getRecordApprovalHistoryList() : List<ZCRecordApprovalHistory>? {
        return recordApprovalHistoryList
    }

    fun setRecordApprovalHistoryList(recordApprovalHistoryList: List<ZCRecordApprovalHistory>?) {
        this.recordApprovalHistoryList = recordApprovalHistoryList
    }


    fun getState() : Int {
        return state
    }

    fun setState(state: Int) {
        this.state = state
    }

    fun getAsyncStatus(): MutableLiveData<Int> {
        return asyncStatus
    }

    fun getResponse() : ZCActionResult? {
        return response
    }

    fun setResponse(response: ZCActionResult?) {
        this.response = response
    }


    /**
     * Stores identifiers only and starts no loading.
     */
    fun init(zcApplication : ZCApplication, formLinkName : String, approvalRecordId :  String, approvalId: String) {
        this.zcApplication=zcApplication
        this.formLinkName=formLinkName
        this.approvalRecordId = approvalRecordId
        this.approvalId = approvalId
    }

    fun getApprovalDetails(context: Context, asyncProperties : AsyncProperties) {
        // Assigning value requires the main thread. It is set before launch so observers see
        // executing at once rather than after the coroutine is dispatched.
        asyncStatus.value = 1
        mainThreadCoroutineScope.launch {

            executeAsync(context, asyncProperties, block = {
                recordApprovalElement = ZOHOCreator.getApprovalDetails(zcApplication, formLinkName!!, approvalRecordId, approvalId!!)
            })
            // Runs on the main dispatcher after executeAsync returns, so observers should read
            // recordApprovalElement only after this switch to 2.
            asyncStatus.value = 2
        }

    }

    fun executeApprovalAction(context: Context, asyncProperties : AsyncProperties, actionState : String, comment : String) {
        asyncStatus.value = 1
        mainThreadCoroutineScope.launch {
            // Same flow as getApprovalDetails, but the outcome lands in response instead of
            // recordApprovalElement.
            executeAsync(context, asyncProperties, block = {
               response = ZOHOCreator.approvalActionOnRecord(zcApplication, formLinkName!!, approvalRecordId, approvalId!!, actionState, comment)
            })
            asyncStatus.value = 2
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops any pending coroutine from updating asyncStatus after the
        // view model is cleared.
        mainThreadCoroutineScope.cancel()
        super.onCleared()
    }
}
