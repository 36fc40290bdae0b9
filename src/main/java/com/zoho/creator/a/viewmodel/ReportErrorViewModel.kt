/*
 * Drives an error-report screen: init records the failing exception, application and component,
 * builds a log block, and decides whether the edit-access option applies. The two toggles flip
 * LiveData flags that submitError later reads. submitError builds a title and message from this
 * state and sends them through ZOHOCreator.reportError on an IO thread. submitStatus goes from 0
 * to 1 on submit, and SupportStatus then posts 2 or 3. init must run before submitError, because
 * the message, the component and the edit-access application all come from it.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.a.R
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportErrorViewModel(applicationInstance: Application) :
    AndroidViewModel(applicationInstance) {

    /**
     * Starts at 0, and submitError sets 1 synchronously before any work begins.
     */
    val submitStatus: MutableLiveData<Int> = MutableLiveData(0)
    val userKnownUniqueIdLiveData: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Holds the log block built by init, and submitError appends to it, so each submit with edit
     * access on adds one more edit-access line.
     */
    private var feedbackMessage: String = ""
    private var zcComponent: ZCComponent? = null

    val editAccessApplication: MutableLiveData<ZCApplication?> = MutableLiveData()
    val includeErrorLog: MutableLiveData<Boolean> = MutableLiveData(false)
    val allowEditAccess: MutableLiveData<Boolean> = MutableLiveData(false)
    val hideEditAccessField: MutableLiveData<Boolean> = MutableLiveData(false)

    fun init(
        exception: ZCException,
        zcApplication: ZCApplication?,
        zcComponent: ZCComponent?,
        zcapi: ZCAPI?
    ) {
        userKnownUniqueIdLiveData.value = ZOHOCreator.getCurrentUser()?.getUserKnownUniqueId()
        // Edit access is offered only for apps whose appCategory is 1, and any other case resets
        // the value to null so an earlier init's app does not linger.
        if (zcApplication != null && zcApplication.appCategory == 1) {
            editAccessApplication.value = zcApplication
        } else {
            editAccessApplication.value = null
        }

        if (MobileUtil.isBookingsService()) {
            hideEditAccessField.value = true
        }

        this.zcComponent = zcComponent
        // The exception's own API takes priority over the one passed in, and when both are absent
        // the API part is left empty.
        val apiDetails = exception.zcApi?.toString() ?: zcapi?.toString() ?: ""
        
        // The block exists only when the exception carries an extra message, and that message
        // appears both at its start and at its end, around the device and API details.
        feedbackMessage = if (exception.extraMessage != null) {
            "\n" +
                    "\n------- Log Details -------\n" +
                    "${exception.extraMessage}" +
                    "\n" +
                    "\n${MobileUtil.getAppDeviceDetails(getApplication())}" +
                    "\n" +
                    "\n$apiDetails" +
                    "\n" +
                    "\n${exception.extraMessage}"
        } else {
            ""
        }
    }

    fun toggleAllowEditAccess() {
        // Both flags start as false, so the value here is non-null.
        allowEditAccess.value = !allowEditAccess.value!!
    }

    fun toggleIncludeErrorLog() {
        includeErrorLog.value = !includeErrorLog.value!!
    }

    fun submitError(context: Context) {
        submitStatus.value = 1

        // When reporting goes by mail, the status stays at 1 and nothing is sent from here.
        if (MobileUtilNew.isSendFeedbackAndErrorReportingAsMail()) {
            return
        }

        val supportStatus = SupportStatus(this@ReportErrorViewModel)
        val files = ArrayList<Uri>()
        // The log file is attached only when the user opted in and a path exists.
        if (includeErrorLog.value!!) {
            val logFilePath = ZCAPI.getFilePathOfUserAccessedInformations()
            if (logFilePath != null) {
                files.add(Uri.fromFile(File(logFilePath)))
            }
        }

        if (allowEditAccess.value!!) {
            val appOwner = editAccessApplication.value?.appOwner
            val appLinkName = editAccessApplication.value?.appLinkName
            feedbackMessage += "\n\n Edit Access Application: $appOwner / $appLinkName"
            
            val app = editAccessApplication.value
            if (app != null && app.appCategory == 1) {
                // The grant runs in its own scope, not viewModelScope, so clearing the view model
                // does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        ZOHOCreator.enableEditAccessToTheApplication(app.appOwner ?: "", app.appLinkName ?: "")
                    } catch (zce: ZCException) {
                        // Granting edit access is best effort; the report is sent regardless
                    }
                }
            }
        }

        // Yields "AppCreator" when serviceName is ZohoMCreator, "Bookings" for the bookings
        // service, and an empty label otherwise.
        val userDetails = "Service: ${if (ZOHOCreator.serviceName == "ZohoMCreator") "AppCreator" else (if (ZOHOCreator.isBookingsService) "Bookings" else "")}\n"
        val errorOccurredTitleBeginning = "${getApplication<Application>().resources.getString(R.string.form_feedback_erroroccurred)} - ${zcComponent?.componentName} - ${zcComponent?.zcApp?.appName}\n"
        // For example, a category-1 app gives "Title: [owner] <error text> - <component> - <app>",
        // and a null component prints "null" in both name slots.
        val titlePrefix = if (editAccessApplication.value?.appCategory == 1) "[owner] " else ""
        val title = "Title: $titlePrefix$errorOccurredTitleBeginning"
        val description = "Message: $feedbackMessage"

        // The result comes back through supportStatus, which uses postValue because it may be
        // called off the main thread; a thrown ZCException is reported as failure as well.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    ZOHOCreator.reportError(
                        context,
                        userDetails + "Platform: Android\n" + title + description,
                        includeErrorLog.value == true,
                        files,
                        supportStatus
                    )
                } catch (zce: ZCException) {
                    zce.printStackTrace()
                    supportStatus.onFailure()
                }
            }
        }
    }
}

/** Hands the result of an error report to the screen: 2 sent, 3 failed (the values submitStatus carries). */
private class SupportStatus(private val viewModel: ReportErrorViewModel) : TaskStatusCallback {
    override fun onSuccess() {
        viewModel.submitStatus.postValue(2)
    }

    override fun onFailure() {
        viewModel.submitStatus.postValue(3)
    }
}
