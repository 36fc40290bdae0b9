/*
 * Loads form metadata for adding, editing, bulk editing, blueprint transitions and add-to-lookup,
 * taking it from the network or a cached meta file, then runs the form's rules, initial-value
 * formulas, server on-load event and on-load AR preparation in that order. Submits stateful forms
 * online, stores them in local offline tables when the online path is not taken, and posts
 * stateless button clicks. Before it builds a submission or a draft, the caller waits on a shared
 * lock and condition until pending uploads report completion. Also downloads lookup choices page
 * by page from CSV into per-field offline tables, fetches choices and display fields online or
 * from cache, forwards field, subform and AI-field events to the server, parses XML action
 * responses, and manages drafts and AR download URLs. State shared by all forms is the
 * bulk-submission flag, the submit-waiting flag, the upload lock with its condition, and a
 * registry of running formula threads.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.framework.model.ar.ARSet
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
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtil
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import com.opencsv.CSVReader
import com.zoho.creator.framework.model.ZCApplication
import java.io.FileOutputStream
import java.io.FileReader
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import java.util.ArrayList
import java.util.HashMap
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.model.components.form.fileUploads.MultiFileUploader
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.utils.parser.components.form.C4CrmParser
import kotlinx.coroutines.runBlocking
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ChoiceListResponse
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCActionResult
import java.util.concurrent.locks.Condition
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpression
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import com.zoho.creator.framework.utils.constants.APIHeaderConstants.ZCEnvironmentValues
import com.zoho.creator.framework.utils.parser.components.form.ARParser
import com.zoho.creator.framework.utils.parser.components.form.DraftParser
import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import java.util.UUID


/**
 * A Kotlin object, so every field below is one instance shared by all forms, coroutines and
 * threads in the process.
 */
object ZOHOCreatorFormUtil {

    /**
     * Written only through setBulkSubmissionRunning. While it is true, submitForm treats no form
     * as eligible for bulk submit, and a successful online edit of an offline entry deletes its
     * local rows using the failed sync status instead of the current one.
     */
    private var isBulkSubmissionRunning = false

    /**
     * The waiting side writes this flag under the upload lock, but checkFileUploadComplete and
     * checkFormulaThreadComplete read it before they take the lock, so it is volatile to make each
     * write visible to those threads.
     */
    @Volatile
    private var isSubmitWaiting = false
    private val isNewDelugeExecutionEnabled = true
    /**
     * The lock and its condition are shared by the waiters (submitForm, saveOrUpdateDraft) and the
     * signallers (checkFileUploadComplete, checkFormulaThreadComplete). All of them must use these
     * same instances, because a signal on one condition never wakes a thread parked on another.
     */
    private var lockForFileUploadThread = ReentrantLock()
    private var fileuploadCondition = lockForFileUploadThread.newCondition()


    /**
     * Converts a time-of-day string into the given output pattern, using US locale for both
     * parsing and formatting. The input pattern is not supplied by the caller; it is inferred from
     * the text itself, from whether an AM or PM marker is present and from how many
     * colon-separated parts there are. Null or empty input, and any input that cannot be parsed,
     * is returned unchanged.
     */
    @JvmStatic
    fun getFormattedTime(time: String?, format: String): String? {
        // Output formatter built from the caller's pattern, for example "HH:mm"; it is only used
        // once the input has been parsed with the derived pattern.
        val sDFFormat = SimpleDateFormat(format, Locale.US)
        var originalTime = time
        if (originalTime != null && originalTime.length != 0) {
            try {
                // Twelve-hour input is recognised only by an AM or PM marker in upper or lower
                // case; any other text is parsed with the 24-hour "HH" hour pattern.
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

                // Counts colon-separated parts after trailing empty parts are dropped. "10:30 AM"
                // has 2 parts and a space, giving "hh:mm a"; "2:05:09pm" has 3 parts and no space,
                // giving "hh:mm:ssa"; "14" gives "HH"; "10:30:" also counts as 2. More than three
                // parts leaves an empty pattern.
                val sDFFormat2 = when (originalTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size) {
                    3 -> "$sDFHourFormat:mm:ss$sDFAmPmFormat"
                    2 -> "$sDFHourFormat:mm$sDFAmPmFormat"
                    1 -> "$sDFHourFormat$sDFAmPmFormat"
                    else -> ""
                }
                // Example: "10:30 PM" parsed with "hh:mm a" and formatted with "HH:mm" gives
                // "22:30". A ParseException, or an IllegalArgumentException from a malformed
                // pattern, is swallowed and the input text is kept.
                originalTime = sDFFormat.format(SimpleDateFormat(sDFFormat2, Locale.US).parse(originalTime))
            } catch (e: ParseException) {
            } catch (e2: IllegalArgumentException) {
            }
        }
        return originalTime
    }


    /**
     * Sends one button press of a form and returns the outcome. A Reset press returns null before
     * anything is sent. Stateful forms go online when shouldTrySync is set and the form is not
     * eligible for bulk submit; otherwise the JSON is stored in the offline tables when the form
     * has an offline table registered, and failing that an error result carrying a no-network
     * alert is returned. Stateless forms post the workflow JSON to the button's click URL.
     * isSubmitting stays true for the whole call and finally resets it even when an exception
     * escapes.
     */
    @JvmStatic
    suspend fun submitForm(zcButton: ZCButton, shouldTrySync: Boolean): FormActionResult? {
        var postUrlResponse: Any? = null
        val buttonType = zcButton.buttonType
        val zcForm = zcButton.form
        // checkIfBackEndDelugeExecutionAllowed reads isSubmitting, so server-side event execution
        // is allowed for as long as this call runs.
        zcForm?.isSubmitting = true
        try {
            // The sync status is recorded before the Reset check, so it is updated even for a
            // Reset press. A null form throws here, and the finally block tolerates that because
            // it uses a null-safe call.
            ZCOfflineUtil.setDBSyncStatus(zcForm!!)
            if (buttonType == ZCButtonType.RESET) {
                return null
            }
            // Starting mode. Types 3 and 4, which getFormForEditRecord and
            // getFormForBulkEditRecords set, become "update" here; the stateful branch below turns
            // type 4 into "bulkedit" and also maps type 8, set by getFormForBlueprintEditRecord,
            // to "update".
            var formAccessType = "add"
            val viewForEditRecordID = zcForm.viewForEditRecordID
            val viewLinkName = zcForm.viewLinkName
            if (zcForm.formType == 3 || zcForm.formType == 4) {
                formAccessType = "update"
            }
            val fields = zcForm.fields
            // The check before taking the lock only decides whether to wait at all. The JSON for
            // the submission is built after this block, so it reflects uploads that finish while
            // the call waits.
            if (zcForm.fileUploaderThreadPool.size > 0) {
                // Wait until the pending file uploads signal that they are done
                lockForFileUploadThread.withLock {
                    try {
                        isSubmitWaiting = true
                        // The pool is checked again under the lock after the waiting flag is set,
                        // so an upload that finished in between is not waited for.
                        // An interrupt is swallowed and the submit carries on.
                        if (zcForm.fileUploaderThreadPool.size > 0) {
                            // await gives up the upload lock while the thread is parked. That is
                            // what lets checkFileUploadComplete or checkFormulaThreadComplete take
                            // the lock and call signal, which wakes this waiter.
                            fileuploadCondition.await()
                        }
                        isSubmitWaiting = false
                    } catch (e: InterruptedException) {
                    }
                }
            }
            // Uploads that failed earlier are retried only when an online attempt is wanted; a
            // submission that will be stored offline keeps them in the failed list.
            if (zcForm.failedFileuploadList.size > 0 && shouldTrySync) {
                retryFailedUploads(zcForm.failedFileuploadList, zcForm)
            }

            // Removes a local file when the path is non-empty and the file exists. A null path
            // does nothing; the media cleanup below produces null for values that do not qualify.
            val deleteFile = deleteFile@{ file: String? ->
                if (!file.isNullOrEmpty()) {
                    val filePath = File(file)
                    if (filePath.exists()) {
                        filePath.delete()
                    }
                }
            }

            // Built only after the upload wait and the retries, so the JSON reflects their
            // outcome; the same object is either posted or stored offline.
            val jSONObject = zcForm.getJsonDataForSubmitV2(false)
            // A bulk edit names the records it changes, those its form was opened for: "(ID == 1 || ID == 2)".
            if (zcForm.formType == 4) jSONObject.put("criteria", zcForm.editRecords.joinToString(" || ", "(", ")") { "ID == $it" })
            // Stateful forms submit a record. The else branch handles stateless forms, which only
            // run the button's workflow and never touch the offline tables.
            if (!zcForm.isStateLess) {
                var userStringResponse: String? = null
                val zohoHTTPParams = ArrayList<BasicNameValuePair>()
                // The numeric form type travels as the formAccessType query parameter. The string
                // formAccessType settled below selects the endpoint inside
                // postJsonStringUsingRetroFit.
                zohoHTTPParams.add(BasicNameValuePair("formAccessType", zcForm.formType.toString()))
                when {
                    zcForm.formType == 4 -> formAccessType = "bulkedit"
                    zcForm.formType == 3 || zcForm.formType == 8 -> formAccessType = "update"
                }
                // Bulk submit applies only to forms of type 1 or 2 that allow it, and only while
                // no bulk run is active. An eligible form skips the online branch and goes to the
                // offline store even when shouldTrySync is true.
                val isEligibleForBulkSubmit = !isBulkSubmissionRunning && zcForm.isAllowBulkSubmit && (zcForm.formType == 1 || zcForm.formType == 2)
                if (shouldTrySync && !isEligibleForBulkSubmit) {
                    val zcBaseLookupField = zcForm.baseLookupField
                    zohoHTTPParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(zcForm, zcBaseLookupField, true))
                    zcForm.isSubmittingOnline = true
                    // viewForEditRecordID is the target record for "update". viewLinkName is the
                    // link name used for "update" and "bulkedit"; getFormForBulkEditRecords sets
                    // it to the report's link name.
                    userStringResponse = postJsonStringUsingRetroFit(
                            zcForm.appOwner,
                            zcForm.appLinkName,
                            jSONObject.toString(),
                            formAccessType,
                            zohoHTTPParams,
                            zcForm,
                            viewForEditRecordID,
                            viewLinkName
                    ) as String
                    // The raw response string is kept as well, because a refused offline edit
                    // stores it verbatim as that entry's error message.
                    val zCActionResult = JSONParserNew.parseForZCActionResultV2(userStringResponse, zcForm.zcApp)
                    // An edited offline entry the server refused stays on the device as a failed entry, the server's answer
                    // as its error (the form shows it again when the entry is opened from the failed entries)
                    if (zcForm.isOfflineEntryEdit() && zCActionResult != null && zCActionResult.isError) {
                        val recordDBHelper = ZOHOCreator.getRecordDBHelper()!!
                        val entryId = zcForm.offlineEntryToEditRecordId.toString()
                        // Offline table names follow "zc_<app>_<owner>_<form>"; for example, app
                        // "inv", owner "ann" and form "Orders" give "zc_inv_ann_Orders".
                        val formTableName = "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName
                        recordDBHelper.updateValuesInOfflineTable("ERROR_MES", userStringResponse, entryId, formTableName)
                        // The failed status is written both to the form's own table and to the
                        // shared "offline_action" table, so the entry is marked failed in both.
                        recordDBHelper.updateValuesInOfflineTable("SYNC_STATUS", ZCOfflineUtil.failedDBSyncStatus, entryId, formTableName)
                        recordDBHelper.updateValuesInOfflineTable("SYNC_STATUS", ZCOfflineUtil.failedDBSyncStatus, entryId, "offline_action")
                    }
                    // An edited offline entry went through: drop its local files and offline rows
                    if (zcForm.isOfflineEntryEdit() && zCActionResult != null && zCActionResult.status.startsWith("Success")) {
                        // The current sync status selects which rows are deleted; during a bulk
                        // run the failed status is used in its place.
                        var localDBSyncStatus = ZCOfflineUtil.getDBSyncStatus()
                        if (isBulkSubmissionRunning) {
                            localDBSyncStatus = ZCOfflineUtil.failedDBSyncStatus
                        }
                        // Rows are removed from the form's table and from "offline_action" using
                        // the same entry ID and status.
                        ZOHOCreator.getRecordDBHelper()!!.deleteValueFromOfflineSubmissionsTable("zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName, zcForm.offlineEntryToEditRecordId.toString() + "", localDBSyncStatus)
                        ZOHOCreator.getRecordDBHelper()!!.deleteValueFromOfflineSubmissionsTable("offline_action", zcForm.offlineEntryToEditRecordId.toString() + "", localDBSyncStatus)
                        // Local media of the edited entry is deleted once the server has accepted
                        // it. Photo and signature files are deleted only when their stored path
                        // contains "/data/"; audio and video files are deleted whenever a path is
                        // present.
                        for (zcField in zcForm.fields) {
                            if ((ZCFieldType.isPhotoFieldSingleFile(zcField.type) || zcField.type == ZCFieldType.SIGNATURE || zcField.type == ZCFieldType.AUDIO) || zcField.type == ZCFieldType.VIDEO) {
                                // Every photo, signature, audio and video field must hold a
                                // FileRecordValue, and its path strings must be non-null, because
                                // the cast and the assertions below throw otherwise.
                                val fileRecordValue = zcField.recordValueNew as FileRecordValue
                                val deletePath = when {
                                    ZCFieldType.isPhotoFieldSingleFile(zcField.type) or (zcField.type == ZCFieldType.SIGNATURE) -> {
                                        val fileValue = fileRecordValue.fileValueString
                                        // Example: "/data/user/0/app/files/sig.png" qualifies and
                                        // is deleted, while a path without "/data/" is left on the
                                        // device.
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
                            // For a subform field, the local media of its rows and its offline row
                            // entries are removed as well.
                            if (zcField.type === ZCFieldType.SUB_FORM) {
                                // Updated and added subform rows are walked together, because the
                                // added rows are appended to the list returned for the updated
                                // ones.
                                val arrayList = zcField.updatedSubFormEntries
                                arrayList.addAll(zcField.addedSubFormEntries)
                                val fields2 = zcField.subForm!!.fields
                                var hasFileUpload = false
                                var j = 0
                                // Finds whether the subform has any photo, signature, audio or
                                // video field. Without one, the row values are never scanned for
                                // files.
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
                                            // Only single-file media values are deleted here;
                                            // multi-file values are passed over.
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
                                // The subform field must hold a TextRecordValue with a non-null
                                // value. An empty value means there are no offline rows to delete.
                                val recordValueNew = zcField.recordValueNew as TextRecordValue
                                val fieldValue = recordValueNew.fieldValue
                                if (fieldValue!!.isNotEmpty()) {
                                    // The value is split on commas and each part is deleted as a
                                    // row ID. For example, "17,18" deletes rows 17 and 18 from
                                    // "zc_<app>_<owner>_<form>_<subform>".
                                    val split = fieldValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (str in split) {
                                        val recordDBHelper = ZOHOCreator.getRecordDBHelper()
                                        recordDBHelper!!.deleteValueFromOfflineSubmissionsTable("zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName + "_" + zcField.subForm!!.componentLinkName, str, localDBSyncStatus)
                                    }
                                }
                            }
                        }
                    }
                    // The parsed result is returned even when it reports an error; only
                    // offline-entry edits get the extra bookkeeping above.
                    postUrlResponse = zCActionResult
                } else if (ZOHOCreator.getRecordDBHelper() != null && ZOHOCreator.getRecordDBHelper()!!.isRowAvailable("table_names", "" + zcForm.appLinkName + "_split_" + zcForm.appOwner + "_split_" + zcForm.componentLinkName)) {
                    // Store the submission locally so it can be synced later
                    var offlineEntryid: String? = System.currentTimeMillis().toString()
                    val viewLinkName2 = zcForm.viewLinkName
                    // For an edit (type 3), the stored entry takes the ID of the first record
                    // being edited; for a new entry, the ID is the current time in milliseconds.
                    if (zcForm.formType == 3) {
                        if (!zcForm.editRecords.isEmpty()) {
                            offlineEntryid = zcForm.editRecords[0] as String
                        }
                    }
                    // When the form is editing an entry that is itself still offline, that entry's
                    // ID takes precedence over both values above.
                    offlineEntryid = if (zcForm.isOfflineEntryEdit()) {
                        zcForm.offlineEntryToEditRecordId
                    } else {
                        offlineEntryid
                    }
                    // isSubmittingOnline records which path was taken: it is true before the
                    // online post and false when the entry is stored locally.
                    zcForm.isSubmittingOnline = false
                    // The entry is written twice. The generic offline table receives the JSON and
                    // form metadata, and insertIntoOfflineTable fills the form's own
                    // "zc_<app>_<owner>_<form>" table; both writes use the same entry ID and the
                    // current sync status.
                    ZOHOCreator.getRecordDBHelper()!!.insertValueIntoOfflineTable(zcForm.componentLinkName,
                            offlineEntryid,
                            formAccessType,
                            jSONObject.toString(),
                            zcForm.componentName,
                            zcForm.formType,
                            viewLinkName2.orEmpty(),
                            zcForm.appOwner,
                            zcForm.appLinkName,
                            zcForm.componentID,
                            zcForm.appLinkName,
                            ZCOfflineUtil.getDBSyncStatus())
                    ZOHOCreatorNew.insertIntoOfflineTable(zcForm, formAccessType, offlineEntryid, "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName, ZCOfflineUtil.getDBSyncStatus())
                    postUrlResponse = FormActionResult()
                } else {
                    // Neither online nor stored: the result is an error carrying a no-network
                    // alert, and the button is enabled again so the user can press it once more.
                    val formActionResult = FormActionResult()
                    formActionResult.isError = true
                    formActionResult.taskActions.add(AlertTask(ZOHOCreator.getResourceString().getString("no_network_connection_msg")))
                    zcButton.isButtonClickDisabled = false
                    postUrlResponse = formActionResult
                }
            } else {
                // Stateless forms send the workflow JSON rather than the submission JSON, because
                // only the button's actions run.
                val workflowJson = zcForm.getJsonDataForWorkflowActionV2(false).toString()
                val zohoHTTPParams = ArrayList<BasicNameValuePair>()
                // Type 7 forms, set by getFormForBlueprintAddRecord, add the blueprint,
                // transition, record ID and view parameters; the record ID must be non-null.
                if (zcForm.formType == 7) {
                    zohoHTTPParams.add(BasicNameValuePair("blueprint_link_name", zcForm.blueprintLinkName))
                    zohoHTTPParams.add(BasicNameValuePair("transition_link_name", zcForm.blueprintTransitionLinkName))
                    zohoHTTPParams.add(BasicNameValuePair("ID", zcForm.blueprintRecordID!!.toString() + ""))
                    zohoHTTPParams.add(BasicNameValuePair("viewLinkName", zcForm.blueprintViewLinkName))
                }
                // The click URL names the button by its link name, which must be non-null, and
                // carries the form type and the parameters collected above.
                val buttonClickUrl = V2.buttonOnClickURL(zcForm.appLinkName, zcForm.componentLinkName, zcButton.linkName!!, zcForm.appOwner, zcForm.formType, zohoHTTPParams, zcForm.zcApp)
                postUrlResponse = NetworkUtilRetroFit.postUrlUsingPOSTMethod(buttonClickUrl, "StatelessFormButtonClickV2Api", workflowJson)
                val response = (postUrlResponse as PostURLResponse).response
                // The raw POST response is unwrapped and replaced by the parsed result before the
                // return.
                postUrlResponse = FormParser.parseStatelessButtonClickResponse(response, zcForm, false, false, false)
            }
            // Each branch must leave a FormActionResult in postUrlResponse, because this cast
            // throws otherwise.
            return postUrlResponse as FormActionResult
        } finally {
            zcForm?.isSubmitting = false
        }
    }


    /**
     * Sets the flag that submitForm reads; see isBulkSubmissionRunning for what changes while it
     * is true.
     */
    @JvmStatic
    fun setBulkSubmissionRunning(isBulkSubmissionRunning: Boolean) {
        this.isBulkSubmissionRunning = isBulkSubmissionRunning
    }

    /**
     * Loads a form for adding a record, as type 1. The network is asked only when the cache is to
     * be ignored, no meta file is cached, or the component is not stored offline. A no-network
     * error is swallowed only when the cached file exists and offline storage is on, and any null
     * response then falls back to the cached file and marks the form as opened offline. With
     * ignoreConditionalFieldsForMobile set, the on-load scanning list and initial values are
     * cleared and no rules or on-load events run.
     */
    @JvmStatic
    suspend fun getSelectedForm(
        zcComponent: ZCComponent,
        ignoreLocaleCacheTime: Boolean,
        ignoreConditionalFieldsForMobile: Boolean = false
    ): ZCForm? {
        var form: ZCForm?

        val queryParams = ZOHOCreator.getQueryStringParams(zcComponent.queryString)
        val formApi = FormAPI.V2.formMetaURL(
            zcComponent.appLinkName,
            zcComponent.componentLinkName,
            zcComponent.appOwner,
            1,
            queryParams,
            false,
            zcComponent.zcApp
        )
        var jsonResponse: String? = null
        // Cached meta lives at "<filesDir>/<app>_<owner>_<form>_meta.json", the same path that
        // getForm and getFormForEditRecord read.
        val offlineFileName =
            ZOHOCreator.filesDir + "/" + zcComponent.appLinkName + "_" + zcComponent.appOwner + "_" + zcComponent.componentLinkName + "_meta.json"
        val offlineFile = File(offlineFileName)
        var isOpenedOffline = false
        if (ignoreLocaleCacheTime || !offlineFile.exists() || !zcComponent.shouldStoredInOffline) {
            try {
                jsonResponse = NetworkUtilRetroFit.postUrlUsingGETMethod(formApi, "FormMetaV2Api")
            } catch (ne: ZCException) {
                // Rethrown for any other error, and for a no-network error when there is no usable
                // cache.
                if (!(ne.isNetworkUnAvailableException && offlineFile.exists() && zcComponent.shouldStoredInOffline)) {
                    throw ne
                }
            }
        }
        // Without a network response the stored offline meta is used
        if (jsonResponse == null) {
            jsonResponse = ZOHOCreator.readResponseFromFile(offlineFile)
            isOpenedOffline = true
        }

        form = FormParser.parseForFormV2(
            zcComponent.zcApp,
            jsonResponse,
            zcComponent.appLinkName,
            zcComponent.appOwner,
            zcComponent.queryString,
            false,
            ignoreLocaleCacheTime,
            zcComponent,
            1
        )
        // A null parse result becomes an exception that carries the request URL and the API
        // details.
        if (form == null) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2,
                ZOHOCreator.getResourceString()
                    .getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(
                    formApi.url,
                    formApi.nvPair
                )
            ).setApiDetails("Fetch form", formApi.zcApi)
        } else if (ignoreConditionalFieldsForMobile) {
            // The conditional path still records the offline state and type 1, but it skips rules,
            // formulas, the on-load event and AR preparation.
            form.isOpenedOffline = isOpenedOffline
            form.formType = 1
            form.onLoadInputScanningList?.clear()
            form.fieldsWithInitialValue = java.util.ArrayList()
        } else {
            form.isOpenedOffline = isOpenedOffline
            if (isOpenedOffline) {
                // Offline meta is checked for duplicate field names, comparing every pair. For
                // example, fields Name, Email, Name match at indexes 0 and 2, and the load fails
                // with an exception. Online loads skip this check.
                for (x in 0 until form.fields.size) {
                    for (y in 0 until form.fields.size) {
                        if (x != y && form.fields[x].fieldName == form.fields[y].fieldName) {
                            throw ZCException(
                                ZOHOCreator.getResourceString()
                                    .getString("an_error_has_occured"),
                                2,
                                "Field linkName duplication in " + ZOHOCreator.getURLStringForException(
                                    formApi.url,
                                    formApi.nvPair
                                )
                            ).setApiDetails("Fetch form", formApi.zcApi)
                        }
                    }
                }
            }
            // The order matters: rules run first, then initial-value formulas, then the server
            // on-load event (only when the form has one), and finally AR preparation for on-load
            // scanning fields.
            form.formType = 1
            checkAndExecuteRules(form)
            checkForInitialValuesToExecuteFormula(form)
            if (form.hasOnLoad) {
                callFormOnAddOnLoad(
                    form,
                    1
                )
            }
            checkAndPrepareARFieldInScanOnLoad(form)
            // Query-string values are written into the fields only when the form was opened
            // offline; an online request already sends them as parameters of the meta URL.
            if (isOpenedOffline && !queryParams.isEmpty()) {
                applyQueryParamValuesIntoOfflineForm(form, queryParams)
            }
        }
        if (isOpenedOffline && !queryParams.isEmpty()) {
            applyQueryParamValuesIntoOfflineForm(form, queryParams)
        }
        return form
    }

    /**
     * Fetches the annotation JSON of an image field and stores it in both annotateJson and
     * tempAnnotateJson. It runs only for IMAGE fields with a non-empty value, annotation enabled
     * on the field, annotateEnabled true and a non-empty form link name; otherwise nothing
     * changes. A malformed URL, an I/O failure or any other exception is printed and swallowed,
     * and the previous values stay.
     */
    @JvmStatic
    suspend fun downloadAnnotatedJsonForImage(
        annotateEnabled: Boolean,
        recordId: String,
        zcComponent: ZCComponent,
        formLinkName: String,
        field: ZCField,
        fileFieldValue: String
    ) {
        val fileRecordValue = field.recordValueNew as FileRecordValue
        val jsonStringValue = fileRecordValue.fieldValue
        if (field.type == ZCFieldType.IMAGE && jsonStringValue != null && jsonStringValue.isNotEmpty() && field.isAnnotate && annotateEnabled) {
            if (formLinkName.isNotEmpty()) {
                try {
                    // Subform fields are addressed as "<subform>.<field>", for example
                    // "Items.Photo"; top-level fields use their plain name.
                    var fieldLinkNameOrFieldNameSeparatedByDot = field.fieldName
                    val bf = field.baseForm
                    if (bf!!.baseSubFormField != null) {
                        fieldLinkNameOrFieldNameSeparatedByDot =
                            "${bf.baseSubFormField!!.fieldName}.$fieldLinkNameOrFieldNameSeparatedByDot"
                    }
                    val fileDownloadApiRequest =
                        ZOHOCreator.getFileDownloadApiHelper().getAnnotateJsonDownloadUrl(
                            zcComponent.appOwner,
                            zcComponent.appLinkName,
                            formLinkName,
                            recordId,
                            fieldLinkNameOrFieldNameSeparatedByDot,
                            fileFieldValue,
                            zcComponent.zcApp
                        )

                    val annotatedJsonURL = URL(ZCURL.getURLString(fileDownloadApiRequest))

                    // Headers for this connection are set by hand in a fixed order: the defaults
                    // first, then the token, then the request's own headers.
                    val urlConnection = annotatedJsonURL.openConnection() as HttpURLConnection

                    // Caching is turned off so that every call reads the annotation from the
                    // server.
                    urlConnection.useCaches = false

                    NetworkUtil.addDefaultHeaders(urlConnection)
                    // The OAuth token is attached only when the host is the server or
                    // export server domain, so it is not sent to other hosts; request-specific
                    // headers are applied afterwards and can override it.
                    if (annotatedJsonURL.host == ZOHOCreator.getCreatorServerDomain() || annotatedJsonURL.host == ZOHOCreator.getCreatorExportServerDomain()) {
                        urlConnection.setRequestProperty(
                            "Authorization",
                            "Zoho-oauthtoken ${ZOHOCreator.getZCOAuthHelper()!!.getAccessTokenSync()}"
                        )
                    }
                    if (fileDownloadApiRequest.headers != null) {
                        for (entry in fileDownloadApiRequest.headers!!.entries) {
                            urlConnection.setRequestProperty(
                                entry.key,
                                entry.value
                            )
                        }
                    }

                    var line: String?
                    val sb = StringBuilder()
                    try {
                        // Lines are joined without any separator, so line breaks in the JSON are
                        // dropped. The connection is disconnected in finally even when reading
                        // fails.
                        val inStream = BufferedInputStream(urlConnection.inputStream)
                        val bReader = BufferedReader(InputStreamReader(inStream))
                        bReader.use {
                            line = bReader.readLine()
                            while (line != null) {
                                sb.append(line)
                                line = bReader.readLine()
                                if (line == null) {
                                    break
                                }
                            }
                        }
                    } finally {
                        urlConnection.disconnect()
                    }
                    val annotateJson = sb.toString()
                    // An empty JSON object "{}" is stored as "", so an image without annotation
                    // holds an empty string rather than an empty object.
                    if (annotateJson == "{}") {
                        fileRecordValue.annotateJson = ""
                        fileRecordValue.tempAnnotateJson = ""
                    } else {
                        fileRecordValue.annotateJson = annotateJson
                        fileRecordValue.tempAnnotateJson = annotateJson
                    }
                } catch (mue: MalformedURLException) {
                    mue.printStackTrace()
                } catch (ie: IOException) {
                    ie.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Puts focus on the first visible non-NOTES field of the first visible section, when the form
     * has no focus field yet and no custom toolbar is on. Only top-level SECTION fields are
     * searched, so a field outside any section is never chosen. A visible section with nothing
     * eligible is passed over and the next section is tried. The field gets focus only when its
     * type supports first-field focus.
     */
    suspend fun focusToFirstField(
        form: ZCForm,
        isCustomToolbarEnabled: Boolean = false
    ) {
        if (form.focusField == null && !isCustomToolbarEnabled) {
            var firstField: ZCField? = null
            val topLevelFormFields = form.containerFields
            for (i in topLevelFormFields.indices) {
                val field = topLevelFormFields[i] as ZCField
                if (field.type === ZCFieldType.SECTION && !field.isHidden) {
                    for (j in 0 until field.sectionFieldsObject.size) {
                        if (field.sectionFieldsObject[j].type !== ZCFieldType.NOTES && !field.sectionFieldsObject[j].isHidden) {
                            firstField = field.sectionFieldsObject[j]
                            break
                        }
                    }
                    if (firstField != null) {
                        break
                    }
                }
            }
            if (firstField != null && ZCFieldType.isFirstFieldFocusSupported(firstField.type)) {
                var autoFocusField = false
                // With no user-input settings the field is focused; with them, it is focused only
                // when isShowOnLoad is false.
                autoFocusField =
                    if (firstField.zcUserInput != null) !firstField.zcUserInput!!.isShowOnLoad else true
                if (autoFocusField) {
                    form.setFocusToFirstField(firstField)
                }
            }
        }
    }


    /**
     * Downloads form meta and stores it for offline use, returning the parsed form. The fetch time
     * is taken before the request and stored with the meta. A no-network error leaves the meta
     * null and passes that to the parser, and a parse that yields no form throws; other errors are
     * rethrown.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun saveFormOffline(applicationObj: ZCApplication, componentObj: ZCComponent): ZCForm? {
        var formMetaString: String? = null
        val lastFetchedTime = System.currentTimeMillis()
        val api = FormAPI.V2
        // The null parameter list and the true flag are passed unchanged to the meta URL builder;
        // the request goes through NetworkUtil rather than the retrofit helper.
        val zcURL = api.formMetaURL(componentObj.appLinkName, componentObj.componentLinkName, componentObj.appOwner, 1, null, true)
        try {
            formMetaString = NetworkUtil.postURLUsingGETMethod(zcURL, "FormMetaV2Api")
        } catch (e: ZCException) {
            if (e.isNetworkUnAvailableException) {
                formMetaString = null
            } else {
                throw e
            }
        }
        val componentObjForSaveOffline = FormParser.parseForFormV2(componentObj.zcApp, formMetaString, componentObj.appLinkName, componentObj.appOwner, componentObj.queryString, false, true, componentObj, 1)
        if (componentObjForSaveOffline == null) {
            val msgPart1 = ZOHOCreator.resourceString.getString("an_error_has_occured")
            val msgPart2 = ZOHOCreator.resourceString.getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(zcURL!!.url, zcURL.nvPair)
            throw ZCException(msgPart1, 2, msgPart2).setApiDetails("Fetch form", zcURL.zcApi)
        }
        // The application is marked offline-capable only after the meta has parsed into a form.
        applicationObj.isOfflineSupported = true
        ZCOfflineUtil.updateComponentStoredInformationForOffline(applicationObj, componentObj, formMetaString, componentObjForSaveOffline, lastFetchedTime, true, null)
        return componentObjForSaveOffline
    }

    /**
     * Creates the lookup hash table under the name the DB helper derives from app, owner and form.
     * createOfflineLookupTable passes the same name when it creates each field's lookup table.
     */
    @JvmStatic
    fun createHashTableForLookupOffline(appLinkName: String, appOwnerName: String, formLinkName: String) {
        val recordDBHelper = ZOHOCreator.recordDBHelper
        recordDBHelper!!.createHashTableForOfflineFormLookupTables(recordDBHelper.getTableNameForLookupHashTable(appLinkName, appOwnerName, formLinkName))
    }

    /**
     * Removes the offline lookup tables first, then the form's display-field cache folder
     * "<filesDir>/<app>_<owner>_<form>", which saveLookupDisplayFieldsOffline fills.
     */
    @JvmStatic
    fun deleteOfflineLookupRelatedTables(appLinkName: String, appOwner: String, componentLinkName: String) {
        removeOfflineLookupTables(appLinkName, appOwner, componentLinkName)
        deleteLookupDisplayFieldsFiles(appLinkName, appOwner, componentLinkName)
    }

    @JvmStatic
    fun removeOfflineLookupTables(appLinkName: String, appOwner: String, componentLinkName: String) {
        ZOHOCreator.recordDBHelper!!.removeOfflineLookupTables(appLinkName, appOwner, componentLinkName);
    }

    private fun deleteLookupDisplayFieldsFiles(appLinkName: String, appOwner: String, componentLinkName: String) {
        // The path may name a file or a folder, and it is removed only if it exists.
        val file = File(ZOHOCreator.filesDir.toString() + "/" + appLinkName + "_" + appOwner + "_" + componentLinkName);
        ZCFileUtil.deleteFileOrDirectoryIfExists(file);
    }

    /**
     * Downloads one page of a lookup field's choices as CSV, inserts it into the field's offline
     * table, and returns the number of data rows inserted. The first CSV row is the header used to
     * create the table; it must be read first, because table creation sets each display field's
     * column index, which the row loop then reads. A no-network error is swallowed and the file is
     * parsed as written. The CSV is deleted in every case.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun fetchOfflineLookupChoices(appLinkName: String, appOwnerName: String, formLinkName: String, field: ZCField, startIndex: Int, limit: Int): Int {
        var recordsCount = 0

        val lookupFieldName: String = if (field.isSubformField) {
            val formObj = field.baseForm
            val subformFieldObj = formObj!!.baseSubFormField
            subformFieldObj!!.fieldName + "." + field.fieldName
        } else {
            field.fieldName
        }

        val zcURL = FormAPI.V2.offlineLookupChoiceDownloadURL(appLinkName, formLinkName, appOwnerName, lookupFieldName, 1, startIndex, limit, field.isAdvancedSearchEnabled)
        val encodedUrl = ZCURL.getEncodedURLString(zcURL)

        val underscoreReplacedFieldName = lookupFieldName.replace('.', '_')
        // The file name repeats the form link name. For example, form "Orders", owner "ann" and
        // field "Items.Product" give "Orders_ann_Orders_Items_Product.csv", with dots in the field
        // path turned into underscores.
        val csvFile = File(ZOHOCreator.filesDir.toString() + "/" + formLinkName + "_" + appOwnerName + "_" + formLinkName + "_" + underscoreReplacedFieldName + ".csv")

        // Opening the stream empties any file left from an earlier page, so stale rows are never
        // read again.
        val fos = FileOutputStream(csvFile)
        try {
            NetworkUtil.downloadFile(zcURL, fos, null)
        } catch (e: ZCException) {
            if (!e.isNetworkUnAvailableException) {
                throw e
            }
        }
        val recordDBHelperObj = ZOHOCreator.recordDBHelper
        var columnNames = HashMap<Int, String>()
        var reader: BufferedReader? = null
        var csvReader: CSVReader? = null
        try {
            reader = BufferedReader(FileReader(csvFile.absolutePath))
            csvReader = CSVReader(reader)
            // The first CSV row holds the column names of the lookup table
            var record = csvReader.readNext()
            var recordList: MutableList<String>? = record?.toMutableList()
            if (recordList != null) {
                if (field.isAdvancedSearchEnabled) {
                    // The advanced-search "value" column is appended after the CSV columns, so
                    // every data row gains one more cell at the end.
                    recordList.add("value")
                }
                columnNames = createOfflineLookupTable(appLinkName, appOwnerName, formLinkName, field, recordList)
            }
            record = csvReader.readNext()
            recordList = record?.toMutableList()

            while (recordList != null) {
                if (field.isAdvancedSearchEnabled) {
                    // Builds the search value from the display fields
                    var valueString = ""
                    val displayFieldList = field.displayFieldsForSearch
                    for (displayField in displayFieldList) {
                        valueString = valueString + displayField.separator + recordList[displayField.columnNoInLookupTable]
                    }
                    recordList.add(valueString)
                }
                // Rows are inserted one by one; date cells are converted there using the column
                // types that createOfflineLookupTable returned.
                insertIntoLookupOfflineChoice(appLinkName, appOwnerName, formLinkName, field, recordList as MutableList<Any>, columnNames)
                record = csvReader.readNext()
                recordList = record?.toMutableList()
                recordsCount += 1
            }
            csvReader.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw e
        } finally {
            reader?.close()
            csvReader?.close()
            // The reader and the CSV reader are closed before the temporary file is deleted, and
            // this happens on success and on failure.
            csvFile.delete()
        }

        return recordsCount
    }

    /**
     * Downloads all of a lookup field's choices in pages of 10000. The first page starts at index
     * 0; while a page comes back exactly full, the next page starts at the table's current row
     * count plus one. Example: pages of 10000 and then 3500 rows; the second call starts at 10001
     * and, returning 3500, ends the loop. A short page, including 0 rows while offline, stops it.
     * Any error is printed and rethrown.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun lookupOffline(appLinkName: String, appOwnerName: String, formLinkName: String, field: ZCField) {
        val totalRecordsCount = 10000
        val startIndex = 0
        val endIndex = totalRecordsCount
        val noOfRecordsDownloaded = fetchOfflineLookupChoices(appLinkName, appOwnerName, formLinkName, field, startIndex, endIndex)
        val recordsDBHelper = ZOHOCreator.recordDBHelper
        val lookupOfflineTableName = recordsDBHelper!!.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName, appOwnerName)
        var downloadedRecordsCount: Int = noOfRecordsDownloaded
        // A full page means more choices may still be left to download
        while (downloadedRecordsCount == totalRecordsCount) {
            try {
                // The start index comes from the rows actually in the table rather than from a
                // running total of pages, so rows already in the table also move the start.
                val recordsCountInSqliteDB: Int = recordsDBHelper.getLookupOfflineChoiceCount(lookupOfflineTableName).toInt()
                downloadedRecordsCount = fetchOfflineLookupChoices(appLinkName, appOwnerName, formLinkName, field, recordsCountInSqliteDB + 1, totalRecordsCount)
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
    }


    /**
     * Inserts a row into the offline lookup table of the given field.
     * Values of "DATE" columns are converted to epoch milliseconds using the form's date format.
     */
    @JvmStatic
    @Synchronized
    @Throws(ParseException::class)
    fun insertIntoLookupOfflineChoice(appLinkName: String?, appOwnerName:String, formLinkName:String, field:ZCField, values:MutableList<Any>, tableSchema:HashMap<Int, String>) {
        // The table name is derived exactly as in createOfflineLookupTable, so the rows land in
        // the table built from the header. Both methods are synchronized on this object, so they
        // never interleave.
        val dbHelperObj = ZOHOCreator.recordDBHelper!!
        val lookUpTableToInsert = dbHelperObj.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName,
                appOwnerName)
        val size = values.size
        // The list passed in is modified in place, and each value is then stored as its string
        // form.
        for (i in 0 until size) {
            var fieldVal = values.get(i)

            // Columns missing from the schema map, such as indexes past the header, keep their
            // values as they are.
            val columnType = tableSchema.get(i)
            if (columnType != null && columnType == "DATE") {
                // Subform fields use the parent form's date format, because their base form is the
                // subform itself.
                val dateFormat = if (field.isSubformField) {
                    field.baseForm!!.baseSubFormField!!.baseForm!!.dateFormat
                } else {
                    field.baseForm!!.dateFormat
                }
                // An empty date stays "". Every value in a DATE column must be a String; a
                // non-empty date that does not match the format throws ParseException, which stops
                // fetchOfflineLookupChoices.
                if ((fieldVal as CharSequence).length > 0) {
                    // Parsed with the default locale and replaced by its epoch milliseconds as
                    // text, for example "05-Jan-2021" with format "dd-MMM-yyyy".
                    val `val` = SimpleDateFormat(dateFormat).parse(fieldVal as String)
                    fieldVal = `val`.getTime().toString()
                }
            }
            values.set(i, fieldVal)
        }
        dbHelperObj.insertIntoLookupOfflineChoice(lookUpTableToInsert, values.map { it.toString() })
    }

    /**
     * Creates the offline lookup table of the given field and returns the column type
     * ("TEXT" or "DATE") of each column, keyed by column index.
     */
    @JvmStatic
    @Synchronized
    fun createOfflineLookupTable(appLinkName:String, appOwnerName:String, formLinkName:String, field:ZCField, columnNames:List<String>): HashMap<Int, String> {
        // Column definitions are built in header order into one comma-separated SQL column list.
        var lookupTableColumnNames = ""
        val lookupTableColumnType = HashMap<Int, String>()
        val size = columnNames.size
        for (i in 0 until size) {
            val columnHeader = columnNames.get(i)
            // Example: headers "key", "Name", "Dob", with Dob a date field, give "zclookup_key
            // text PRIMARY KEY, zclookup_Name text, zclookup_Dob real" and the types {0: TEXT, 1:
            // TEXT, 2: DATE}.
            var columnDefinition = if (columnHeader == "key") {
                lookupTableColumnType.put(i, "TEXT")
                "zclookup_" + columnHeader + " text PRIMARY KEY"
            } else if (columnHeader == "value") {
                lookupTableColumnType.put(i, "TEXT")
                "zclookup_" + columnHeader + " text"
            } else {
                // The type comes from the field's lookup criteria types, looked up by column
                // header. An unknown header starts as UNKNOWN and is stored as text unless a
                // search display field supplies a date type.
                val fType = zcFieldTypeOf(field, columnHeader)
                var columnFldType = ZCFieldType.UNKNOWN
                if (fType != null) {
                    columnFldType = ZCFieldType.getFieldType(fType)
                }
                if (field.isAdvancedSearchEnabled) {
                    val iterator = field.displayFieldsForSearch.iterator()

                    while (iterator.hasNext()) {
                        val displayFieldForSearch = iterator.next() as DisplayFieldForSearch
                        if (columnHeader.equals(displayFieldForSearch.formCompID)) {
                            // fetchOfflineLookupChoices depends on this side effect: the matching
                            // display field learns its column index, which is later used to build
                            // each row's search value.
                            displayFieldForSearch.columnNoInLookupTable = i
                            // The search field's type is used only when the criteria types don't know the column
                            if (fType == null) {
                                columnFldType = displayFieldForSearch.fieldType
                            }
                            break
                        }
                    }
                }
                // Date columns are declared real and hold the epoch milliseconds that
                // insertIntoLookupOfflineChoice writes; all other columns are text.
                if (ZCFieldType.isDateField(columnFldType)) {
                    lookupTableColumnType.put(i, "DATE")
                    "zclookup_" + columnHeader + " real"
                } else {
                    lookupTableColumnType.put(i, "TEXT")
                    "zclookup_" + columnHeader + " text"
                }
            }
            // A separator is added after every column except the last, so the list has no trailing
            // comma.
            if (i != columnNames.size - 1) {
                columnDefinition = columnDefinition + ", "
            }
            lookupTableColumnNames = lookupTableColumnNames + columnDefinition
        }
        val dbHelperObj = ZOHOCreator.recordDBHelper!!
        val lookUpTableToInsert = dbHelperObj.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName,
                appOwnerName)

        // The hash-table name passed here is the same one createHashTableForLookupOffline creates.
        val tableNameForLookupHashTable = dbHelperObj.getTableNameForLookupHashTable(appLinkName, appOwnerName, formLinkName)
        dbHelperObj.createTableForLookupOfflineChoice(lookUpTableToInsert, lookupTableColumnNames, tableNameForLookupHashTable)
        return lookupTableColumnType
    }

    /**
     * Returns null when the header is not among the field's lookup criteria types.
     */
    private fun zcFieldTypeOf(field:ZCField, columnHeader:String): Int? {
        return field.lookupCriteriaFieldTypes.get(columnHeader)
    }

    /**
     * Loads the given form for adding a record.
     * Unless skipOnLoad is set, the form's rules, initial value formulas, on add on load
     * and on load input scanning are run as well.
     *
     * @param component the form component to load.
     * @param fieldValue value sent for fieldLinkName; the other parameters below are only sent when it is not null.
     * @param fieldLinkName name of the parameter that carries fieldValue.
     * @param lookupValue value sent for lookupFieldLinkName.
     * @param lookupFieldLinkName name of the parameter that carries lookupValue, when it differs from fieldLinkName.
     * @param queryParameters extra query parameters.
     * @param viewLinkName the view the form is opened from.
     * @param isDraft indicates if the form is a draft.
     * @param skipOnLoad if `true`, the on load actions are skipped and the scanning and initial value lists are cleared.
     * @return the loaded form.
     */
    @JvmStatic
    suspend fun getFormForAddRecord(component: ZCComponent, fieldValue: String?, fieldLinkName:String?, lookupValue:String?, lookupFieldLinkName:String?, queryParameters:List<BasicNameValuePair>?, viewLinkName:String?, isDraft:Boolean, skipOnLoad: Boolean):ZCForm {
        val formName = component.componentLinkName
        val queryParams = ArrayList<BasicNameValuePair>()
        // The field, lookup and extra parameters are sent only when fieldValue is non-null. In
        // that case fieldLinkName must be non-null, and so must lookupFieldLinkName unless it
        // equals fieldLinkName.
        if (fieldValue != null) {
            queryParams.add(BasicNameValuePair(fieldLinkName!!, fieldValue))
            // When both names are equal, only one pair is sent, carrying fieldValue, and
            // lookupValue is dropped.
            if (fieldLinkName != lookupFieldLinkName) {
                queryParams.add(BasicNameValuePair(lookupFieldLinkName!!, lookupValue))
            }
            if (queryParameters != null) {
                for (params in queryParameters) {
                    queryParams.add(params)
                }
            }
        }
        val qs = component.queryString
        // The component's query-string parameters and viewLinkName are always appended, after any
        // field parameters.
        queryParams.addAll(ZOHOCreator.getQueryStringParams(qs))
        queryParams.add(BasicNameValuePair("viewLinkName", viewLinkName))

        val appLinkName = component.appLinkName
        val appOwner = component.appOwner
        val zcApp = component.zcApp
        // Type 2: submitForm sends it as "add", and it can be eligible for bulk submit.
        val form = getForm(appLinkName, formName, appOwner, 2, queryParams, isDraft, qs, zcApp) as ZCForm
        form.viewLinkName = viewLinkName
        // Used for bulk preparation: the form is returned without rules, formulas, on-load event
        // or AR preparation, and with no scanning list or initial values.
        if (skipOnLoad) {
            val onLoadInputScanningList = form.onLoadInputScanningList

            onLoadInputScanningList?.clear()
            form.fieldsWithInitialValue = ArrayList()
            return form
        }
        // Same order as getSelectedForm: rules, then initial-value formulas, then the on-load
        // event, then AR preparation.
        checkAndExecuteRules(form)
        checkForInitialValuesToExecuteFormula(form)
        if (form.hasOnLoad) {
            callFormOnAddOnLoad(form, 2)
        }
        checkAndPrepareARFieldInScanOnLoad(form)
        return form
    }


    /**
     * Opens the form a lookup field points to, as type 5, so that a new choice can be added from
     * it. The request parameters describe the calling form and field, plus any query string.
     * Pass-through values from map are written into the new form's fields, and keys of the form
     * "<field>.<subfield>" go to composite subfields. The form is stored on the field as
     * lookupForm before rules, initial-value formulas and the on-load event run.
     */
    @JvmStatic
    suspend fun getFormForAddToLookup(zcField: ZCField, map: HashMap<String, Any>? = null, queryString: String? = null): ZCForm {
        val component = zcField.refFormComponent
        val zcForm = zcField.baseForm
        val relatedParamsForFormV2 = ZOHOCreatorNew.getRelatedParamsForFormV2(zcForm!!, zcField)
        if (queryString != null) {
            relatedParamsForFormV2.addAll(ZOHOCreator.getQueryStringParams(queryString))
        }
        // Lazy load is on and no shared-by value is passed. getForm falls back to the cached meta
        // file only on a no-network error.
        val form = getForm(component!!.appLinkName, component.componentLinkName, component.appOwner, 5, relatedParamsForFormV2, true, null, component.zcApp)
        zcField.lookupForm = form
        if (map != null) {
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val fieldLinkName = entry.key
                var value: Any = entry.value
                // Rich text pass-through values may be cached in a file; replace the path with its content
                if (value is String && value.contains("zc_lookup_passparam_richtext_files_cache") && isRichTextCacheFile(value)) {
                    val readTextFromFile = readTextFromFile(value)
                    if (readTextFromFile != null && readTextFromFile.length > 0) {
                        deleteFileFromPath(value)
                        value = readTextFromFile
                    }
                }
                // Example: "Address.City" sets the City part of the Address field; only the first
                // two dot-separated parts are used.
                if (fieldLinkName.contains(".")) {
                    val split = fieldLinkName.split(".")
                    val field = form.getField(split[0])
                    LookUpPassParamMappingData.setMappingValueInRecordValueForCompositeSubFields(field, value, split[1])
                } else {
                    LookUpPassParamMappingData.setMappingValueInRecordValue(form.getField(fieldLinkName), value)
                }
            }
        }
        checkAndExecuteRules(form)
        checkForInitialValuesToExecuteFormula(form)
        if (form.hasOnLoad) {
            callFormOnAddOnLoad(form, 5)
        }
        return form
    }

    /**
     * An empty query string is treated as none.
     */
    suspend fun getFormForAddToLookupWithPassParam(zcField: ZCField, map: HashMap<String, Any>?, queryString: String): ZCForm {
        return if (queryString.length == 0) {
            getFormForAddToLookup(zcField, map)
        } else {
            getFormForAddToLookup(zcField, map, queryString)
        }
    }

    /**
     * The path is resolved first, so "..", "." and symbolic links are settled before any name is
     * compared. The walk then goes from the file up to the root and accepts when any component's
     * name contains the folder marker; for example,
     * ".../zc_lookup_passparam_richtext_files_cache/note.txt" is accepted through its parent. A
     * path that cannot be resolved is rejected.
     */
    private fun isRichTextCacheFile(path: String): Boolean {
        var current: File? = try {
            File(path).canonicalFile
        } catch (e: IOException) {
            return false
        }
        while (current != null) {
            if (current.name.contains("zc_lookup_passparam_richtext_files_cache")) {
                return true
            }
            current = current.parentFile
        }
        return false
    }

    /**
     * Returns the file's text with "\n" after every line, including the last, so lines "a" and "b"
     * read back as "a\nb\n". Returns null when the file is missing or reading fails.
     */
    private fun readTextFromFile(path: String): String? {
        try {
            val file = File(path)
            if (file.exists()) {
                val bufferedReader = BufferedReader(FileReader(file))
                val stringBuilder = StringBuilder()
                var readLine = bufferedReader.readLine()
                while (readLine != null) {
                    stringBuilder.append(readLine)
                    stringBuilder.append("\n")
                    readLine = bufferedReader.readLine()
                }
                bufferedReader.close()
                return stringBuilder.toString()
            }
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Null paths and missing files are ignored, and the result of delete is not checked.
     */
    fun deleteFileFromPath(path: String?) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    // Falls back to the cached meta file when the network is unavailable
    private suspend fun getForm(zcApplinkName: String?, zcFormLinkName: String?, zcAppOwner: String?, formType: Int, zcParamList: List<BasicNameValuePair>, isLazyLoad: Boolean, zcSharedBy: String?, zcApp: ZCApplication?): ZCForm {
        // The network is always tried first; the cache is only a fallback, unlike in
        // getSelectedForm and getFormForEditRecord.
        val formMetaURL = V2.formMetaURL(zcApplinkName, zcFormLinkName, zcAppOwner, formType, zcParamList, false, zcApp)
        var resultString: String? = null
        val file = File(ZOHOCreator.filesDir + "/" + zcApplinkName + "_" + zcAppOwner + "_" + zcFormLinkName + "_" + "meta.json")
        var openedOffline = false
        try {
            resultString = NetworkUtilRetroFit.postUrlUsingGETMethod(formMetaURL, "FormMetaApi")
        } catch (e: ZCException) {
            // Rethrown unless it is a no-network error and the cached meta exists at
            // "<filesDir>/<app>_<owner>_<form>_meta.json".
            if (!e.isNetworkUnAvailableException || !file.exists()) {
                throw e
            }
        }
        var resultString2 = resultString
        if (resultString == null) {
            resultString2 = ZOHOCreator.readResponseFromFile(file)
            openedOffline = true
        }
        // A new component is built for parsing, with the form link name used as both its name and
        // its link name; the application must be non-null.
        val componentType =
            ZCComponent(
                zcApp!!,
                ZCComponentType.FORM,
                zcFormLinkName!!,
                zcFormLinkName,
                zcSharedBy
            )
        val parseForFormV2 = FormParser.parseForFormV2(zcApp, resultString2, zcApplinkName, zcAppOwner, zcSharedBy, false, isLazyLoad, componentType, formType)
        if (parseForFormV2 != null) {
            parseForFormV2.isOpenedOffline = openedOffline
            // The requested type is set on the parsed form, so callers can rely on it whatever the
            // parser produced.
            parseForFormV2.formType = formType
            return parseForFormV2
        }
        throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formMetaURL.url, formMetaURL.nvPair)).setApiDetails("Fetch form", formMetaURL.zcApi)
    }


    /**
     * Loads a form to edit one record, as type 3. The network is used only when isToUpdateCache is
     * set or no meta is cached, so with a cached file and no update request the cache is always
     * used. The record ID is stored as viewForEditRecordID, which submitForm uses as the update
     * target, and is also added as an edit record. For bulk use the on-load steps are skipped;
     * otherwise rules, the edit on-load event and AR preparation run, without the initial-value
     * formulas that adding runs.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(ZCException::class)
    suspend fun getFormForEditRecord(component: ZCComponent, recID: String?, viewLinkName: String?, isToUpdateCache: Boolean, forBulk: Boolean = false): ZCForm?{
        val appLinkName = component.getAppLinkName()
        val appOwner = component.getAppOwner()
        val componentLinkName = component.getComponentLinkName()
        val urlParams = ZOHOCreator.getQueryStringParams(component.queryString)
        if(urlParams != null) {
            var index = 0
            // Removes recLinkID and viewLinkName from the query string; the record and the view
            // are passed separately to the URL builder. Stepping back after each removal keeps the
            // index on the element that moved in, so [a, recLinkID, viewLinkName, b] becomes [a,
            // b].
            while(index < urlParams.size) {
                val nameValuePair = urlParams.get(index)
                if(nameValuePair.name== "recLinkID" || nameValuePair.name == "viewLinkName") {
                    urlParams.removeAt(index)
                    index--
                }
                index++
            }
        }
        val formAPIInfo = FormAPI.V2.editFormMetaURL(appOwner, appLinkName, viewLinkName, componentLinkName, recID, urlParams, component.getZCApp())
        val formFile = File("${ZOHOCreator.getFilesDir()}/${appLinkName}_${appOwner}_${componentLinkName}_meta.json")
        var responseString: String? = null
        var isOffline = false
        if (isToUpdateCache || !formFile.exists()) {
            try {
                responseString = NetworkUtilRetroFit.postUrlUsingGETMethod(formAPIInfo, "EditFormMetaV2Api") as String?
            } catch (exception: ZCException) {
                // A no-network error with a cached file is tolerated; the response stays null and
                // the cache is read below.
                if (exception.isNetworkUnAvailableException && formFile.exists()) {
                    isOffline = true
                } else {
                    throw exception
                }
            }
        }
        // No network response: fall back to the cached form meta
        if (responseString == null) {
            isOffline = true
            responseString = ZOHOCreator.readResponseFromFile(formFile)
        }
        val zcForm = FormParser.parseForFormV2(component.getZCApp(), responseString, appLinkName, appOwner, null, true, isToUpdateCache, component, 3)
        if(zcForm == null) {
            val errorMessage = ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val exceptionMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formAPIInfo!!.url, formAPIInfo.nvPair)
            throw ZCException(errorMessage, 2, exceptionMessage).setApiDetails("Fetch form for edit record", formAPIInfo.zcApi)
        }
        zcForm.isOpenedOffline = isOffline
        zcForm.formType = 3
        zcForm.viewForEditRecordID = recID
        zcForm.viewLinkName = viewLinkName
        // submitForm's type 3 branch uses the first edit record as the offline entry ID.
        zcForm.addEditRecord(recID)
        if (forBulk) {
            zcForm.onLoadInputScanningList?.clear()
            zcForm.fieldsWithInitialValue = ArrayList()
            return zcForm
        }
        checkAndExecuteRules(zcForm)
        if (zcForm.hasOnLoad) {
            callFormEditOnAddOnLoad(zcForm, recID, 3)
        }
        checkAndPrepareARFieldInScanOnLoad(zcForm)
        return zcForm
    }

    /**
     * Loads a report's bulk-edit form as type 4 and adds every selected record ID as an edit
     * record. submitForm turns those IDs into an "ID == x || ..." criteria and sends the change to
     * the report's link name, which is stored as viewLinkName. This path always needs the network
     * and has no cached fallback, and no rules or on-load events run.
     */
    @JvmStatic
    @Throws(ZCException::class)
    suspend fun getFormForBulkEditRecords(report: ZCReport?, selectedRecordIDsList: List<String>): ZCForm?{
        val appLinkName = report!!.appLinkName
        val appOwner = report.appOwner
        val componentLinkName = report.componentLinkName
        val baseFormLinkName = report.baseFormLinkName

        val formAPIInfo = FormAPI.V2.bulkEditFormMetaURL(report.getZCApp(), componentLinkName, baseFormLinkName)
        val responseString = NetworkUtilRetroFit.postUrlUsingGETMethod(formAPIInfo, "BulkEditFormMetaV2Api") as String?
        val zcForm = FormParser.parseForFormV2(report.getZCApp(), responseString, appLinkName, appOwner, "", true, false, report)
        if(zcForm == null) {
            val errorMessage = ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val exceptionMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formAPIInfo.url, formAPIInfo.nvPair)
            throw ZCException(errorMessage, 2, exceptionMessage).setApiDetails("Fetch bulk edit form", formAPIInfo.zcApi)
        }
        zcForm.formType = 4
        for(recID in selectedRecordIDsList) {
            zcForm.addEditRecord(recID)
        }
        zcForm.viewLinkName = componentLinkName
        return zcForm;
    }


    /**
     * Loads the form shown during a blueprint transition, as type 7, and keeps the record, view,
     * blueprint and transition names on the form; submitForm adds them as parameters when the form
     * is stateless. The network is used only when isNetworkAvailable is true. Otherwise, and on a
     * no-network error, null JSON is passed to the parser, and a parse that yields no form throws.
     * Rules, the on-load event and AR preparation follow.
     */
    @JvmStatic
    suspend fun getFormForBlueprintAddRecord(
        zcComp: ZCComponent,
        recordID: String,
        blueprint_view_linkName: String,
        blueprint_linkName: String,
        blueprint_transition_linkName: String,
        isNetworkAvailable: Boolean
    ): ZCForm? {
        val appLinkName: String = zcComp.getAppLinkName()
        val appOwner: String = zcComp.getAppOwner()
        val compLinkName: String = zcComp.getComponentLinkName()
        val qsParams =
            ZOHOCreator.getQueryStringParams(zcComp.queryString)
        var formMetaURL: URLPair? = null
        formMetaURL = FormAPI.V2.blueprintAddFormMetaURL(
            appOwner,
            appLinkName,
            blueprint_view_linkName,
            compLinkName,
            recordID,
            blueprint_linkName,
            blueprint_transition_linkName,
            qsParams,
            zcComp.getZCApp()
        )
        var addFormJSON: String? = null
        if (isNetworkAvailable) {
            try {
                addFormJSON = NetworkUtilRetroFit
                    .postUrlUsingGETMethod(formMetaURL, "BluePrintDuring_AddFormMetaV2Api") as String?
            } catch (ze: ZCException) {
                // Other errors are rethrown; no cached meta file is consulted on this path.
                addFormJSON = null
                // Offline: fall back to parsing without fetched metadata
                if (!ze.isNetworkUnAvailableException) {
                    throw ze
                }
            }
        }
        val login: ZCApplication = zcComp.getZCApp()
        val form =
            FormParser.parseForFormV2(
                login,
                addFormJSON,
                appLinkName,
                appOwner,
                null as String?,
                true,
                isNetworkAvailable,
                zcComp
            )
        if (form == null) {
            val loadingFormExption: String =
                ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val errorString: String =
                ZOHOCreator.getResourceString().getString("error_unable_to_get")
            throw ZCException(
                loadingFormExption, 2, errorString + ZOHOCreator.getURLStringForException(
                    formMetaURL!!.url,
                    formMetaURL!!.nvPair
                )
            ).setApiDetails("Fetch form for blueprint add record", formMetaURL!!.zcApi)
        }
        form.formType = 7
        form.blueprintRecordID = recordID
        form.blueprintViewLinkName = blueprint_view_linkName
        form.blueprintLinkName = blueprint_linkName
        form.blueprintTransitionLinkName = blueprint_transition_linkName
        ZOHOCreatorFormUtil.checkAndExecuteRules(form)
        if (form.hasOnLoad) {
            ZOHOCreatorFormUtil.callFormOnAddOnLoad(form, 7)
        }
        ZOHOCreatorFormUtil.checkAndPrepareARFieldInScanOnLoad(form)
        return form
    }


    /**
     * Loads the form for editing a record during a blueprint transition, as type 8. It follows
     * getFormForBlueprintAddRecord, but stores the record ID as viewForEditRecordID, so a stateful
     * submit sends an "update" of that record, and it runs the edit on-load event.
     */
    @JvmStatic
    suspend fun getFormForBlueprintEditRecord(
        component: ZCComponent,
        recordId: String,
        viewLinkName: String,
        blueprintLinkName: String,
        transitionLinkName: String,
        showNotificationOnNoInternet: Boolean
    ): ZCForm? {

        val zcApp = component.getZCApp()

        val appOwnerName = component.getAppOwner()

        val appLinkName = component.getAppLinkName()

        val componentLinkName = component.getComponentLinkName()

        val metaURLData = FormAPI.V2.blueprintEditFormMetaURL(  appOwnerName,
                                                                appLinkName,
                                                                viewLinkName,
                                                                componentLinkName,
                                                                recordId,
                                                                blueprintLinkName,
                                                                transitionLinkName,
                                                                ZOHOCreator.getQueryStringParams(component.queryString),zcApp)

        var jsonString: String? = null

        // showNotificationOnNoInternet decides whether the network is tried at all; when it is
        // false, the form is parsed from a null response.
        if (showNotificationOnNoInternet) {

            try {

                jsonString = NetworkUtilRetroFit.postUrlUsingGETMethod(metaURLData,"BluePrintDuring_AddFormMetaV2Api")

            }catch (e: ZCException){

                if(e.isNetworkUnAvailableException){

                    // Without network the form is parsed with no response

                }else {

                    throw e

                }

            }

        }

        val form: ZCForm? = FormParser.parseForFormV2(zcApp,jsonString,appLinkName,appOwnerName,null,true,showNotificationOnNoInternet,component)

        if (form == null) {

            val errorTitle = ZOHOCreator.getResourceString().getString("an_error_has_occured")

            val errorMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") +

                    ZOHOCreator.getURLStringForException(metaURLData!!.url, metaURLData.nvPair)

            throw ZCException(errorTitle, 2, errorMessage).setApiDetails("Fetch form for blueprint add record",metaURLData.zcApi)

        }

        form.formType = 8

        form.viewForEditRecordID = recordId

        form.viewLinkName = viewLinkName

        form.blueprintLinkName = blueprintLinkName

        form.blueprintTransitionLinkName = transitionLinkName

        checkAndExecuteRules(form)

        if(form.hasOnLoad){

            callFormEditOnAddOnLoad(form,recordId,8)

        }

        checkAndPrepareARFieldInScanOnLoad(form)

        return form

    }

    /**
     * Sends the submission JSON to the endpoint that mode selects. "add" POSTs to the form's
     * submit URL, flagged as feedback when the form says so. "update" PATCHes record recordId
     * under linkName. "bulkedit" PATCHes linkName, with the criteria carried inside the JSON. Any
     * other mode sends nothing and returns "". Every mode requires a non-null form.
     */
    suspend fun postJsonStringUsingRetroFit(
        appOwner: String?,
        appLinkName: String?,
        jsonString: String?,
        mode: String,
        queryString: List<BasicNameValuePair>,
        form: ZCForm?,
        recordId: String?,
        linkName: String?
    ): String? {

        var fullJsonString: String? = ""

        when (mode) {

            "add" -> {

                val isFeedback = form?.isFeedbackForm ?: false

                val formAPIURL =
                    FormAPI.V2.submitRecordURL(
                        appOwner,
                        appLinkName,
                        form!!.componentLinkName,
                        isFeedback,
                        queryString,
                        form.getZCApp(),
                        false
                    )

                fullJsonString = NetworkUtilRetroFit.postUrlUsingPOSTMethod(formAPIURL,"Submit Form",jsonString).response

            }

            "update" -> {

                val formAPIURL = FormAPI.V2.editRecordURL(appOwner, appLinkName, linkName, recordId, queryString,form!!.getZCApp())

                fullJsonString = NetworkUtilRetroFit.postUrlUsingPATCHMethod(formAPIURL,"Update Form",jsonString).response

            }

            "bulkedit" -> {

                val formAPIURL = FormAPI.V2.bulkEditRecordURL(appOwner, appLinkName, linkName, queryString,form!!.getZCApp())

                fullJsonString = NetworkUtilRetroFit.postUrlUsingPATCHMethod(formAPIURL,"Update Form",jsonString).response

            }

        }

        return fullJsonString

    }


    /**
     * Retries uploads that failed earlier. For a multi-file value, each file still marked as
     * needing upload is uploaded. For a single-file value, the upload runs when a file is selected
     * and either no file ID is known yet or the field is annotated, and the field's actions run
     * afterwards. The whole failed list is cleared after the pass, whatever the outcome of each
     * upload.
     */
    private suspend fun retryFailedUploads(
        fieldsWithUnUploadedFiles: List<ZCRecordValueNew>,
        form: ZCForm
    ) {
        for (zcRecordValueNew in fieldsWithUnUploadedFiles) {
            if (ZCFieldType.isMediaFieldMultiFile(zcRecordValueNew.field.type)) {
                val multiFileRecordValue = zcRecordValueNew as MultiFileRecordValue
                val multiRecordFileValues = multiFileRecordValue.value?.fileValues
                if (multiRecordFileValues != null) {
                    for (zcRecordFileValue in multiRecordFileValues) {
                        if (zcRecordFileValue.isUploadRequired) {
                            MultiFileUploader(
                                zcRecordFileValue,
                                multiFileRecordValue.field,
                                form
                            ).uploadFile()
                        }
                    }
                }
            } else {
                val fileRecordValue = zcRecordValueNew as FileRecordValue
                val fileValueId = fileRecordValue.fileValueId
                // Annotated fields are uploaded even when a file ID already exists.
                if (fileRecordValue.isFileSelected && (fileValueId.isNullOrEmpty() || fileRecordValue.field.isAnnotate)) {
                    FileUploader.doFileUpload(fileRecordValue, form)
                    fileRecordValue.field.checkAndExecuteFieldActions()
                }
            }
        }
        form.failedFileuploadList.clear()
    }

    /**
     * The initial-value check runs on the IO dispatcher, and the caller suspends until it returns.
     */
    suspend fun checkAndExecuteFormulaForInitialValues(form: ZCForm) {
        val initialValueAvailable = Ref.BooleanRef()

        withContext(Dispatchers.IO) {
            checkFormulaForInitialValuesInBackground(form, initialValueAvailable)
        }
    }

    private suspend fun checkFormulaForInitialValuesInBackground(
        form: ZCForm,
        initialValueAvailable: Ref.BooleanRef
    ) {
    }

    /**
     * Runs an initial-value formula for one field and swallows any exception. A top-level field
     * runs its own formula handler when it has one. A subform field goes through its subform
     * form's handler; after that, all rows of the parent subform field are removed and defaultRows
     * rows are added again, so a defaultRows of 2 leaves exactly two new rows.
     */
    suspend fun executeFormulaForInitialValues(
        field: ZCField,
        form: ZCForm
    ) {
        try {


                if (!field.isSubformField) {

                    if (field.isHasOnUserInputForFormula) {
                        field.onUserInputForFormula( form, false, true);
                    }
                } else {

                    var subformBaseForm = field.baseForm
                    if (field.isHasOnUserInputForFormula) {
                        subformBaseForm!!.onUserInputForSubFormFieldForFormula(field, false, true, true);

                        val baseSubFormField = subformBaseForm.baseSubFormField
                        if (baseSubFormField != null) {

                            baseSubFormField.removeAllSubFormEntries();
                            val defaultRowsCount = baseSubFormField.defaultRows;
                            for (i in 0 until defaultRowsCount) {
                                baseSubFormField.addRowToSubform();
                            }
                        }
                    }

                }

        } catch (e: Exception) {

        }
    }
    /**
     * The form loaders call this entry point for the initial-value step.
     */
    suspend fun checkForInitialValuesToExecuteFormula(form: ZCForm){
        checkAndExecuteFormulaForInitialValues(form)
    }


    /**
     * Posts the form's workflow JSON to its on-load URL and applies the returned events to the
     * form. appPurpose is the type the loader set: 1 from getSelectedForm, 2 from
     * getFormForAddRecord, 3 from getFormForEditRecord, 5 from getFormForAddToLookup, 7 and 8 from
     * the blueprint loaders.
     */
    private suspend fun callFormOnAddOnLoad(form: ZCForm, appPurpose:Int) {
        val jsonForFormWF = form.getJsonDataForWorkflowActionV2(false).toString()
        val arrayList = ArrayList(
            ZOHOCreatorNew.getRelatedParamsForFormV2(form, form.baseLookupField)
        )

        val pair = FormAPI.V2.formOnload(form.appLinkName, form.componentLinkName,form.appOwner,arrayList,appPurpose,form.zcApp)

        val stringResponseObject = NetworkUtilRetroFit.postUrlUsingPOSTMethod(
            pair,
            "FormOnload",
            jsonForFormWF
        )

        val response = stringResponseObject.response
        FormParser.parseAndCallFormEventsV2(response, form, false, false, false, true,false)


    }

    /**
     * recordId is not used; the request is the same as for adding and differs only in appPurpose.
     */
    internal suspend fun callFormEditOnAddOnLoad(form: ZCForm, recordId: String?, appPurpose: Int) {
        callFormOnAddOnLoad(form, appPurpose)
    }


	/**
	 * The last step shared by all field and subform events: it POSTs the JSON payload and applies
	 * the parsed events to zcForm, which may be a different form from the one whose data was sent.
	 */
	private suspend fun callDelugeEventsV2(
        zcForm: ZCForm,
        urlPair: URLPair,
        postVariables: String,
        isRefresh: Boolean,
        isOnLoad: Boolean,
        isCreate: Boolean,
        isDelete: Boolean
    ) {
        val data = NetworkUtilRetroFit.postUrlUsingPOSTMethod(
            urlPair,
            "DelugeApi",
            postVariables
        ).response
        val formParser = FormParser
        formParser.parseAndCallFormEventsV2(data, zcForm, isRefresh, isOnLoad, isCreate, false, isDelete)
    }

    /**
     * Runs a field's on-user-input event on the server. The payload is jsonData when it is
     * non-empty, otherwise the form's workflow JSON; the URL carries the form's type and its
     * lookup-related parameters. The response is applied to formToSendRequest when one is given,
     * otherwise to actualZCForm.
     */
    @JvmStatic
    suspend fun executeFieldOnUserInput(
        actualZCForm: ZCForm,
        fieldLinkName: String,
        isRefresh: Boolean,
        formToSendRequest: ZCForm?,
        isOnLoad: Boolean,
        isCreate: Boolean,
        jsonData: String
    ) {
        val postVariables = if (jsonData.isNotEmpty()) jsonData else actualZCForm.getJsonDataForWorkflowActionV2(isChartWidget = false).toString()
        val queryParams = arrayListOf<BasicNameValuePair>()
        queryParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(actualZCForm, actualZCForm.baseLookupField))

        val urlPair = FormAPI.V2.fieldOnUserInput(
            actualZCForm.appLinkName,
            actualZCForm.componentLinkName,
            fieldLinkName,
            actualZCForm.appOwner,
            queryParams,
            isRefresh,
            actualZCForm.formType,
            actualZCForm.zCApp
        )
        if (formToSendRequest != null) {
            callDelugeEventsV2(formToSendRequest, urlPair, postVariables, isRefresh, isOnLoad, isCreate, false)
        } else {
            callDelugeEventsV2(actualZCForm, urlPair, postVariables, isRefresh, isOnLoad, isCreate, false)
        }
        
    }

    /**
     * Recalculates AI fields on the IO dispatcher, skipping custom OCR fields. A field with a
     * value JSON gets a child coroutine for its calculation, with an empty dependent-field list,
     * and withContext returns only after every child has finished. A field without a value JSON is
     * cleared as described below and flagged for rebuild.
     */
    @JvmStatic
    suspend fun executeZiaFieldCalculate(ziaFields: ArrayList<ZCField>) {
        withContext(Dispatchers.IO) {
            for (field in ziaFields) {
                if (!field.isCustomOCRField) {
                    val ziaFieldValueJson = field.ziaFieldValueJson
                    val dependentFields = arrayListOf<BasicNameValuePair>()
                    if (ziaFieldValueJson != null) {
                        // The empty-dependants flag is set to false before the calculation starts;
                        // the branch below sets it to true.
                        field.recordValueNew?.dependantFieldsEmpty = false
                        try {
                                    launch { calculateZiaField(field, dependentFields, ziaFieldValueJson.toString()) }
                                } catch (e: Exception) { }
                    } else {
                        // With no AI value, the field is cleared. Text fields become "", single
                        // choice becomes null, and other value types keep their value, but they
                        // are still marked empty.
                        field.recordValueNew?.let { recordValue ->
                            if (recordValue is TextRecordValue) {
                                recordValue.textValue = ""
                            } else if (recordValue is SingleChoiceRecordValue) {
                                recordValue.value = null
                            }
                            recordValue.dependantFieldsEmpty = true
                        }
                        field.isRebuildRequired = true
                    }
                }
            }
        }
    }

    /**
     * Runs a custom OCR field's calculation. Its base AI fields are recalculated in a concurrent
     * child coroutine, while each OCR model gets its own child, and withContext returns after all
     * of them. A subform field is sent through the parent form as "<subform>.<field>" with its row
     * number, and blueprint forms of type 7 or 8 add their parameters. Any exception raised
     * outside the children is swallowed.
     */
    @JvmStatic
    suspend fun executeCustomOCRZiaFieldCalculate(field: ZCField) {
        val baseZiaFields = field.baseZiaFields
        withContext(Dispatchers.IO) {
            try {
                launch { executeZiaFieldCalculateFromList(baseZiaFields) }
                var baseForm = field.baseForm!!
                val ziaFieldValueJson = baseForm.getCustomOCRFieldValueJson(field)
                val queryParams = arrayListOf<BasicNameValuePair>()
                val customOCRModelsList = field.customOCRModelsList
                val customOCRModels = customOCRModelsList.keys
                if (ziaFieldValueJson != null) {
                    if (field.isSubformField) {
                        val subForm = field.baseForm
                        if (subForm != null) {
                            val parentField = subForm.baseSubFormField!!
                            baseForm = parentField.baseForm!!
                            val subFormFormin = parentField.fieldName + "." + field.fieldName
                            // Example: a subform at entry position 3 sends rowNumber "3".
                            queryParams.add(BasicNameValuePair("rowNumber", parentField.subFormEntryPosition.toString()))
                            if (baseForm.formType == 7 || baseForm.formType == 8) {
                                queryParams.add(BasicNameValuePair("formAccessType", baseForm.formType.toString()))
                                queryParams.addAll(ZOHOCreatorNew.addBlueprintRelatedParams(baseForm))
                            }
                            for (models in customOCRModels) {
                                        launch { executeCustomOcrZiaCalculateWithSubForm(customOCRModelsList, models, baseForm, subFormFormin, queryParams, ziaFieldValueJson.toString(), subForm) }
                            }
                        }
                    } else {
                        for (models in customOCRModels) {
                            launch { ExecuteCustomOcrZiaCalculateForField(customOCRModelsList, models, baseForm, queryParams, field, ziaFieldValueJson.toString()) }
                        }
                    }
                } else {
                    // With no value JSON, every field mapped to each OCR model is cleared and
                    // flagged for rebuild, just as plain AI fields are.
                    for (model in customOCRModels) {
                        val customOCRModelFields = customOCRModelsList[model]
                        customOCRModelFields?.let {
                            for (customOCRModelField in customOCRModelFields) {
                                customOCRModelField.recordValueNew?.let { recordValue ->
                                    if (recordValue is TextRecordValue) {
                                        recordValue.textValue = ""
                                    } else if (recordValue is SingleChoiceRecordValue) {
                                        recordValue.value = null
                                    }
                                    recordValue.dependantFieldsEmpty = true
                                }
                                customOCRModelField.isRebuildRequired = true
                            }
                        }
                    }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Runs a subform field's on-user-input event. The payload is the parent form's workflow JSON
     * built with isCreate, and the URL names both the field and its subform plus the row position
     * and entry ID. The response is applied to the subform form passed in.
     */
    @JvmStatic
    suspend fun executeSubformFieldOnUserInput(
        fieldLinkName: String,
        actualZCForm: ZCForm,
        isRefresh: Boolean,
        entryPos: Int,
        entryId: String,
        isOnLoad: Boolean,
        isCreate: Boolean,
        isDelete: Boolean
    ) {
        val parentForm = actualZCForm.baseSubFormField!!.baseForm!!
        // The data comes from the parent form, so the server sees the whole record and not only
        // the subform row.
        val postVariables = parentForm.getJsonDataForWorkflowActionV2(isChartWidget = false, isCreate = isCreate).toString()
        val queryParams = arrayListOf<BasicNameValuePair>()
        queryParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(parentForm, parentForm.baseLookupField))
        val urlPair = FormAPI.V2.subFormOnUser(
            parentForm.appLinkName,
            parentForm.componentLinkName,
            fieldLinkName,
            actualZCForm.baseSubFormField!!.fieldName,
            parentForm.appOwner,
            queryParams,
            isRefresh,
            entryPos,
            entryId,
            parentForm.formType,
            parentForm.zCApp
        )
        callDelugeEventsV2(actualZCForm, urlPair, postVariables, isRefresh, isOnLoad, isCreate, isDelete)
    }

    /**
     * Runs a subform's on-add-row event for the row at addRowPosition, sending the main form's
     * workflow JSON and applying the response to formToSendRequest.
     */
    @JvmStatic
    suspend fun executeSubFormOnAddRow(
        actualZCForm: ZCForm,
        fieldLinkName: String,
        formToSendRequest: ZCForm,
        addRowPosition: Int
    ) {
        val postVariables = actualZCForm.getJsonDataForWorkflowActionV2(isChartWidget = false).toString()
        val queryParams = arrayListOf<BasicNameValuePair>()
        queryParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(actualZCForm, actualZCForm.baseLookupField))
        val urlPair = FormAPI.V2.subFormAddRow(
            actualZCForm.appLinkName,
            actualZCForm.componentLinkName,
            fieldLinkName,
            actualZCForm.appOwner,
            queryParams,
            addRowPosition,
            actualZCForm.formType,
            actualZCForm.zCApp
        )
        callDelugeEventsV2(formToSendRequest, urlPair, postVariables, false, false, false, false)
    }

    /**
     * Runs a subform's on-delete-row event. While the response is applied, the subform field's
     * subFormEntryPositionToDelete holds its current entry position; after the call it is set back
     * to -1. A field name missing from fieldHashMap skips both steps, but the request is still
     * sent.
     */
    @JvmStatic
    suspend fun executeSubFormOnDeleteRow(
        actualZCForm: ZCForm,
        fieldLinkName: String,
        entryId: String,
        deleteRowPosition: Int,
        formToSendRequest: ZCForm
    ) {
        val postVariables = actualZCForm.getJsonDataForWorkflowActionV2(isChartWidget = false).toString()
        val queryParams = arrayListOf<BasicNameValuePair>()
        queryParams.addAll(ZOHOCreatorNew.getRelatedParamsForFormV2(actualZCForm, actualZCForm.baseLookupField))
        val urlPair = FormAPI.V2.subFormDeleteRow(
            actualZCForm.appLinkName,
            actualZCForm.componentLinkName,
            fieldLinkName,
            actualZCForm.appOwner,
            queryParams,
            entryId,
            deleteRowPosition,
            actualZCForm.formType,
            actualZCForm.zCApp
        )
        val subFormField = actualZCForm.fieldHashMap[fieldLinkName]
        subFormField?.let { field ->
            field.subFormEntryPositionToDelete = field.subFormEntryPosition
        }
        callDelugeEventsV2(formToSendRequest, urlPair, postVariables, false, false, false, true)
        subFormField?.let { field ->
            field.subFormEntryPositionToDelete = -1
        }
    }


    /**
     * Reads a choice field's choices from the offline DB. For a subform field the parent form is
     * used, and if that form has a base lookup field, that field and its record value are read
     * instead of the ones passed in. The field must have a base form, and form must be non-null.
     */
    internal fun fetchChoicesOffline(form: ZCForm?, field: ZCField): List<ZCChoice> {
        val baseForm = field.baseForm!!
        val baseSubFormField = baseForm.baseSubFormField
        val actualForm = if (field.baseForm == null || baseSubFormField == null) {
            field.baseForm
        } else {
            baseSubFormField.baseForm
        }
        val actualField = actualForm?.baseLookupField ?: field
        val record = actualField.recordValueNew!! as ChoiceRecordValue<*>
        return ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(
            form!!,
            actualField,
            record,
            form.appLinkName
        )
    }

    /**
     * Blocks the calling thread until the suspend fetch finishes.
     */
    @JvmStatic
    fun getCRMRecordByIDSync(field: ZCField, recordId: String): List<*>? {
        return runBlocking {
            getCRMRecordByID(field, recordId)
        }
    }

    /**
     * Fetches one CRM record by ID and parses the response against the field's record value,
     * returning the parsed list; the field must have a record value.
     */
    @JvmStatic
    suspend fun getCRMRecordByID(field: ZCField, recordId: String?): List<*>? {
        // With no base form, or a formComponentId of -1, the record is fetched straight from the
        // CRM module; otherwise the request goes through the app's form that owns the field.
        val response: String = if (field.baseForm == null || field.formComponentId == -1L) {
            // CRM V2 Lookup
            val crmUrlPair = V2.crmLookupChoicesByRecordIdURLForNewAPI(
                field.moduleType,
                recordId
            )
            NetworkUtil.postURLUsingGETMethod(
                crmUrlPair,
                "CRM V2 Lookup"
            )
        } else {
            val baseForm = field.baseForm
            val baseSubFormField = baseForm!!.baseSubFormField
            // CRM lookup choices through the app's form (or its parent form for subform fields)

            val crmUrlPair = V2.crmLookChoicesURLForCreatorNewAPI(
                field.moduleType,
                (if (baseSubFormField == null) baseForm else baseSubFormField.baseForm)!!.appOwner,
                (if (baseSubFormField == null) baseForm else baseSubFormField.baseForm)!!.appLinkName,
                (if (baseSubFormField == null) baseForm else baseSubFormField.baseForm)!!.componentLinkName,
                field.formComponentId,
                recordId,
                -1,
                null
            )
            // A null response is turned into "" before parsing.
            NetworkUtil.postURL(crmUrlPair.url, crmUrlPair.nvPair) ?: ""
        }
        return C4CrmParser.parseCRMLookupChoicesForNewAPI(
            response,
            field.recordValueNew!!,
            false
        )
    }

    /**
     * Fetches the first page of a field's choices from the server and parses them with their
     * options digest; form and its application must be non-null.
     */
    internal suspend fun fetchChoices(form: ZCForm?, field: ZCField): ChoiceListResponse {
        val response = fetchChoicesUrlResponse(form, field) as String?
        return JSONParserKt.parseLookUpChoicesWithOptionsDigest(
            response,
            field,
            form?.zcApp!!
        )
    }

    /**
     * Fetches the page after lastFetchedID, optionally filtered by searchValue, and parses it the
     * same way.
     */
    internal suspend fun fetchMoreChoices(
        form: ZCForm?,
        field: ZCField,
        lastFetchedID: String?,
        searchValue: String? = null
    ): ChoiceListResponse {
        val response =
            fetchChoicesUrlResponse(form, field, lastFetchedID, searchValue) as String?
        return JSONParserKt.parseLookUpChoicesWithOptionsDigest(
            response,
            field,
            form?.zcApp!!
        )
    }

    /**
     * Searches a field's choices. A CRM-only criteria search is parsed as advanced-search results;
     * any other search is parsed as ordinary choices.
     */
    internal suspend fun fetchSearchChoices(form: ZCForm?, field: ZCField): ChoiceListResponse {
        val (displayValue, isOnlyCrm) = getLookupSearchString(field)
        val response = fetchChoicesUrlResponse(
            form,
            field,
            searchValue = displayValue,
            isOnlyCRMSearchResult = isOnlyCrm
        ) as String?
        return if (isOnlyCrm) {
            ChoiceListResponse().apply { choices = FormParser.parseAdvanceSearchResultResponse(response, field) }
        } else {
            JSONParserKt.parseLookUpChoicesWithOptionsDigest(
                response,
                field,
                form?.zcApp!!
            )
        }
    }

    /**
     * Builds and sends the choice request. Subform fields are sent as "<subform>.<field>" against
     * the parent form. The parameters combine the field's dependent-field values with the related
     * parameters for the form's base lookup field, or for the field itself when there is none.
     * lastFetchedID defaults to "" for the first page.
     */
    private suspend fun fetchChoicesUrlResponse(
        form: ZCForm?,
        field: ZCField?,
        lastFetchedID: String? = "",
        searchValue: String? = null,
        isOnlyCRMSearchResult: Boolean = false
    ): Any? {
        val baseForm = field!!.baseForm!!
        val baseSubFormField = baseForm.baseSubFormField
        val actualForm = if (field.baseForm == null || baseSubFormField == null) {
            field.baseForm
        } else {
            baseSubFormField.baseForm
        }
        val name =
            if (field.baseForm == null || baseSubFormField == null) {
                field.fieldName
            } else {
                baseSubFormField.fieldName + "." + field.fieldName
            }
        // 5 when the field's own form is type 5, otherwise the requesting form's type, or 1 when
        // there is no form.
        val formAccessType = getFormAccessType(field, form)
        val quickParams = ArrayList<BasicNameValuePair>()
        quickParams.addAll(
            ZOHOCreatorNew.getDependentFieldsOfLookupField(
                actualForm!!,
                field
            )
        )
        quickParams.addAll(
            ZOHOCreatorNew.getRelatedParamsForFormV2(
                actualForm,
                actualForm.baseLookupField
                    ?: field
            )
        )

        // Lookup Choice fetch with options digest - V2

        val urlPair: URLPair = V2.lookupChoicesWithOptionsDigest(
            actualForm.appLinkName,
            actualForm.componentLinkName,
            actualForm.appOwner,
            name,
            searchValue,
            formAccessType,
            quickParams,
            form!!.zcApp,
            isOnlyCRMSearchResult,
            lastFetchedID
        )
        return NetworkUtilRetroFit.postUrlUsingGETMethod(
            urlPair,
            "LookupChoiceFetchWithOptionsDigest"
        )
    }

    /**
     * Picks the search text. Integration fields send their label/value JSON; lookup fields send
     * criteria JSON and mark the search as CRM-only when any criteria exist. Without either, the
     * record's typed search string is used, or "" when there is none.
     */
    private fun getLookupSearchString(field: ZCField): Pair<String?, Boolean> {
        var displayValue: String? = null
        var isOnlyCrmSearchResult = false
        if (field.type === ZCFieldType.INTEGRATION) {
            displayValue = getSearchValueForIntegrationField(field.displayFieldsForSearch)
        } else if (field.isLookup) {
            displayValue = getAdvanceSearchValue(field.displayFieldsForSearch)
            isOnlyCrmSearchResult = displayValue != null
        }
        val record = field.recordValueNew as ChoiceRecordValue<*>?
        if (displayValue == null) {
            displayValue = record?.searchString ?: ""
        }
        return Pair(displayValue, isOnlyCrmSearchResult)
    }

    // Form type 5 on the field's base form takes precedence; otherwise the form's own type, or 1 without a form
    private fun getFormAccessType(field: ZCField, form: ZCForm?): Int {
        return if (field.baseForm != null && field.baseForm!!.formType == 5) {
            5
        } else {
            form?.formType ?: 1
        }
    }


    // <b>API Name</b>       : <i>getMoreChoices</i><br>
    //
    //
    // <b>Description</b>                          :<br><div>This method fetches more choices for a choice field, from the server or from the offline database</div><br>
    //
    //
    // <b>Parameters</b>
    //
    // <div class="left">
    //
    //
    // <b>1. dispatcherFormInstance</b>                    :<i> The form the choices are requested from</i> <br>
    //
    // <b>2. choiceRecordValue </b>                        : <i> The choice field's record value</i> <br>
    //
    // <b>3. runInOffline</b>                        : <i> When false, the choices are only read from the offline database</i> <br>
    //
    // <b>4. loadMore</b>                        : <i> Boolean value to determine whether it is load more action.</i> <br>
    //
    //
    //
    //
    // <b>Returns</b>      <i> the fetched choices</i>
    // </div>
    // <br>
    internal suspend fun getMoreChoices(
        dispatcherFormInstance: ZCForm?,
        choiceRecordValue: ChoiceRecordValue<*>,
        runInOffline: Boolean,
        loadMore: Boolean
    ): List<ZCChoice> {
        // The field may be replaced below by the form's base lookup field, while
        // choiceRecordValue.field keeps the field passed in for advanced-search parsing.
        var field: ZCField = choiceRecordValue.field!!
        val baseSubformField = field.baseForm!!.baseSubFormField

        var baseForm = field.baseForm
        var fieldLinkName: String? = null

        var choiceCount = choiceRecordValue.choiceCount
        var searchString: String? = choiceRecordValue.searchString
        var searchValue: String? = null
        var isAdvanceSearchRequest = false
        // Integration fields always send their label/value JSON and drop the typed search string.
        // Lookups do so only when advanced criteria exist, which also switches parsing to
        // advanced-search results.
        if (field.type == ZCFieldType.INTEGRATION) {
            searchValue = getSearchValueForIntegrationField(field.displayFieldsForSearch)
            searchString = null
        } else if (field.isLookup && field.type !== ZCFieldType.INTEGRATION) {
            searchValue = getAdvanceSearchValue(field.displayFieldsForSearch)
            if (searchValue != null) {
                isAdvanceSearchRequest = true
                searchString = null
            }
        }

        var fieldPath: String? = field.fieldName
        // For subform fields, the parent form is queried and the path becomes "<subform>.<field>",
        // for example "Items.Product". The path is fixed before the field swap below, so it keeps
        // the field name passed in.
        if (baseForm != null && baseSubformField != null) {
            baseForm = baseSubformField.baseForm
            fieldLinkName = field.fieldName
            val parentFormLinkName = baseSubformField.fieldName
            fieldPath = parentFormLinkName + "." + fieldPath
        }

        if (field.type != ZCFieldType.EXTERNAL_FIELD) {
            // The view type is 5 when the field's own form is type 5, otherwise the requesting
            // form's type, or 1.
            val viewType = if (field.baseForm?.formType == 5) 5 else dispatcherFormInstance?.formType ?: 1
            if (baseForm?.baseLookupField != null) {
                field = baseForm.baseLookupField!!
            }
            // A true runInOffline means the server is asked; a false one reads only the offline DB
            // (see the else branch).
            if (runInOffline) {
                val isLookupSearch = choiceRecordValue.searchString!!.length > 0
                val isBulkSubmit = baseForm!!.isAllowBulkSubmit && runInOffline
                // Page-by-page loading of all choices; this flag is never set, so the loop does not run.
                val fetchAllChoices = false
                if (fetchAllChoices) {
                    var fetchedCount = 0
                    val pendingChoices = ArrayList<ZCChoice>()
                    while (true) {
                        val pageChoiceCount = (field!!.recordValueNew as ChoiceRecordValue<*>).choiceCount
                        val inputSearchValue = searchValue ?: searchString
                        val url = FormAPI.V2.lookupChoices(baseForm.appLinkName, baseForm.componentLinkName, baseForm.appOwner, fieldPath, pageChoiceCount, inputSearchValue, viewType, ZOHOCreatorNew.getRelatedParamsForFormV2(baseForm, field), dispatcherFormInstance!!.zCApp, isAdvanceSearchRequest, field.type == ZCFieldType.STATIC_PICKLIST)
                        val response = NetworkUtil.postURLUsingGETMethod(url, "LookupChoiceFetch") as String
                        val choices = if (isAdvanceSearchRequest) {
                            FormParser.parseAdvanceSearchResultV2(response, choiceRecordValue.field!!)
                        } else {
                            JSONParserKt.parseLookUpChoicesFromResponse(response, field, dispatcherFormInstance.zCApp)
                        }
                        fetchedCount += choices.size
                        pendingChoices.addAll(choices)
                        if (choices.size < 200) {
                            choiceRecordValue.isLastReachedForChoices = true
                        }
                        if (fetchedCount >= 3000 || choiceRecordValue.isLastReachedForChoices) {
                            choiceRecordValue.appendChoices(pendingChoices)
                            pendingChoices.clear()
                        }
                        if (choiceRecordValue.isLastReachedForChoices) {
                            return ZCOfflineUtil.readAndSetLookUpChoicesFromDB(field.baseForm, field)
                        }
                    }
                }
                // Load more: fetches the page at offset choiceCount, parses it and the deleted
                // choice IDs, then returns the choices that readAndSetLookUpChoicesFromDB reads
                // back.
                if (loadMore) {
                    val inputSearchValue = searchValue ?: searchString
                    val url = FormAPI.V2.lookupChoices(baseForm.appLinkName, baseForm.componentLinkName, baseForm.appOwner, fieldPath, choiceCount, inputSearchValue, viewType, ZOHOCreatorNew.getRelatedParamsForFormV2(baseForm, field), dispatcherFormInstance!!.zCApp, isAdvanceSearchRequest, field!!.type == ZCFieldType.STATIC_PICKLIST)
                    val response = NetworkUtil.postURLUsingGETMethod(url, "LookupChoiceFetch") as String
                    if (isAdvanceSearchRequest) {
                        FormParser.parseAdvanceSearchResultV2(response, choiceRecordValue.field!!)
                    } else {
                        JSONParserKt.parseLookUpChoicesFromResponse(response, field, dispatcherFormInstance.zCApp)
                    }
                    JSONParserKt.parseDeletedLookUpChoicesID(response)
                    return ZCOfflineUtil.readAndSetLookUpChoicesFromDB(field.baseForm, field)
                } else {
                    // First page: the dependent-field values of the field passed in are added to
                    // the related parameters, and the parsed page is returned once the deleted IDs
                    // have been parsed.
                    val relatedParams = ArrayList(ZOHOCreatorNew.getRelatedParamsForFormV2(baseForm, field))
                    relatedParams.addAll(ZOHOCreatorNew.getDependentFieldsOfLookupField(baseForm, choiceRecordValue.field!!))
                    val inputSearchValue = searchValue ?: searchString
                    val possibleResponse = FormAPI.V2.lookupChoices(baseForm.appLinkName, baseForm.componentLinkName, baseForm.appOwner, fieldPath, choiceCount, inputSearchValue, viewType, relatedParams, dispatcherFormInstance!!.zCApp, isAdvanceSearchRequest, field!!.type == ZCFieldType.STATIC_PICKLIST)
                    val response = NetworkUtil.postURLUsingGETMethod(possibleResponse, "LookupChoiceFetch") as String
                    val choices = if (isAdvanceSearchRequest) {
                        FormParser.parseAdvanceSearchResultV2(response, choiceRecordValue.field)
                    } else {
                        JSONParserKt.parseLookUpChoicesFromResponse(response, field, dispatcherFormInstance.zCApp)
                    }
                    JSONParserKt.parseDeletedLookUpChoicesID(response)
                    return choices
                }
            } else {
                // Reads the choices of the field, possibly swapped above, from the offline DB for
                // the requesting form.
                return ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(dispatcherFormInstance!!, field!!, choiceRecordValue, dispatcherFormInstance.appLinkName)
            }
        } else {
            // External fields query the CRM through the form, with offset choiceCount and the
            // typed search string.
            val moduleType = field.moduleType
            val urlValues = FormAPI.V2.crmLookChoicesURLForCreatorNewAPI(moduleType, baseForm!!.appOwner, baseForm.appLinkName, baseForm.componentLinkName, field.formComponentId, null, choiceCount, searchString)
            val url = urlValues.url
            val postParams = urlValues.nvPair
            val response = NetworkUtil.postURL(url, postParams) as String
            return C4CrmParser.parseCRMLookupChoicesForNewAPI(response, field.recordValueNew!!, true)
        }
    }


    /**
     * For every AR field in the on-load scanning list, its AR set is loaded while the form loads;
     * fields of other types in the list are skipped.
     */
    private suspend fun checkAndPrepareARFieldInScanOnLoad(form: ZCForm){
        val fieldList = form.onLoadInputScanningList
        val size = fieldList?.size ?: 0
        if (size > 0) {
            val field = fieldList
            var i = 0
            val fieldCount = field?.size ?: 0
            while (i < fieldCount) {
                val field2 = field?.get(i)
                if (field2?.type == ZCFieldType.AR_FIELD) {
                    val recordValue = field2?.recordValueNew as ARRecordValue
                    recordValue.loadARSet()
                }
                i++
            }
        }
    }

    /**
     * Writes query-string values into an offline form's fields. A key with a dot addresses part of
     * a composite field by its label. Choice values are matched by key, date-time and time values
     * are reformatted to the field's time format, phone numbers get a region, and notes have their
     * image URLs rewritten. Unknown fields and null values are skipped; an exception stops the
     * remaining parameters and is printed.
     */
    private fun applyQueryParamValuesIntoOfflineForm(form: ZCForm, list: List<BasicNameValuePair>) {
        try {
            val it = list.iterator()
            while (it.hasNext()) {
                val name = it.next() as BasicNameValuePair
                val name2 = name.getName()
                val value = name.getValue()
                if (value != null) {
                    // Composite fields are addressed as "<fieldLinkName>.<subFieldLabel>"
                    if (name2.contains(".")) {
                        val split =  name2.split(".")
                        val firstValue = split[0]
                        val secondValue = split[1]
                        val field = form.getZCFieldByLinkName(firstValue)
                        val recordValue = field?.recordValueNew
                        if (field != null && recordValue != null) {
                            if (field.type == ZCFieldType.NAME) {
                                recordValue as NameRecordValue
                                // A prefix is set only when it equals one of the field's allowed
                                // prefix values.
                                if (field.prefixLabelName == secondValue) {
                                    val prefixValues = field.prefixValues
                                    val prefixIterator = prefixValues.iterator()
                                    while (prefixIterator.hasNext()) {
                                        if (prefixIterator.next().value == value) {
                                            recordValue.setPrefix(value)
                                            break
                                        }
                                    }
                                } else if (field.firstNameLabelName == secondValue) {
                                    recordValue.setFirstName(value)
                                } else if (field.lastNameLabelName == secondValue) {
                                    recordValue.setLastName(value)
                                } else if (field.suffixLabelName == secondValue) {
                                    recordValue.setSuffix(value)
                                }
                            } else if (field.type == ZCFieldType.ADDRESS) {
                                // Address parts are matched by exact label; a label that matches
                                // none of them reaches the coordinate check only when the field
                                // captures coordinates.
                                recordValue as AddressRecordValue
                                if (field.addressLine1LabelName == secondValue) {
                                    recordValue.setAddressLine1(value)
                                } else if (field.addressLine2LabelName == secondValue) {
                                    recordValue.setAddressLine2(value)
                                } else if (field.districtCityLabelName == secondValue) {
                                    recordValue.setDistrictCity(value)
                                } else if (field.stateProvinceLabelName == secondValue) {
                                    recordValue.setStateProvince(value)
                                } else if (field.postalCodeLabelName == secondValue) {
                                    recordValue.setPostalCode(value)
                                } else if (field.countryLabelName == secondValue) {
                                    recordValue.setCountry(value)
                                } else if (field.isCaptureGeoCoordinates) {
                                    // Coordinates match when the label contains the given part,
                                    // and setting either one marks coordinates as available.
                                    if (field.latitudeLabelName.contains(secondValue)) {
                                        recordValue.setLatitude(value)
                                        recordValue.setCoordinatesAvailable(true)
                                    } else if (field.longitudeLabelName.contains(secondValue)) {
                                        (recordValue as AddressRecordValue).setLongitude(value)
                                        (recordValue as AddressRecordValue).setCoordinatesAvailable(true)
                                    }
                                }
                            }
                        }
                    } else {
                        val field2 = form.getZCFieldByLinkName(name2)
                        val varRecordValue = field2?.recordValueNew
                        if (field2 != null && varRecordValue != null) {
                            if (ZCFieldType.Companion.isChoiceField(field2.type)) {
                                // Lookup choices come from the offline DB; other choice fields use
                                // the choices already held on the record value.
                                val choices = if (field2.isLookup) {
                                    ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(
                                        form,
                                        field2,
                                        varRecordValue as ChoiceRecordValue<*>,
                                        form.appLinkName
                                    )
                                } else {
                                    (varRecordValue as ChoiceRecordValue<*>).choices
                                }
                                if (ZCFieldType.Companion.isSingleChoiceField(field2.type)) {
                                    var choice: ZCChoice? = null
                                    val choiceIterator = choices.iterator()
                                    // Walks the choices until one's key equals the value. If none
                                    // matches and the field allows an other choice, the other
                                    // choice is selected with the value as its text, so "Blue"
                                    // against keys "Red" and "Green" becomes other choice "Blue";
                                    // otherwise the field is left unchanged.
                                    while (true) {
                                        if (!choiceIterator.hasNext()) {
                                            if ((varRecordValue as SingleChoiceRecordValue).isAllowotherchoice) {
                                                (varRecordValue as SingleChoiceRecordValue).setChoice(
                                                    ZCChoice(
                                                        ChoiceRecordValue.Companion.allowOtherChoiceKey,
                                                        ZOHOCreator.getResourceString().getString(
                                                            "other_choice"
                                                        )
                                                    )
                                                )
                                                (varRecordValue as SingleChoiceRecordValue).otherChoiceValue = value
                                                break
                                            }
                                            break
                                        }
                                        choice = choiceIterator.next()
                                        if (choice.key == value) {
                                            (varRecordValue as SingleChoiceRecordValue).setChoice(choice)
                                            break
                                        }
                                    }
                                } else if (ZCFieldType.Companion.isMultiChoiceField(field2.type)) {
                                    varRecordValue as MultiChoiceRecordValue
                                    // Matches are collected in the field's choice order, not the
                                    // order given, so "b,a" against choices a, b, c selects a then
                                    // b. When nothing matches, the field is left unchanged.
                                    val selectedKeys =  value.split(",")
                                    val matchedChoices = ArrayList<ZCChoice>()
                                    val choiceIterator = choices.iterator()
                                    while (choiceIterator.hasNext()) {
                                        val choice = choiceIterator.next()
                                        val size = selectedKeys.size
                                        var i = 0
                                        while (i < size) {
                                            if (choice.key == selectedKeys[i]) {
                                                matchedChoices.add(choice)
                                            }
                                            i++
                                        }
                                    }
                                    if (!matchedChoices.isEmpty()) {
                                        varRecordValue.setChoiceValues(matchedChoices)
                                    }
                                }
                            } else {
                                if (ZCFieldType.PHONE_NUMBER == varRecordValue.getField().type) {
                                    varRecordValue as PhoneNumberRecordValue
                                    if (value.length > 0) {
                                        // A leading zero is removed for the selected region first.
                                        // A number that resolves to a region, or starts with "+",
                                        // is set as it is; otherwise the field's initial region
                                        // and that region's dial code are set with it.
                                        val number = removePrependedZero(
                                            varRecordValue.getSelectedRegionCode(),
                                            value
                                        )
                                        if (getRegionCodeFromNumber(number).length != 0 || number.startsWith("+")) {
                                            varRecordValue.setPhoneNumber(
                                                number
                                            )
                                        } else {
                                            val initialRegionCode = getInitialRegionCode(field2)
                                            val dialCodeFormRegion = getDialCodeFormRegion(initialRegionCode)
                                            varRecordValue.setSelectedRegionCode(
                                                initialRegionCode
                                            )
                                            varRecordValue.setDialCode(dialCodeFormRegion)
                                            varRecordValue.setPhoneNumber(
                                                number
                                            )
                                        }
                                        // Any earlier error state of the phone field is cleared
                                        // once a value has been applied.
                                        varRecordValue.setErrorOccured(false)
                                    }
                                } else if (ZCFieldType.DATE_TIME == varRecordValue.getField().type) {
                                    // Date-time values keep their date part, and only the time
                                    // after it is reformatted; a null result becomes "".
                                    var formattedTime = getFormattedTime(value, field2.timeFormat, true)
                                    if (formattedTime == null) {
                                        formattedTime = ""
                                    }
                                    (varRecordValue as TextRecordValue).setTextValue(formattedTime)
                                } else if (ZCFieldType.TIME == varRecordValue.getField().type) {
                                    var formattedTime2 = getFormattedTime(value, field2.timeFormat, false)
                                    if (formattedTime2 == null) {
                                        formattedTime2 = ""
                                    }
                                    (varRecordValue as TextRecordValue).setTextValue(formattedTime2)
                                } else {
                                    // URL fields are left untouched; notes have their image URLs
                                    // rewritten by replaceURLForCreatorImage before being set.
                                    if (field2.type != ZCFieldType.NOTES) {
                                        if (ZCFieldType.Companion.isChoiceField(field2.type)) {
                                            continue
                                        } else if (field2.type != ZCFieldType.URL && (varRecordValue as? TextRecordValue) != null) {
                                            (varRecordValue as? TextRecordValue)?.setTextValue(value)
                                        }
                                    } else {
                                        (varRecordValue as TextRecordValue).setTextValue(JSONParserKt.replaceURLForCreatorImage(value))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a JSON array of {"labelName", "value"} entries for display fields with a non-empty
     * search value, for example [{"labelName":"City","value":"Paris"}]. Returns null when the list
     * is null or no field has a value.
     */
    private fun getSearchValueForIntegrationField(list: MutableList<DisplayFieldForSearch>?): String? {
        var searchFields: MutableList<DisplayFieldForSearch> = list ?: return null
        val jSONArray = JSONArray()
        var hasSearchValue = false
        val it = searchFields.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.searchValue != null && next.searchValue!!.length != 0) {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("labelName", next.labelName)
                    jSONObject.put("value", next.searchValue)
                    jSONArray.put(jSONObject)
                    hasSearchValue = true
                } catch (e: JSONException) {
                }
            }
        }
        return if (hasSearchValue) {
            jSONArray.toString()
        } else {
            null
        }
    }

    /**
     * Builds {"criteria": [...]} with one entry per display field that has a condition, sending
     * its operator, value, form component ID and label. A null search value leaves out
     * "search_value", because org.json removes a key when null is put. Returns null when no field
     * has a condition.
     */
    private fun getAdvanceSearchValue(list: MutableList<DisplayFieldForSearch>?): String? {
        var searchFields: MutableList<DisplayFieldForSearch> = list ?: return null
        val jSONArray = JSONArray()
        val it = searchFields.iterator()
        var hasCriteria = false
        while (it.hasNext()) {
            val next = it.next()
            if (next.zcCondition != null) {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("search_filter", next.zcCondition!!.operator)
                    jSONObject.put("search_value", next.searchValue)
                    jSONObject.put("formComponentID", next.formCompID)
                    jSONObject.put("fieldLinkName", next.labelName)
                    jSONArray.put(jSONObject)
                    hasCriteria = true
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        if (hasCriteria) {
            val criteriaJson = JSONObject()
            criteriaJson.put("criteria", jSONArray)
            return criteriaJson.toString()
        }
        return null
    }


    /**
     * Reads an XML action response for the given action into a ZCActionResult. Status, open-URL
     * details (from openScreen, with openurl as the fallback) and the success message are always
     * read. A status starting with "Failure" returns an error at once; any other status that does
     * not start with "Success" returns, flagged as an error only when the error list holds a
     * message. On success the record ID, payment details, lookup choice and subform row IDs are
     * filled in. XPath errors become a ZCException.
     */
    @JvmStatic
    @Throws(ZCException::class)
    fun getZCResponseFromDocument(document: Document?, action: String, form: ZCForm?): ZCActionResult {
        val xpathDoc = XPathFactory.newInstance().newXPath()
        val zcActionResult = ZCActionResult()
        try {
            var expression: XPathExpression = xpathDoc.compile("/response/result/form/" + action + "/" + "status")
            val resultStatus = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openScreen" + "/" + "url")
            var resultUrl = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/"
                    + "openScreen" + "/" + "type")
            var resultUrlWindowType = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/"
                    + "openScreen" + "/" + "iFrameName")
            var resultIframeName = expression.evaluate(document)
            val openUrlList = ArrayList<ZCOpenUrl>()
            // XPath evaluate returns "" for a missing node, so an empty openScreen URL makes the
            // openurl element the source instead.
            if (resultUrl == "") {
                expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openurl" + "/" + "url")
                resultUrl = expression.evaluate(document)
                expression = xpathDoc.compile("/response/result/form/" + action + "/"
                        + "openurl" + "/" + "type")
                resultUrlWindowType = expression.evaluate(document)
                expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openurl" + "/" + "iFrameName")
                resultIframeName = expression.evaluate(document)
            }
            if (resultUrl != "") {

                openUrlList.add(
                    ZCOpenUrl(
                        resultUrl, JSONParserNew.parseOpenUrlWindowType(resultUrlWindowType)
                    )
                )
                zcActionResult.addOpenUrlList(openUrlList)

            }
            val resultSuccessMesasge =
                xpathDoc.compile("/response/result/form/" + action + "/SuccessMessage").evaluate(document)
            zcActionResult.status = resultStatus
            zcActionResult.openUrlValue = resultUrl
            zcActionResult.openUrlWindowType = JSONParserNew.parseOpenUrlWindowType(resultUrlWindowType)
            zcActionResult.openUrlIframeName = resultIframeName
            zcActionResult.actionsSuccessMessage = resultSuccessMesasge
            if (resultStatus.startsWith("Failure")) {
                zcActionResult.isError = true
                return zcActionResult
            } else if (!resultStatus.startsWith("Success")) {
                val tempStr =
                    xpathDoc.compile("/response/errorlist/error/message").evaluate(document)
                if (tempStr != null && tempStr != "") {
                    zcActionResult.isError = true
                    zcActionResult.mainErrorMessage = tempStr
                }
                return zcActionResult
            }
            // The record ID comes from the added record's ID field; for an update it is cut out of
            // the update criteria.
            var successRecordID = ""
            var xpathRecords: XPath? = null
            var compiledXPathExpression: XPathExpression? = null
            xpathRecords = XPathFactory.newInstance().newXPath()
            compiledXPathExpression = xpathRecords
                .compile("/response/result/form/add/values/field[@name=\"ID\"]")
            successRecordID = compiledXPathExpression.evaluate(document as Any?)
            if (successRecordID.length == 0) {
                // Fall back to the ID embedded in the update criteria
                compiledXPathExpression = xpathRecords.compile("/response/result/form/update/criteria")
                successRecordID = compiledXPathExpression.evaluate(document as Any?)
                // Only texts longer than 10 characters are cut: the first 8 and the last 2
                // characters are dropped, so (ID == "12345") becomes 12345. Shorter texts are kept
                // whole and are rejected below if they contain "ID".
                if (successRecordID.length > 10) {
                    successRecordID = successRecordID.substring(8, successRecordID.length - 2)
                }
            }
            // Payment details come from the Payment element under add; child names containing
            // "url" or "error" fill the payment URL and the payment error message. They are read
            // only when a form is given.
            var node: Node? =
                xpathRecords.compile("/response/result/form/add/Payment").evaluate(document, XPathConstants.NODE) as Node?
            if (node != null && form != null) {
                val childNodes = node.getChildNodes()
                var n: Int = childNodes.getLength()
                var i = 0
                while (i < n) {
                    val childNode: Node = childNodes.item(i)
                    if (childNode.getNodeName().contains("url")) {
                        zcActionResult.paymentURL = XMLParserKt.getStringValue(childNode, null)
                    } else if (childNode.getNodeName().contains("error")) {
                        zcActionResult.paymentErrorMessage = XMLParserKt.getStringValue(childNode, null)
                    }
                    i++
                }
            }
            if (successRecordID != null) {
                // The text "null", an empty ID and any ID still containing "ID" are ignored. A
                // non-numeric remainder throws a ZCException. Otherwise the lookup choice gets the
                // ID as its key and the combined lookup value as its label.
                if (successRecordID != "null" && successRecordID.length != 0 && !successRecordID.contains("ID")) {
                    try {
                        zcActionResult.successRecordID = successRecordID.toLong()
                        val combinedLookupValue =
                            xpathRecords.compile("/response/result/form/" + action + "/combinedlookupvalue")
                                .evaluate(document)
                        zcActionResult.successLookUpChoiceValue = ZCChoice(successRecordID, combinedLookupValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ZCException(
                            ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                            2,
                            ZCException.getTrace(e)
                        )
                    }
                }
            }
            // For each subform that has a media field, the IDs of its updated and added rows are
            // read from the response's "field" elements named after the subform and stored on the
            // field as strings.
            if (form != null) {
                val formFields = form.fields
                var i = 0
                val fieldCount = formFields.size
                while (i < fieldCount) {
                    val zcField = formFields.get(i) as ZCField
                    if (zcField.type === ZCFieldType.SUB_FORM) {
                        val zcSubForm = zcField.subForm
                        val subFormFields = zcSubForm!!.fields
                        var j = 0
                        val subFormFieldCount = subFormFields.size
                        while (j < subFormFieldCount) {
                            val subFormField = subFormFields.get(j) as ZCField
                            if (ZCFieldType.isPhotoFieldSingleFile(subFormField.type) || ZCFieldType.SIGNATURE === subFormField.type
                                || ZCFieldType.VIDEO === subFormField.type || ZCFieldType.AUDIO === subFormField.type
                            ) {
                                val s = document!!.getElementsByTagName("field")
                                var h = 0
                                val x = s.length
                                while (h < x) {
                                    val n = s.item(h)
                                    if (n.getAttributes().getNamedItem("name").getNodeValue() == zcField.fieldName) {
                                        val vals = n.getChildNodes()
                                        val recIds = ArrayList<Long>()
                                        var k = 0
                                        val p = vals.length
                                        while (k < p) {
                                            val entryCh = vals.item(k)
                                            if (entryCh.getNodeName() == "update") {
                                                val ItemAttr = entryCh.getAttributes()
                                                var l = 0
                                                val m = ItemAttr.length
                                                while (l < m) {
                                                    val attr = ItemAttr.item(l)
                                                    if (attr.getNodeName() == "ID") {
                                                        recIds.add(attr.getNodeValue().toLong())
                                                    }
                                                    l++
                                                }
                                            } else if (entryCh.getNodeName() == "add") {
                                                val ItemAttr = entryCh.getAttributes()
                                                var l = 0
                                                val m = ItemAttr.length
                                                while (l < m) {
                                                    val attr = ItemAttr.item(l)
                                                    if (attr.getNodeName() == "ID") {
                                                        recIds.add(attr.getNodeValue().toLong())
                                                    }
                                                    l++
                                                }
                                            }
                                            k++
                                        }
                                        zcField.setSubFormRecordIds(recIds.map { it.toString() })
                                    }
                                    h++
                                }
                            }
                            j++
                        }
                    }
                    i++
                }
            }
            return zcActionResult
        } catch (e: XPathExpressionException) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2,
                ZCException.getTrace(e)
            )
        }
    }

    /**
     * Runs rule actions once a form is loaded, and does nothing when the form has no rules. A
     * field rule runs when it has task fields, or, on stateless forms, when it has task buttons;
     * on stateless forms every button rule with task buttons runs as well. isRulesRunning is set
     * before each run.
     */
    fun checkAndExecuteRules(loadedForm: ZCForm) {
        val rules = loadedForm.rules
        if (rules != null) {
            val formFields = loadedForm.fields
            var i = 0
            val y = formFields.size
            while (i < y) {
                val zcField1 = formFields.get(i) as ZCField
                val fieldRule = zcField1.fieldRule
                if (fieldRule != null) {
                    if (fieldRule.taskFields.size > 0) {
                        loadedForm.isRulesRunning = true
                        zcField1.executeRuleActions()
                    } else if (loadedForm.isStateLess && fieldRule.taskButtons.size > 0) {
                        loadedForm.isRulesRunning = true
                        zcField1.executeRuleActions()
                    }
                }
                i++
            }
            if (loadedForm.isStateLess) {
                val formButtons = loadedForm.buttons
                var i = 0
                val y = formButtons.size
                while (i < y) {
                    val formButton = formButtons.get(i) as ZCButton
                    val buttonRule = formButton.buttonRule
                    if (buttonRule != null && buttonRule.taskButtons.size > 0) {
                        loadedForm.isRulesRunning = true
                        buttonRule.executeRulesForStatelessFormButton(loadedForm)
                    }
                    i++
                }
            }
        }
    }

    /**
     * After on-load input scanning, runs the rules of each field named by "field_name" in the
     * array. Entries without a matching field are skipped, but isRulesRunning is still set for
     * them.
     */
    @Throws(JSONException::class)
    fun executeRulesAfterOnLoadInputScan(form: ZCForm, jsonArrayOnLoadInputScan: JSONArray) {
        var index = 0
        val length = jsonArrayOnLoadInputScan.length()
        while (index < length) {
            val jsonObject = jsonArrayOnLoadInputScan.getJSONObject(index)
            val currentFieldLinkName: String = jsonObject.optString("field_name")
            val field = form.getField(currentFieldLinkName)
            form.isRulesRunning = true
            field?.executeRuleActions()
            index++
        }
    }

    /**
     * Reformats only the time part of a value. "" is returned as it is, and without a date the
     * whole text goes to the two-argument overload. With a date, the text before the first colon
     * is split at its last space: "12-Jan-2020 10:30 AM" gives the date "12-Jan-2020" and the time
     * " 10:30 AM", and only the time is reformatted. The text before the first colon must contain
     * a space. Null and colon-free values are returned unchanged.
     */
    @JvmStatic
    fun getFormattedTime(time: String?, format: String, isTimeWithDate: Boolean): String? {
        if (time != null && time == "") {
            return time
        } else if (time != null && !isTimeWithDate) {
            return getFormattedTime(time, format)
        } else if (time != null && time.contains(":")) {

            val textToParse = time.substring(0, time.indexOf(":"))
            val datePart =
                textToParse.substring(0, textToParse.lastIndexOf(" "))
            val timePart = time.substring(datePart.length)
            return datePart + " " + getFormattedTime(timePart, format)
        }
        return time
    }

    /**
     * Sends a stored offline entry again through postJsonStringV2, with the numeric form type as
     * the only extra parameter, "-1" as the record ID and the given stats object.
     */
    @JvmStatic
    suspend fun getOfflineSubmitResponseV2(
        zcAppOwner: String?,
        zcAppLinkName: String?,
        formLinkName: String?,
        currAction: String?,
        formAccessType: Int,
        encryptedData: String?,
        httpEntity: List<*>?,
        zcForm: ZCForm?,
        stats: OfflineEntriesDBStats?
    ): Any? {
        val nvps = ArrayList<BasicNameValuePair>()
        nvps.add(BasicNameValuePair("formAccessType", formAccessType.toString() + ""))
        return ZOHOCreatorNew.postJsonStringV2(
            zcAppOwner,
            zcAppLinkName,
            formLinkName,
            currAction,
            nvps,
            zcForm,
            "-1",
            "",
            true,
            stats
        )
    }


    @JvmStatic
    fun getFileDownloadURLForNonAnnotatedOrigImage(
        recLinkId: String,
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        subFormFieldLinkName: String,
        fieldLinkName: String,
        application: ZCApplication?
    ): URLPair {
        return ZOHOCreator.getFileDownloadApiHelper()
            .getFileDownloadURLForNonAnnotatedOrigImage(
                recLinkId,
                filepath,
                appOwner,
                appLinkName,
                viewLinkName,
                fieldLinkName,
                application
            )
    }

    /**
     * These MobileInterface wrappers return a neutral value ("", the input number, or false) when
     * no interface is registered or the interface returns null.
     */
    @JvmStatic
    fun getCoordinates(address: String): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getCoordinates(address) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun removePrependedZero(regionCode: String, phonenumber: String): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            // When the interface returns null, the number passed in is kept.
            return it.removePrependedZero(regionCode, phonenumber) ?: phonenumber
        }
        return phonenumber
    }

    @JvmStatic
    fun getInitialRegionCode(zcField: ZCField): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getInitialRegionCode(zcField) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun getRegionCodeFromNumber(mobileNumber: String?): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getRegionCodeFromNumber(mobileNumber) ?: ""
        }
        return ""
    }


    @JvmStatic
    fun getDialCodeFormRegion(regionCode: String?): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getDialCodeFormRegion(regionCode) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun isInternalStorage(filePath: String): Boolean {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.isInternalStorage(filePath)
        }
        return false
    }

    /**
     * Blocking wrapper that passes isNetworkAvailable as annotateEnabled and viewLinkName as the
     * form link name, so nothing is downloaded while offline or without a link name.
     */
    @JvmStatic
    fun downloadAnnotatedJsonForImageSync(
        isNetworkAvailable: Boolean, recordId: String, formComponent: ZCComponent,
        viewLinkName: String, zcField: ZCField, filepath: String
    ) {
        runBlocking{
            downloadAnnotatedJsonForImage(
            isNetworkAvailable, recordId, formComponent,
            viewLinkName, zcField, filepath
            )
        }
    }

    /**
     * A LinkedHashMap guarded by synchronized blocks on the map itself; registering the same name
     * again replaces the stored thread.
     */
    @JvmStatic
    /** The initial-value formula threads still running, by thread name. */
    private val formulaThreadPool = LinkedHashMap<String, Thread>()

    fun addToFormulaThreadPool(thread: Thread, threadName: String) {
        synchronized(formulaThreadPool) { formulaThreadPool[threadName] = thread }
    }

    /**
     * Removing a thread does not wake a waiting submit by itself; checkFormulaThreadComplete must
     * be called afterwards.
     */
    fun removeFromThreadPool(threadName: String) {
        synchronized(formulaThreadPool) { formulaThreadPool.remove(threadName) }
    }

    /** Once the last formula thread is done, a submit waiting for them may go on. */
    fun checkFormulaThreadComplete() {
        // The map's lock is held only for the emptiness check. The signal is sent under the upload
        // lock, because a Condition of a ReentrantLock may only be signalled by the thread holding
        // that lock.
        val isEmpty = synchronized(formulaThreadPool) { formulaThreadPool.isEmpty() }
        if (isEmpty && isSubmitWaiting) {
            lockForFileUploadThread.withLock {
                fileuploadCondition.signal()
                isSubmitWaiting = false
            }
        }
    }

    /**
     * Called when an upload ends: if the form has no pending uploads and a submit or draft save is
     * waiting, one waiter is woken and the flag is cleared. The method is synchronized on this
     * object, the same monitor that the lookup-table methods use.
     */
    @Synchronized
    fun checkFileUploadComplete(form: ZCForm) {
        if (form.fileUploaderThreadPool.size == 0) {
            if (isSubmitWaiting) {
                lockForFileUploadThread.withLock {
                    fileuploadCondition.signal()
                    isSubmitWaiting = false
                }
            }
        }
    }


    /**
     * Asks the server for the result of a payment and returns it. An empty response, or one that
     * parses to null, throws a ZCException tagged with the payment API details.
     */
    @JvmStatic
    suspend fun getPaymentCallbackResponse(
        appLinkName: String?,
        paymentConfigId: String?,
        payId: String?,
        formLinkName: String?,
    ): ZCActionResult {
        val zcUrl = V2.getPaymentCallbackURL(
            appLinkName,
            paymentConfigId,
            payId,
            formLinkName
        )
            val response = NetworkUtilRetroFit.postUrlUsingGETMethod(
                zcUrl,
                "Payment Callback URL"
            )
            if (response.isNullOrEmpty()) {
                val errStr = ZOHOCreator.getResourceString()
                    .getString("an_error_has_occured")
                throw ZCException(errStr, 2, "Payment Callback response is empty")
                    .setApiDetails("C5 Payments", zcUrl.zcApi)
            }
            val paymentActionResult = JSONParserKt.parsePaymentCallbackResponse(response)
            if (paymentActionResult != null) {
                return paymentActionResult
            }
            val errStr = ZOHOCreator.getResourceString()
                .getString("an_error_has_occured")
            throw ZCException(errStr, 2, "Payment Callback ZCActionResult object is null")
                .setApiDetails("C5 Payments", zcUrl.zcApi)
    }

    /**
     * Builds the download URL for an AR asset file. Subform fields are addressed through the
     * parent form as "<subform>.<field>", using the parent's type, lookup parameters and
     * application.
     */
    fun arAssetFileDownloadURL(field: ZCField, filepath: String): URLPair {
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )
        return V2.arAssetFileDownloadApi(
            applinkName, appOwnerName, formlinkName, fieldlinkName, baseForm!!.formType, filepath,
            relatedComponentUrlParams, baseForm!!.zcApp
        )
    }

    //This api is to load a part of ARMarkers object.
    @JvmStatic
    suspend fun loadARSet(field: ZCField): ArrayList<ARSet>? {
        // Without set IDs, no request is made and null is returned.
        val arSetIDs = field.arSetIDs
        if (arSetIDs == null || arSetIDs.size == 0) {
            return null
        }
        var zcUrl: URLPair?
        var json: String?
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {//If the field is a sub-form field
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )


            zcUrl = V2.arSetApi(
                applinkName,
                appOwnerName,
                formlinkName,
                fieldlinkName,
                baseForm!!.formType,
                arSetIDs,
                relatedComponentUrlParams,
                baseForm!!.zcApp
            )
            // The set IDs go into the URL, and the response is parsed into AR sets.
            json = NetworkUtil.postURLUsingGETMethod(zcUrl, "ARset api")
            return ARParser.parseARSets(json)
    }

    /**
     * Builds the AR markers download URL for the given set IDs, resolving subform fields to the
     * parent form as the other AR helpers do.
     */
    fun getARMarkersDownloadUrl(
        field: ZCField,
        arSetIds: List<String>
    ): URLPair {
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {//If the field is a sub-form field
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )
        return V2.getARMarkersDownloadUrl(
            baseForm!!.zcApp,
            baseForm!!.appOwner,
            baseForm!!.appLinkName,
            formlinkName,
            fieldlinkName,
            baseForm!!.formType,
            arSetIds,
            relatedComponentUrlParams,
        )
    }

    /**
     * Builds the AR model download URL from a JSON description of where the model lives: module
     * "forms", owner, app, form, field and environment. A null or blank model ID gives null. For
     * subform fields the form is the parent form, and the field is the subform field's name alone,
     * not "<subform>.<field>".
     */
    fun getStratusDownloadUrlForARModel(arField: ZCField, arModelId: String?): URLPair? {
        if (arModelId == null || arModelId.isBlank()) return null

        val baseForm: ZCForm? = if (arField.isSubformField) {
            arField.baseForm!!.baseSubFormField!!.baseForm
        } else {
            arField.baseForm
        }

        val applinkName: String = baseForm!!.appLinkName
        val appOwnerName: String = baseForm!!.appOwner
        val formlinkName: String?
        val fieldlinkName: String

        if (arField.isSubformField) {
            formlinkName = arField.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                arField.baseForm!!.baseSubFormField!!.fieldName
        } else {
            formlinkName = arField.baseForm!!.componentLinkName
            fieldlinkName = arField.fieldName
        }

        val objForJson = JSONObject()
        objForJson.put("module", "forms")
        objForJson.put("sharedBy", appOwnerName)
        objForJson.put("applinkname", applinkName)
        objForJson.put("formlinkname", formlinkName)
        objForJson.put("fieldlinkname", fieldlinkName)
        objForJson.put(
            "environment",
            ZCEnvironmentValues.getValue(baseForm!!.zcApp.currentEnvironment)
        )

        val jsonStr = objForJson.toString()
        return ZCURLNew.getStratusDownloadUrlForARModel(arModelId, jsonStr)
    }

    /**
     * Returns a lookup field's display fields for advanced search, fetched when asked or when no
     * cache file exists. A no-network error falls back to the cache when it exists; any other
     * error is rethrown. A fetched response is not written to the cache here;
     * saveLookupDisplayFieldsOffline does that.
     */
    suspend fun getDisplayFieldsForAdvSearch(
        form: ZCForm?,
        field: ZCField,
        fetchFromNetwork: Boolean
    ): Any? {
        val url = getLookupDisplayFieldsUrl(form!!.zcApp, form, field)
        val offlineFile = File(getDisplayFieldsOfflineFileName(form.zcApp, form, field))
        var response: String? = null
        if (fetchFromNetwork || !offlineFile.exists()) {
            try {
                response = NetworkUtil.postURLUsingGETMethod(
                    url,
                    "LookupDisplayFieldsFetch"
                )
            } catch (e: ZCException) {
                if (e.isNetworkUnAvailableException && offlineFile.exists()) {
                    //ignore
                } else {
                    throw e
                }
            }
        }

        // The cache is read when no fetch happened or the fetch was skipped by a tolerated error.
        if (response == null) response = ZOHOCreator.readResponseFromFile(offlineFile)
        return FormParser.parseDisplayFieldsForSearch(response!!, field)
    }

    /**
     * Downloads a field's display-field metadata, stores it under
     * "<filesDir>/<app>_<owner>_<form>/" (creating the folder when needed), then parses it into
     * the field. An empty response writes nothing. deleteLookupDisplayFieldsFiles removes this
     * same folder.
     */
    suspend fun saveLookupDisplayFieldsOffline(application: ZCApplication?, form: ZCForm?, fld: ZCField) {
        val urlPair =
            getLookupDisplayFieldsUrl(application, form, fld)
        val displayFieldsResponse = NetworkUtil.postURLUsingGETMethod(urlPair, "LookupDisplayFieldsFetch")
        fld.fieldName
        if (fld.isSubformField) {
            fld.baseForm!!.baseSubFormField!!.fieldName
            fld.fieldName
        }
        val offLineFileName = getDisplayFieldsOfflineFileName(
            application,
            form,
            fld
        )
        val offlineFile = File(offLineFileName)
        if (displayFieldsResponse == null || displayFieldsResponse.length <= 0) {
            return
        }
        val absoluteDestinationPath = ZOHOCreator.getFilesDir()
            .toString() + "/" + application!!.getAppLinkName() + "_" + application.getAppOwner() + "_" + form!!.componentLinkName
        val destinationFile = File(absoluteDestinationPath)
        // The file is written and parsed only when the folder exists or could be created;
        // otherwise the call returns quietly.
        if (destinationFile.exists() || destinationFile.mkdirs()) {
            ZOHOCreator.writeResponseToFile(displayFieldsResponse, offlineFile)
            FormParser.parseDisplayFieldsForSearch(displayFieldsResponse, fld)
        } else {
            return
        }
    }

    /**
     * Resolves the display-field request: subform fields go to the parent form as
     * "<subform>.<field>". The type is 5 when that main form is type 5, otherwise the given form's
     * type, or 1 when no form is given.
     */
    private fun getLookupDisplayFieldsUrl(
        application: ZCApplication?,
        form: ZCForm?,
        fld: ZCField
    ): URLPair {
        var mainForm = fld.baseForm
        var subformFormName = fld.baseForm!!.baseSubFormField
        var fieldName = fld.fieldName
        if (mainForm != null && subformFormName != null) {
            mainForm = subformFormName.baseForm
            fieldName = subformFormName.fieldName + "." + fieldName
        }
        val params: ArrayList<BasicNameValuePair> = ArrayList(
            ZOHOCreatorNew.getRelatedParamsForFormV2(mainForm!!, fld)
        )
        var formType = 1
        if (mainForm.formType != 5) {
            if (form != null) {
                formType = form.formType
            }
        } else {
            formType = 5
        }
        return FormAPI.V2.lookupDisplayFieldsURL(
            mainForm.appLinkName,
            mainForm.componentLinkName,
            mainForm.appOwner,
            fieldName,
            formType,
            params,
            application
        )
    }

    /**
     * Example: app "inv", owner "ann", form "Orders", subform field "Items" and field "Product"
     * give "<filesDir>/inv_ann_Orders/Items_Product_displayfieldsmeta.json". The app and the form
     * come from the arguments, which must be non-null.
     */
    private fun getDisplayFieldsOfflineFileName(
        application: ZCApplication?,
        form: ZCForm?,
        fld: ZCField
    ): String? {
        var escapedFldName = fld.fieldName
        if (fld.isSubformField) {
            val subForm = fld.baseForm
            val subformFormName = subForm!!.baseSubFormField
            escapedFldName = subformFormName!!.fieldName + "_" + fld.fieldName
        }
        val absoluteDestinationPath = ZOHOCreator.getFilesDir()
            .toString() + "/" + application!!.getAppLinkName() + "_" + application.getAppOwner() + "_" + form!!.componentLinkName
        return absoluteDestinationPath + "/" + escapedFldName + "_displayfieldsmeta.json"
    }

    /**
     * Lists a form's saved drafts for preview, parsed with the form as context.
     */
    suspend fun getDraftsForPreview(
        appOwner: String,
        appLinkName: String,
        componentLinkName: String,
        form: ZCForm?
    ): List<DraftForPreview> {
        val urlPair: URLPair =
            FormAPI.V2.getPreviewDraftsUrl(appOwner, appLinkName, componentLinkName)
        val serverResponse: String = NetworkUtil.postURLUsingGETMethod(urlPair, "DraftsPreviewUrl")
        return DraftParser.parsePreviewDrafts(serverResponse, form)
    }

    /**
     * Fetches one draft by ID and loads it into the form through the draft parser.
     */
    suspend fun getSingleDraft(draftID: String?, form: ZCForm) {
        val urlPair: URLPair = FormAPI.V2.getSingleDraftUrl(
            form.appOwner,
            form.appLinkName,
            form.componentLinkName,
            draftID
        )
        val singleDraftResp: String = NetworkUtil.postURLUsingGETMethod(urlPair, "SingleDraftUrl")
        DraftParser.parseSingleDraft(singleDraftResp, form)
    }

    /**
     * Saves the form as a draft. It waits on the shared upload lock as submitForm does, retries
     * failed uploads when asked, builds the draft data, then creates a new draft when the form has
     * no draft ID or updates the existing draft otherwise. An interrupt while waiting is swallowed
     * and the save carries on.
     */
    suspend fun saveOrUpdateDraft(button: ZCButton, retryFailedUploads: Boolean): ZCActionResult? {
        val form: ZCForm = button.form!!
        // Wait for pending file uploads to finish before the draft data is built
        if (!form.fileUploaderThreadPool.isEmpty()) {
            lockForFileUploadThread.withLock {

            val isWaiting = true
            try {
                isSubmitWaiting = isWaiting
                // The pool is checked again under the lock after the waiting flag is set, so an
                // upload that finished in between is not waited for.
                if (!form.fileUploaderThreadPool.isEmpty()) {
                    fileuploadCondition.await()
                }
                isSubmitWaiting = false
            } catch (ignored: InterruptedException) {
            }
                }
        }
        if (!form.failedFileuploadList.isEmpty() && retryFailedUploads) {
            retryFailedUploads(form.failedFileuploadList, form)
        }
        val draftDataToSend: String = form.constructDataToSaveDraft()
        val draftID: String = form.draftID
        // An empty draft ID means the form has never been saved as a draft, so a new draft is
        // created.
        return if (draftID.isEmpty()) {
            saveDraft(
                form.appOwner,
                form.appLinkName,
                form.componentLinkName,
                draftDataToSend
            )
        } else {
            updateDraft(
                form.appOwner,
                form.appLinkName,
                form.componentLinkName,
                draftID,
                draftDataToSend
            )
        }
    }

    /**
     * New drafts are POSTed, and the response is parsed into a ZCActionResult by the same parser
     * that updateDraft uses.
     */
    suspend fun saveDraft(
        appOwner: String,
        appLinkName: String,
        componentLinkName: String,
        draftData: String
    ): ZCActionResult? {
        val urlPair: URLPair = FormAPI.V2.getSaveDraftUrl(appOwner, appLinkName, componentLinkName)
        val response: String = NetworkUtil.postURLUsingPostMethod(urlPair, "SaveDraftUrl", draftData)
        return JSONParserNew.parseSaveDraftResponse(response)
    }


    /**
     * Existing drafts are changed with a PATCH to the draft's own URL.
     */
    suspend fun updateDraft(owner: String, appLinkName: String, formLinkName: String,
                            draftId: String, body: String): ZCActionResult? {

        val url = FormAPI.V2.getUpdateDraftUrl(owner, appLinkName, formLinkName, draftId)
        val responseString = NetworkUtil.postURLUsingPatchMethod(url, "UpdateDraftUrl", body)
        val saveDraftResponse = JSONParserNew.parseSaveDraftResponse(responseString)
        return saveDraftResponse
    }

    /**
     * Deletes one draft by its ID.
     */
    suspend fun deleteDraft(draftId: String, owner: String, appLinkName: String, formLinkName: String): ZCActionResult? {

        val url = FormAPI.V2.getDeleteDraftUrl(owner, appLinkName, formLinkName, draftId)
        val responseString = NetworkUtil.postURLUsingDeleteMethod(url, "DeleteDraftUrl")
        return JSONParserNew.parseDeleteDraftResponse(responseString)
    }

    /**
     * Deletes every draft of the form in one request.
     */
    suspend fun deleteAllDrafts(owner: String, appLinkName: String, formLinkName: String): ZCActionResult? {

        val url = FormAPI.V2.getDeleteAllDraftsUrl(owner, appLinkName, formLinkName)
        val responseString = NetworkUtil.postURLUsingDeleteMethod(url, "DeleteDraftUrl")
        return JSONParserNew.parseDeleteDraftResponse(responseString)
    }

    // Allowed when on-load input scanning is pending for a loaded form, or while the form is submitting
    internal fun checkIfBackEndDelugeExecutionAllowed(isFormLoaded: Boolean, currentShownForm: ZCForm): Boolean {

        // Example: a loaded form with two scanning fields returns true even when it is not
        // submitting; a null or empty list defers to isSubmitting.
        val onLoadInputScanningComponents = currentShownForm.onLoadInputScanningList
        return if (isFormLoaded && onLoadInputScanningComponents != null && onLoadInputScanningComponents.isNotEmpty()) {
            true
        } else {
            currentShownForm.isSubmitting
        }
    }

    /**
     * True when the API layer version check for V2_4_0 passes.
     */
    fun checkIfAPILayerVersionIsSupportedForCPALookup(): Boolean {

        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
    }

    fun generateUniqueID(): String {
        return UUID.randomUUID().toString() // Random (version 4) uuids
    }
}
