/*
 * Backs a feedback and issue-report form: it holds the text the user types, the LiveData flags the
 * screen observes to show or hide fields, and the code that sends the finished report. init
 * presets the sender, the visibility flags and, after a sign-in error, the title and extra log
 * text from the launching intent; it also supplies the attachment helper, without which no
 * attachments are uploaded. sendFeedback may first grant edit access on an IO coroutine, then
 * sendFeedbackInternal either posts a mail request or passes the composed message, log file and
 * cached attachments to ZOHOCreator.submitFeedback. Progress is reported through submitStatus.
 */
package com.zoho.creator.a.feedback

import android.app.Activity
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.MobileUtilNew
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackViewModel : ViewModel() {

    companion object {
        private const val STATUS_ONGOING = 1
        private const val STATUS_DONE = 2
        private const val STATUS_ERROR = 3
    }

    /**
     * Starts at 0, which matches none of the status constants, until sendFeedback sets it to
     * STATUS_ONGOING.
     */
    val submitStatus = MutableLiveData<Int>(0)

    var title = ""
    var email = ""
    var message = ""
    /**
     * Stays true unless a signed-in user's unique id is found (init, updateFeedbackType) or
     * setSendFrom clears it; while true, neither the error log file nor the edit-access grant is
     * sent.
     */
    private var isAnonymous = true

    /**
     * Holds the response code of the last ZCException thrown by the edit-access grant, or whatever
     * setEditAccessErrorCode last stored.
     */
    private var editAccessErrorCode = 0
    val allowEditAccess = MutableLiveData(false)
    val editAccessApplication = MutableLiveData<ZCApplication?>()

    val sendFrom = MutableLiveData<String?>()
    val hideSendFromLayout = MutableLiveData(false)
    val includeErrorLog = MutableLiveData(false)
    val disableTitleField = MutableLiveData(false)
    val showEmailField = MutableLiveData(false)
    val hideEditAccessField = MutableLiveData(false)
    val hideErrorLogsField = MutableLiveData(false)
    /**
     * Starts empty; loadAppList replaces it with the category-1 apps, or with null when loading
     * throws a ZCException.
     */
    val appList = MutableLiveData<List<ZCApplication>?>(arrayListOf())

    val type = MutableLiveData(FeedbackType.ISSUE_REPORT)
    val senderSwitchSupported = MutableLiveData(false)
    val issueCriticality = MutableLiveData<IssueCriticality?>(null)
    val attachments = MutableLiveData<ArrayList<Uri>>(arrayListOf())
    private var isSignInError = false
    private var logMessageToAppendDuringSubmit: String? = null
    private var attachmentHelper: AttachmentHelper? = null

    fun setSendFrom(isAnonymous: Boolean, sendFromValue: String) {
        this.isAnonymous = isAnonymous
        this.sendFrom.value = sendFromValue
    }

    /**
     * Each later block only sets hide flags to true, so a sign-in error hides the edit-access
     * field even if the earlier checks left it visible.
     */
    fun init(activity: Activity, attachmentHelper: AttachmentHelper) {
        val email = ZOHOCreator.getCurrentUser()?.getUserKnownUniqueId()
        if (email != null) {
            isAnonymous = false
            sendFrom.value = email
        }
        includeErrorLog.value = true
        editAccessApplication.value = null
        if(ZCBaseUtil.isCustomerPortal(activity) || MobileUtil.isBookingsService()) {
            hideEditAccessField.value = true
        }
        if(MobileUtilNew.isSendFeedbackAndErrorReportingAsMail()) {
            hideEditAccessField.value = true
            hideErrorLogsField.value = true
        }
        // Both extras are read only when the flag is set, so a normal launch keeps the empty title
        // and no extra log text.
        isSignInError = activity.intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN",false)
        if (isSignInError) {
            logMessageToAppendDuringSubmit = activity.intent.getStringExtra("LOGS_TO_APPEND_DURING_SUBMIT")
            title = activity.intent.getStringExtra("TITLE") ?: ""
            disableTitleField.value = true
            hideEditAccessField.value = true
            hideSendFromLayout.value = true
            showEmailField.value = true
        }
        this.attachmentHelper = attachmentHelper
    }

    fun toggleIncludeErrorLog() {
        // includeErrorLog starts as false and this class only ever assigns it non-null values, so
        // the !! does not throw here.
        includeErrorLog.value = !includeErrorLog.value!!
    }

    fun sendFeedback(activity: Activity) {
        submitStatus.value = STATUS_ONGOING
        val editAccessApp = editAccessApplication.value
        // Without edit access switched on and an app chosen, the report goes straight to
        // sendFeedbackInternal.
        if(isEditAccessEnabled() && editAccessApp != null) {
            var isEditAccessSuccess = true
            // Edit access is granted only for apps of category 1 and only for a signed-in,
            // non-anonymous sender; when the grant runs, the feedback is submitted only after it returns.
            if (editAccessApp.appCategory == 1 && isEditAccessEnabled() && !isAnonymous) {
                // isEditAccessSuccess is a captured local written on the IO thread; the switch to
                // Main below lets the result update submitStatus with setValue.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        ZOHOCreator.enableEditAccessToTheApplication(
                            editAccessApp.appOwner ?: "",
                            editAccessApp.appLinkName ?: ""
                        )
                    } catch (e: ZCException) {
                        isEditAccessSuccess = false
                        editAccessErrorCode = e.responseCode
                    } catch (e: Exception) {
                        isEditAccessSuccess = false
                    }
                    withContext(Dispatchers.Main) {
                        if (isEditAccessSuccess) {
                            sendFeedbackInternal(activity)
                        } else {
                            submitStatus.value = STATUS_ERROR
                        }
                    }
                }
            } else {
                sendFeedbackInternal(activity)
            }
        } else {
            sendFeedbackInternal(activity)
        }
    }

    private fun sendFeedbackInternal(activity: Activity) {
        // Reports the result of the feedback submission back to the UI
        val supportStatus = object : TaskStatusCallback {
            override fun onSuccess() {
                submitStatus.postValue(STATUS_DONE)
            }

            override fun onFailure() {
                submitStatus.postValue(STATUS_ERROR)
            }
        }

        // With serviceName "ZohoMCreator" this yields "Service: AppCreator\n"; for an unrecognised
        // service it is "Service: \n".
        val service = """Service: ${
            when {
                ZOHOCreator.serviceName.equals("ZohoMCreator") -> "AppCreator"
                ZOHOCreator.isBookingsService -> "Bookings"
                else -> ""
            }
        }""".plus("\n")

        val appDetails = (ZCBaseDelegate.getHelper(UIProjectHelper::class.java) as UIProjectHelper).getAppDetailsForFeedbackForm(
            activity,
            ZOHOCreator.isCodeSignedApp(),
            isSignInError,
            logMessageToAppendDuringSubmit
        )

        val filePath = mutableListOf<Uri>()
        // The log file is attached only for a named sender with logs enabled; a null path from
        // ZCAPI leaves the list empty.
        if (includeErrorLog.value!! && !isAnonymous) {
            ZCAPI.getFilePathOfUserAccessedInformations()?.let { path ->
                filePath.add(Uri.fromFile(File(path)))
            }
        }

        // For title "Crash", an issue type with no criticality and message "Hi", this reads
        // "Service: ...\nPlatform: Android\n Title: [Issue] Crash\n Message: Hi " followed by the
        // app details.
        var msg =
            service + "Platform: Android\n Title: ${getTitleWithType()}\n Message: $message " + appDetails

        if (isEditAccessEnabled() && !isAnonymous) {
            msg += "\n\n Edit Access Application: ${editAccessApplication.value?.appOwner} / ${editAccessApplication.value?.appLinkName}"
        }
        logMessageToAppendDuringSubmit?.let {
            msg += "\n$it"
        }

        // The email is prepended only for sign-in errors, where the email field replaces the
        // sender layout, and only if it passes isValidEmail.
        if (isSignInError) {
            if(isValidEmail()) {
                msg = "Email: $email\n$msg"
            }
        }

        // The mail path sends just the prefixed title and the raw message, not msg, logs or
        // attachments; only ZCException is caught, and the parsed response does not change the
        // DONE status.
        if (MobileUtilNew.isSendFeedbackAndErrorReportingAsMail()) {
            var response = ""
            val submitInfo = FormAPI.V2.getSendFeedbackMailURL("[${MobileUtilNew.getAndroidAppDisplayName(activity)} - Android] ${getTitleWithType()}", message)
            CoroutineScope(Dispatchers.IO).launch {
                var isSuccess = true
                try {
                    response = NetworkUtil.postURL(submitInfo.url, submitInfo.nvPair) ?: ""
                } catch (_: ZCException) {
                    isSuccess = false
                }
                withContext(Dispatchers.Main) {
                   if(isSuccess) {
                       JSONParserKt.parseFeedbackMailAPIResponse(response)
                       submitStatus.value = STATUS_DONE
                   } else {
                       submitStatus.value = STATUS_ERROR
                   }
                }
            }
        } else {
            // submitStatus is set later by supportStatus; cached attachments are deleted after
            // submitFeedback returns, still on the IO dispatcher.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    ZOHOCreator.submitFeedback(
                        activity,
                        msg,
                        includeErrorLog.value == true,
                        isAnonymous(),
                        filePath,
                        supportStatus,
                        getAttachmentsToUpload()
                    )
                    attachmentHelper?.deleteCachedAttachments()
                }
            }
        }
    }


    private fun getTitleWithType(): String {
        // A null type returns the bare title; ISSUE_REPORT with a criticality X gives "[Issue : X]
        // title", using X's string form.
        return when (type.value ?: return title) {
            FeedbackType.USER_FEEDBACK -> "[Feedback] $title"
            FeedbackType.ISSUE_REPORT -> issueCriticality.value?.let { "[Issue : $it] $title"} ?: "[Issue] $title"
        }
    }

    /**
     * Copies the chosen attachments into the cache through the helper; returns null in mail mode,
     * without a helper, or when nothing is attached.
     */
    private suspend fun getAttachmentsToUpload(): ArrayList<Uri>? {
        if(isAttachmentsSupported() && attachmentHelper != null) {
            val files = attachments.value
            if (!files.isNullOrEmpty()) {
                attachmentHelper?.let { return it.saveFilesToCacheDirectory(files) }
            }
        }
        return null
    }

    /**
     * An empty email is rejected before the platform email pattern is tried.
     */
    fun isValidEmail(): Boolean {
        if (email.isNotEmpty()) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
        return false
    }

    /**
     * The unchecked cast assumes getApplicationList returns ZCApplication items; only category-1
     * apps are kept, matching the category that sendFeedback grants edit access for.
     */
    fun loadAppList() {
        CoroutineScope(Dispatchers.IO).launch {
            var list: MutableList<ZCApplication>? = mutableListOf()
            try {
                list?.addAll((ZOHOCreator.getApplicationList(true) as List<ZCApplication>).filter {
                    it.appCategory == 1
                })
            } catch (e: ZCException) {
               list = null
            }
            withContext(Dispatchers.Main) {
                appList.value = list
            }
        }
    }

    fun updateIssueCriticality(criticality: IssueCriticality) {
        issueCriticality.value = criticality
    }

    /**
     * Issue reports turn off the sender switch and, when a signed-in user exists, force that user
     * as the visible sender; plain feedback allows switching.
     */
    fun updateFeedbackType(type: FeedbackType) {
        this.type.value = type
        if(type == FeedbackType.ISSUE_REPORT) {
            senderSwitchSupported.value = false
            ZOHOCreator.getCurrentUser()?.getUserKnownUniqueId()?.let {
                this.isAnonymous = false
                this.sendFrom.value = it
                hideSendFromLayout.value = false
            }
        } else {
            senderSwitchSupported.value = true
        }
    }

    /**
     * Out-of-range indexes are ignored; the same list is reassigned so observers are notified of
     * the in-place removal.
     */
    fun removeAttachmentAt(index: Int) {
        attachments.value?.let {
            if (index >= 0 && index < it.size) {
                it.removeAt(index)
                attachments.value = it
            }
        }
    }

    /**
     * An empty list is skipped; otherwise the list is changed in place and reassigned to notify
     * observers.
     */
    fun addAttachments(uris: List<Uri>) {
        if(uris.isNotEmpty()) {
            attachments.value?.let {
                it.addAll(uris)
                attachments.value = it
            }
        }
    }

    /**
     * Attachments are offered only when reports are not sent as mail, since the mail request
     * carries no files.
     */
    fun isAttachmentsSupported(): Boolean {
        return !MobileUtilNew.isSendFeedbackAndErrorReportingAsMail()
    }

    fun setEditAccessAllowed(value: Boolean) {
        allowEditAccess.value = value
    }

    /**
     * A null allowEditAccess value counts as disabled.
     */
    fun isEditAccessEnabled(): Boolean {
        return allowEditAccess.value == true
    }

    fun isSignInError(): Boolean {
        return isSignInError
    }

    fun setEditAccessErrorCode(value: Int) {
        editAccessErrorCode = value
    }

    fun isAnonymous(): Boolean {
        return isAnonymous
    }
}
