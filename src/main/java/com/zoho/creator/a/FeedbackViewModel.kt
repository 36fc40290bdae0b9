/*
 * Backs a feedback form: it holds the typed title, email and message, exposes LiveData flags that
 * show, hide or lock form fields, and runs the submission. init reads the signed-in user and the
 * launching intent to set defaults, so it should run before sendFeedback, which relies on
 * isAnonymous, isSignInError and the appended log text. sendFeedback may first enable edit access
 * to a chosen application on an IO coroutine, then sendFeedbackInternal either posts a mail
 * request or hands the assembled message to ZOHOCreator.submitFeedback. Results flow back through
 * submitStatus, and loadAppList fills appList with the applications offered for edit access.
 */
package com.zoho.creator.a

import android.app.Activity
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.configuration.app.IndividualCreatorAppConfig
import com.zoho.creator.framework.configuration.app.PortalAppConfig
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
    /**
     * Set only from the launching intent in init; when true, submission prefixes a valid email and
     * passes the flag to the app-details helper.
     */
    var isSignInError = false
        private set

    /**
     * Filled from an intent extra on a sign-in error; it is appended to the message and also
     * handed to the app-details helper.
     */
    private var logMessageToAppendDuringSubmit: String? = null

    // 0 = idle, 1 = submitting, 2 = success, 3 = failure
    val submitStatus: MutableLiveData<Int> = MutableLiveData(0)

    var title: String = ""

    var email: String = ""

    var message: String = ""

    /**
     * Starts true and turns false when init finds a signed-in user's email or setSendFrom says so;
     * while true, no error log is attached and no edit access is granted.
     */
    var isAnonymous: Boolean = true
        private set

    /**
     * Only takes effect together with a non-anonymous sender: it triggers the edit-access call and
     * adds the owner/link line to the message.
     */
    var allowEditAccess: Boolean = false

    val editAccessApplication = MutableLiveData<ZCApplication?>()

    val sendFrom = MutableLiveData<String?>()

    fun setSendFrom(isAnonymous: Boolean, sendFromValue: String) {
        this.isAnonymous = isAnonymous
        sendFrom.value = sendFromValue
    }

    val hideSendFromLayout: MutableLiveData<Boolean> = MutableLiveData(false)

    val includeErrorLog: MutableLiveData<Boolean> = MutableLiveData(false)

    val disableTitleField: MutableLiveData<Boolean> = MutableLiveData(false)

    val showEmailField: MutableLiveData<Boolean> = MutableLiveData(false)

    val hideEditAccessField: MutableLiveData<Boolean> = MutableLiveData(false)

    val hideErrorLogsField: MutableLiveData<Boolean> = MutableLiveData(false)

    val appList: MutableLiveData<List<ZCApplication>> = MutableLiveData(ArrayList<ZCApplication>())

    fun init(activity: Activity) {
        // The first listed address of the current user becomes the sender; with no user the form
        // stays anonymous.
        val currentUserEmail = ZOHOCreator.getCurrentUser()?.emailAddresses?.get(0)
        if (currentUserEmail != null) {
            isAnonymous = false
            sendFrom.value = currentUserEmail
        }
        includeErrorLog.value = false
        editAccessApplication.value = null
        if ((MobileUtil.isWorkApp() ||
                    ZCBaseUtil.isCustomerPortal(activity) ||
                    MobileUtil.isBookingsService())
        ) {
            hideEditAccessField.value = true
        }
        // Code-signed apps outside Bookings hide both fields, matching the mail-URL branch of
        // sendFeedbackInternal, which never attaches logs.
        if ((ZOHOCreator.isCodeSignedApp() &&
                    ZOHOCreator.isBookingsService == false)
        ) {
            hideEditAccessField.value = true
            hideErrorLogsField.value = true
        }

        activity.intent.apply {
            isSignInError = getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)
            // After a failed login there is no user, so the title comes prefilled from the intent
            // (empty if absent) and locked, the sender row is hidden and a free email field is
            // shown.
            if (isSignInError == true) {
                logMessageToAppendDuringSubmit = getStringExtra("LOGS_TO_APPEND_DURING_SUBMIT")
                title = getStringExtra("TITLE") ?: ""
                disableTitleField.value = true
                hideEditAccessField.value = true
                hideSendFromLayout.value = true
                showEmailField.value = true
            }
        }
    }

    fun toggleIncludeErrorLog() {
        // The non-null assertion holds because the LiveData starts as false and is only ever given
        // boolean values.
        includeErrorLog.value = !includeErrorLog.value!!
    }

    fun sendFeedback(activity: Activity) {
        // Status 1 is set before branching, so the UI shows submitting even while the edit-access
        // call is still running.
        submitStatus.value = 1
        if (editAccessApplication.value == null) {
            sendFeedbackInternal(activity)
        } else {
            editAccessApplication.value?.let { app ->
                if (app.appCategory == 1 && allowEditAccess && !isAnonymous) {
                    CoroutineScope(Dispatchers.IO).launch {
                        var isSuccess = true
                        try {
                            ZOHOCreator.enableEditAccessToTheApplication(
                                app.appOwner ?: "",
                                app.appLinkName ?: ""
                            )
                        } catch (e: ZCException) {
                            isSuccess = false
                            setEditAccessErrorCode(e.responseCode)
                        } catch (e: Exception) {
                            isSuccess = false
                        }

                        // Switching to the main thread lets submitStatus be set directly and keeps
                        // sendFeedbackInternal starting from the main thread.
                        withContext(Dispatchers.Main) {
                            if (isSuccess == true) {
                                sendFeedbackInternal(activity)
                            } else {
                                submitStatus.value = 3
                            }
                        }
                    }
                } else {
                    sendFeedbackInternal(activity)
                }
            }

        }
    }

    fun setEditAccessErrorCode(responseCode: Int) {
    }

    private fun sendFeedbackInternal(activity: Activity) {
        // The feedback upload reports back on its own (background) thread, so the status is posted.
        val callback = object : TaskStatusCallback {
            override fun onSuccess() {
                submitStatus.postValue(2)
            }

            override fun onFailure() {
                submitStatus.postValue(3)
            }
        }
        var title = ""
        // Example: serviceName "ZohoMCreator" yields "Service: AppCreator\n", a Bookings service
        // yields "Service: Bookings\n", anything else "Service: \n".
        title += "Service: ${if (ZOHOCreator.serviceName == "ZohoMCreator") "AppCreator" else if (ZOHOCreator.isBookingsService == true) "Bookings" else ""}\n"
        var message =
            "${title}Platform: Android\n Title: ${this.title}\n Message: ${this.message} ${
                ZCBaseDelegate.getHelper(UIProjectHelper::class.java).getAppDetailsForFeedbackForm(
                    activity,
                    ZOHOCreator.isCodeSignedApp(),
                    isSignInError,
                    logMessageToAppendDuringSubmit
                )
            }"
        val imagePaths: ArrayList<Uri> = ArrayList()
        // The log file goes along only when the user toggled it on and is not anonymous; a null
        // path attaches nothing.
        if ((includeErrorLog.value!! &&
                    isAnonymous == false)
        ) {
            val filePath = ZCAPI.getFilePathOfUserAccessedInformations()
            if (filePath != null) {
                imagePaths.add(Uri.fromFile(File(filePath)))
            }
        }

        if (allowEditAccess == true && isAnonymous == false) {
            message += "\n\n Edit Access Application: ${editAccessApplication.value?.appOwner} / ${editAccessApplication.value?.appLinkName}"
        }
        if (logMessageToAppendDuringSubmit != null) {
            message += "\n${logMessageToAppendDuringSubmit}"
        }
        if (isSignInError == true && isValidEmail()) {
            message = "Email: ${email}\n${message}"
        }

        // This branch sends only the user's typed message under a built subject, so the service
        // line, app details, appended logs and attachments assembled above are not included.
        if ((ZOHOCreator.isCodeSignedApp() &&
                    ZOHOCreator.isBookingsService == false)) {
            var title = "["
            val appConfig = ZOHOCreator.getAppConfig()
            // A portal configuration with a non-zero portal ID supplies the name; otherwise the
            // individual app configuration's display name is used. Example: name "Sales" and title
            // "Crash" give "[Sales - Android] Crash".
            if (appConfig is PortalAppConfig && appConfig.portal.portalID != 0L) {
                title += appConfig.portal.appDisplayName
            } else {
                title += (appConfig as? IndividualCreatorAppConfig)?.appDisplayName
            }
            title += " - Android] " + this.title
            val sendFeedbackURL = FormAPI.V2.getSendFeedbackMailURL(title, this.message)
            var response: String? = ""
            CoroutineScope(Dispatchers.IO).launch {
                var isSuccess = true
                try {
                    response = NetworkUtil.postURL(
                        sendFeedbackURL.url,
                        sendFeedbackURL.nvPair
                    )
                } catch (e: ZCException) {
                    // Only ZCException is caught here; it marks the request as failed, so status
                    // becomes 3.
                    isSuccess = false
                }

                withContext(Dispatchers.Main) {
                    if (isSuccess == true) {
                        JSONParserKt.parseFeedbackMailAPIResponse(response ?: "")
                        submitStatus.value = 2
                    } else {
                        submitStatus.value = 3
                    }
                }
            }
        } else {
            // All other apps submit the assembled message and attachments through the framework,
            // whose callback posts the final status.
            CoroutineScope(Dispatchers.IO).launch {
                ZOHOCreator.submitFeedback(
                    activity,
                    message,
                    includeErrorLog.value ?: false,
                    isAnonymous,
                    imagePaths,
                    callback
                )
            }
        }
    }

    fun isValidEmail(): Boolean {
        // An empty email fails at once, without running the address pattern.
        return if (email.isNotEmpty()) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }

    fun loadAppList() {
        CoroutineScope(Dispatchers.IO).launch {
            var apps: ArrayList<ZCApplication>? = ArrayList()
            try {
                apps?.apply {
                    // Only applications of category 1 are kept, the same category sendFeedback
                    // requires before granting edit access.
                    val remoteApps = ZOHOCreator.getApplicationList(true) as List<ZCApplication>
                    addAll(remoteApps.filter { app -> app.appCategory == 1 })
                }
            } catch (e: ZCException) {
                // On a ZCException appList receives null rather than an empty list, letting
                // observers tell a failed load from having no matching apps.
                apps = null
            }

            withContext(Dispatchers.Main) {
                appList.value = apps
            }
        }
    }
}
