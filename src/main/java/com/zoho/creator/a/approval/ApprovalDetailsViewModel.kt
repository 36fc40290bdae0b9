/*
 * Holds the state behind an approval details screen. init stores the application, form link name,
 * record id and approval id, and both request methods pass these to a ZOHOCreator call run through
 * executeAsync inside a main-thread coroutine. Each request sets asyncStatus to 1 before launching
 * and to 2 once executeAsync returns, storing its result in recordApprovalElement or response.
 * init must run before either request, because zcApplication is lateinit and formLinkName and
 * approvalId are forced non-null.
 */
package com.zoho.creator.a.approval

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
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
    private lateinit var zcApplication: ZCApplication
    private var formLinkName: String? = null
    var recordApprovalElement: ZCRecordApprovalElement? = null
    var approvalRecordValues : List<*>? = null
    var approvalRecordFields : List<*>? = null
    var recordApprovalHistoryList : List<ZCRecordApprovalHistory>? = null
    /**
     * Placeholder id that stays in place until init replaces it.
     */
    private var approvalRecordId: String = "-1"
    private var approvalId: String? = null
    var response: ZCActionResult? = null
    var state: Int = 1001
    /**
     * Only 0 (nothing requested yet), 1 (request running) and 2 (request returned) are set by this
     * class, so observers can tell when to read the result fields.
     */
    val asyncStatus = MutableLiveData(0)

    fun init(
        zcApplication: ZCApplication,
        formLinkName: String,
        approvalRecordId: String,
        approvalId: String?
    ) {
        this.zcApplication = zcApplication
        this.formLinkName = formLinkName
        this.approvalRecordId = approvalRecordId
        this.approvalId = approvalId
    }

    /**
     * Scope for coroutines launched on the main thread.
     */
    private val mainThreadCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    fun getApprovalDetails(context: Context, asyncProperties: AsyncProperties) {
        asyncStatus.value = 1
        mainThreadCoroutineScope.launch {
            executeAsync(
                context, asyncProperties
            ) {
                // Needs init to have run with a non-null approvalId, or the !! throws.
                recordApprovalElement = ZOHOCreator.getApprovalDetails(
                    zcApplication, formLinkName!!, approvalRecordId, approvalId!!
                )
            }
            asyncStatus.value = 2
        }
    }

    fun executeApprovalAction(
        context: Context, asyncProperties: AsyncProperties,
        actionState: String, comment: String
    ) {
        asyncStatus.value = 1
        mainThreadCoroutineScope.launch {
            executeAsync(
                context, asyncProperties
            ) {
                // The result stays in response for the caller to read after asyncStatus becomes 2.
                response = ZOHOCreator.approvalActionOnRecord(
                    zcApplication, formLinkName!!, approvalRecordId,
                    approvalId!!, actionState, comment
                )
            }
            asyncStatus.value = 2
        }
    }

    override fun onCleared() {
        // This scope is not tied to the ViewModel's lifecycle, so it is cancelled here to stop any
        // running request when the ViewModel is cleared.
        mainThreadCoroutineScope.cancel()
        super.onCleared()
    }

    companion object
}
