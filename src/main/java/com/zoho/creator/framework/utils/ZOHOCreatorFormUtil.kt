package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI.V2
import com.zoho.creator.framework.model.components.form.FormActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCButtonType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.workflow.AlertTask
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.network.PostURLResponse
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Form submission helpers. The lock and condition are shared by every form, so a submit waiting on
 * uploads is woken by whichever upload thread signals this condition.
 */
object ZOHOCreatorFormUtil {
    private var isBulkSubmissionRunning = false

    private var isSubmitWaiting = false
    private val isNewDelugeExecutionEnabled = true
    private var lockForFileUploadThread = ReentrantLock()
    private var fileuploadCondition = lockForFileUploadThread.newCondition()


    @JvmStatic
    fun getFormattedTime(str: String?, format: String): String? {
        val sDFFormat = SimpleDateFormat(format, Locale.US)
        var originalTime = str
        if (originalTime != null && originalTime.length != 0) {
            try {
                // Only the literal upper- or lowercase markers count as 12-hour input. Anything
                // else is read on a 24-hour clock.
                val isTwelveHourTime = originalTime.contains("AM") || originalTime.contains("am") || originalTime.contains("PM") || originalTime.contains("pm")
                val sDFHourFormat = if (isTwelveHourTime) "hh" else "HH"
                // The AM/PM marker goes after the minutes and seconds
                val sDFAmPmFormat = if (!isTwelveHourTime) {
                                ""
                            } else if (originalTime.contains(" ")) {
                                " a"
                            } else {
                                "a"
                            }

                // The number of colon-separated parts picks the pattern: "10:30:15 PM" has 3 parts
                // and is read with "hh:mm:ss a", "22:30" has 2 and is read with "HH:mm". Any other
                // count gives an empty pattern, which fails to parse and leaves the input
                // unchanged.
                val sDFFormat2 = when (originalTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size) {
                    3 -> "$sDFHourFormat:mm:ss$sDFAmPmFormat"
                    2 -> "$sDFHourFormat:mm$sDFAmPmFormat"
                    1 -> "$sDFHourFormat$sDFAmPmFormat"
                    else -> ""
                }
                // The input is parsed with the detected pattern and re-rendered in the requested
                // format. On a ParseException or IllegalArgumentException the original string is
                // returned as is.
                originalTime = sDFFormat.format(SimpleDateFormat(sDFFormat2, Locale.US).parse(originalTime))
            } catch (e: ParseException) {
            } catch (e2: IllegalArgumentException) {
            }
        }
        // Null or empty input is returned unchanged without any parsing.
        return originalTime
    }


    @JvmStatic
    suspend fun submitForm(zcButton: ZCButton, shouldTrySync: Boolean): FormActionResult? {
        var postUrlResponse: Any? = null
        val buttonType = zcButton.buttonType
        val zcForm = zcButton.form
        zcForm?.isSubmitting = true
        try {
            // The double-bang throws when the button has no form. The finally block still runs,
            // and since the form is null nothing there changes.
            ZCOfflineUtil.setDBSyncStatus(zcForm!!)
            if (buttonType == ZCButtonType.RESET) {
                return null
            }
            var formAccessType = "add"
            val viewForEditRecordID = zcForm.viewForEditRecordID
            val viewLinkName = zcForm.viewLinkName
            if (zcForm.formType == 3 || zcForm.formType == 4) {
                formAccessType = "update"
            }
            val fields = zcForm.fields
            if (zcForm.fileUploaderThreadPool.size > 0) {
                // Wait until the pending file uploads signal that they are done
                lockForFileUploadThread.withLock {
                    try {
                        isSubmitWaiting = true
                        // This blocks while the lock is held until an upload signals the
                        // condition. If the signal came before this await, nothing wakes it again.
                        // An interrupt is swallowed and the submit carries on.
                        fileuploadCondition.await()
                    } catch (e: InterruptedException) {
                    }
                }
            }
            // Failed uploads are retried only when an online attempt is requested. Offline saves
            // keep them in the failed list.
            if (zcForm.failedFileuploadList.size > 0 && shouldTrySync) {
                retryFailedUploads(zcForm.failedFileuploadList, zcForm)
            }

            val deleteFile = deleteFile@{ file: String? ->
                if (!file.isNullOrEmpty()) {
                    val filePath = File(file)
                    if (filePath.exists()) {
                        filePath.delete()
                    }
                }
            }

            val jSONObject = zcForm.getJsonDataForSubmitV2(false)
            if (!zcForm.isStateLess) {
                var userStringResponse: String? = null
                val zohoHTTPParams = ArrayList<BasicNameValuePair>()
                // The raw numeric form type is sent alongside the mapped access type string.
                zohoHTTPParams.add(BasicNameValuePair("formAccessType", zcForm.formType.toString()))
                when {
                    // This overrides the earlier mapping. Type 4 posts as "bulkedit" rather than
                    // "update", and type 8 is now treated as "update" as well.
                    zcForm.formType == 4 -> formAccessType = "bulkedit"
                    zcForm.formType == 3 || zcForm.formType == 8 -> formAccessType = "update"
                }
                // Bulk submission applies only to form types 1 and 2 while no bulk run is in
                // progress. An eligible form skips the direct post below and is stored offline if
                // its table exists.
                val isEligibleForBulkSubmit = !isBulkSubmissionRunning && zcForm.isAllowBulkSubmit && (zcForm.formType == 1 || zcForm.formType == 2)
                if (shouldTrySync && !isEligibleForBulkSubmit) {
                    val zcBaseLookupField = zcForm.baseLookupField
                    zohoHTTPParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(zcForm, zcBaseLookupField, true))
                    zcForm.isSubmittingOnline = true
                    userStringResponse = postJsonStringUsingRetroFit(
                            zcForm.appOwner,
                            zcForm.appLinkName,
                            jSONObject,
                            formAccessType,
                            zohoHTTPParams,
                            zcForm,
                            viewForEditRecordID,
                            viewLinkName
                    ) as String
                    val zCActionResult = JSONParserNew.parseForZCActionResultV2(userStringResponse, zcForm.zcApp)
                    // An edited offline entry went through: drop its local files and offline rows
                    if (zcForm.isOfflineEntryEdit() && zCActionResult != null && zCActionResult.status.startsWith("Success")) {
                        var localDBSyncStatus = ZCOfflineUtil.getDBSyncStatus()
                        // During a bulk run the rows being replayed carry the failed-sync status,
                        // so the delete has to match that status instead of the current one.
                        if (isBulkSubmissionRunning) {
                            localDBSyncStatus = ZCOfflineUtil.getFailedDBSyncStatus()
                        }
                        ZOHOCreator.getRecordDBHelper()!!.deleteValueFromOfflineSubmissionsTable("zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName, zcForm.offlineEntryToEditRecordId.toString() + "", localDBSyncStatus)
                        ZOHOCreator.getRecordDBHelper()!!.deleteValueFromOfflineSubmissionsTable("offline_action", zcForm.offlineEntryToEditRecordId.toString() + "", localDBSyncStatus)
                        for (zcField in zcForm.fields) {
                            if ((ZCFieldType.isPhotoFieldSingleFile(zcField.type) || zcField.type == ZCFieldType.SIGNATURE || zcField.type == ZCFieldType.AUDIO) || zcField.type == ZCFieldType.VIDEO) {
                                val fileRecordValue = zcField.recordValueNew as FileRecordValue
                                val deletePath = when {
                                    ZCFieldType.isPhotoFieldSingleFile(zcField.type) or (zcField.type == ZCFieldType.SIGNATURE) -> {
                                        val fileValue = fileRecordValue.fileValueString
                                        // Photo and signature values are deleted only when they
                                        // look like app-local paths containing "/data/". Other
                                        // values are treated as non-local and left alone.
                                        if (fileValue!!.isNotEmpty() && fileValue.contains("/data/")) {
                                            fileValue
                                        } else {
                                            null
                                        }
                                    }
                                    zcField.type == ZCFieldType.AUDIO || zcField.type == ZCFieldType.VIDEO -> {
                                        val filePath = fileRecordValue.filePath
                                        if (filePath!!.isNotEmpty()) {
                                            filePath
                                        } else {
                                            null
                                        }
                                    }
                                    else -> null
                                }
                                deleteFile(deletePath)
                            }
                            if (zcField.type === ZCFieldType.SUB_FORM) {
                                val arrayList = zcField.updatedSubFormEntries
                                // This appends the added entries into the list returned by
                                // updatedSubFormEntries, so both sets of subform rows are scanned
                                // for files.
                                arrayList.addAll(zcField.addedSubFormEntries)
                                val fields2 = zcField.subForm!!.fields
                                var hasFileUpload = false
                                var j = 0
                                // The scan stops at the first photo, signature, audio or video
                                // field. Rows are walked only when the subform can hold files.
                                while (j < fields2.size) {
                                    val field = fields2[j].type
                                    if ((ZCFieldType.isPhotoFieldSingleFile(field) || field == ZCFieldType.SIGNATURE) || field == ZCFieldType.AUDIO) {
                                        hasFileUpload = true
                                        break
                                    }
                                    if (field == ZCFieldType.VIDEO) {
                                        hasFileUpload = true
                                        break
                                    }
                                    j++
                                }
                                if (hasFileUpload) {
                                    for (zcRecord in arrayList) {
                                        for (zcValue in (zcRecord as ZCRecordForm).values) {
                                            val subFormField = zcValue.field!!
                                            if (ZCFieldType.isMediaFieldSingleFile(subFormField.type)) {
                                                val fileRecordValue2 = zcValue as FileRecordValue
                                                val deletePath = when {
                                                    ZCFieldType.isPhotoFieldSingleFile(subFormField.type) or (subFormField.type == ZCFieldType.SIGNATURE) -> {
                                                        val fileValue2 = fileRecordValue2.fileValueString
                                                        if (fileValue2!!.isNotEmpty() && fileValue2.contains("/data/")) {
                                                            fileValue2
                                                        } else {
                                                            null
                                                        }
                                                    }
                                                    subFormField.type == ZCFieldType.AUDIO || subFormField.type == ZCFieldType.VIDEO -> {
                                                        val filePath = fileRecordValue2.filePath
                                                        if (filePath!!.isNotEmpty()) {
                                                            filePath
                                                        } else {
                                                            null
                                                        }
                                                    }
                                                    else -> null
                                                }
                                                deleteFile(deletePath)
                                            }
                                        }
                                    }
                                }
                                val recordValueNew = zcField.recordValueNew as TextRecordValue
                                val fieldValue = recordValueNew.fieldValue
                                // The subform field value is a comma-separated list of offline row
                                // ids, and each id is removed from the subform's own offline
                                // table.
                                if (fieldValue!!.isNotEmpty()) {
                                    val split = fieldValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (str in split) {
                                        val recordDBHelper = ZOHOCreator.getRecordDBHelper()
                                        recordDBHelper!!.deleteValueFromOfflineSubmissionsTable("zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName + "_" + zcField.subForm!!.componentLinkName, str, localDBSyncStatus)
                                    }
                                }
                            }
                        }
                    }
                    postUrlResponse = zCActionResult
                } else if (ZOHOCreator.getRecordDBHelper() != null && ZOHOCreator.getRecordDBHelper()!!.isRowAvailable("table_names", "" + zcForm.appLinkName + "_split_" + zcForm.appOwner + "_split_" + zcForm.componentLinkName)) {
                    // Store the submission locally so it can be synced later
                    var offlineEntryid: String? = System.currentTimeMillis().toString()
                    val viewLinkName2 = zcForm.viewLinkName
                    // For a type-3 edit the first selected record id replaces the time-based key,
                    // and editing an offline entry overrides both.
                    if (zcForm.formType == 3) {
                        if (!zcForm.editRecords.isEmpty()) {
                            offlineEntryid = zcForm.editRecords[0] as String
                        }
                    }
                    offlineEntryid = if (zcForm.isOfflineEntryEdit()) {
                        zcForm.offlineEntryToEditRecordId
                    } else {
                        offlineEntryid
                    }
                    zcForm.isSubmittingOnline = false
                    // The entry is written twice: once to the shared offline table and once to the
                    // form-specific "zc_app_owner_form" table used later by the online cleanup.
                    ZOHOCreator.getRecordDBHelper()!!.insertValueIntoOfflineTable(zcForm.componentLinkName,
                            offlineEntryid,
                            formAccessType,
                            jSONObject,
                            zcForm.componentName,
                            zcForm.formType,
                            viewLinkName2,
                            zcForm.appOwner,
                            zcForm.appLinkName,
                            zcForm.componentID,
                            zcForm.appLinkName,
                            ZCOfflineUtil.getDBSyncStatus())
                    ZOHOCreatorNew.insertIntoOfflineTable(zcForm, formAccessType, offlineEntryid, "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName, ZCOfflineUtil.getDBSyncStatus())
                    // An empty result with no error flag signals that the submission was queued
                    // offline.
                    postUrlResponse = FormActionResult()
                } else {
                    val formActionResult = FormActionResult()
                    formActionResult.isError = true
                    formActionResult.taskActions.add(AlertTask(ZOHOCreator.getResourceString().getString("no_network_connection_msg")))
                    // The button is re-enabled only on this error path, so the user can try again.
                    zcButton.isButtonClickDisabled = false
                    postUrlResponse = formActionResult
                }
            } else {
                // Stateless forms skip both offline storage and the upload retry. They always post
                // the workflow JSON to the button click URL and parse the reply.
                val jSONObject2 = zcForm.getJsonDataForWorkflowActionV2(false).toString()
                val zohoHTTPParams = ArrayList<BasicNameValuePair>()
                // Type 7 is a blueprint transition, and its identifiers are passed as request
                // parameters.
                if (zcForm.formType == 7) {
                    zohoHTTPParams.add(BasicNameValuePair("blueprint_link_name", zcForm.blueprintLinkName))
                    zohoHTTPParams.add(BasicNameValuePair("transition_link_name", zcForm.blueprintTransitionLinkName))
                    zohoHTTPParams.add(BasicNameValuePair("ID", zcForm.blueprintRecordID!!.toString() + ""))
                    zohoHTTPParams.add(BasicNameValuePair("viewLinkName", zcForm.blueprintViewLinkName))
                }
                val buttonClickUrl = V2.buttonOnClickURL(zcForm.appLinkName, zcForm.componentLinkName, zcButton.linkName!!, zcForm.appOwner, zcForm.formType, zohoHTTPParams, zcForm.zcApp)
                postUrlResponse = NetworkUtilRetroFit.postUrlUsingPOSTMethod(buttonClickUrl, "StatelessFormButtonClickV2Api", jSONObject2)
                val response = (postUrlResponse as PostURLResponse).response
                postUrlResponse = FormParser.parseStatelessButtonClickResponse(response, zcForm, false, false, false)
            }
            // A reset button returns null earlier. Every other path leaves a FormActionResult
            // here.
            return postUrlResponse as FormActionResult
        } finally {
            // The submitting flag is cleared on every exit, including the reset return and any
            // exception.
            zcForm?.isSubmitting = false
        }
    }

}
