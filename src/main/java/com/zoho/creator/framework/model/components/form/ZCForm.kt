package com.zoho.creator.framework.model.components.form

import android.location.Location
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.fileUploads.UploaderThread
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.form.rules.ZCRule
import com.zoho.creator.framework.utils.BasicNameValuePair
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.nio.file.Files

/**
 * A form as its meta describes it: fields, buttons and rules, and the state of one add or edit
 * (form type, the record being edited, uploads under way, drafts). Form types: 1 add, 2 add from a
 * report, 3 edit, 4 bulk edit, 5 add to a lookup, 7 blueprint add, 8 blueprint edit.
 */
class ZCForm(zcApp: ZCApplication, componentName: String, componentLinkName: String) :
    ZCFormActions(zcApp, componentName, componentLinkName) {

    @get:JvmName("formTypeValue") var formType = 1
    fun getFormType() = formType

    @get:JvmName("fieldsValue") val fields: MutableList<ZCField> = ArrayList()
    fun getFields() = fields

    /** Whether the form's times are shown on a 24-hour clock (the default) rather than with AM/PM. */
    @get:JvmName("is24HourFormatValue") var is24HourFormat = true
    fun is24HourFormat() = is24HourFormat

    val fieldHashMap = HashMap<String, ZCField>()
    val buttons: MutableList<ZCButton> = ArrayList()
    val rules: MutableList<ZCRule> = ArrayList()
    @get:JvmName("baseSubFormFieldValue") @set:JvmName("setBaseSubFormFieldValue") var baseSubFormField: ZCField? = null
    fun getBaseSubFormField() = baseSubFormField
    fun setBaseSubFormField(value: ZCField?) { baseSubFormField = value }
    @get:JvmName("baseLookupFieldValue") var baseLookupField: ZCField? = null
    fun getBaseLookupField() = baseLookupField

    // Where field labels sit: 1 above the field, 2 and 3 beside it (left or right).
    var fieldLayoutType = 1

    // The URL a submit asks to open next, the window to open it in and, for an iframe, its name.
    var openUrlValue = ""
    var openUrlWindowType = ZCOpenUrl.WindowType.SAME_WINDOW
    var openUrlIframeName: String? = null
    var dateFormat = "dd-MMM-yyyy"
    var timeZone: String? = null
    var viewLinkName: String? = null
    @JvmName("viewLinkNameValue") fun getViewLinkName(): String = viewLinkName!!
    /** The id of the record being edited; "-1" when adding. */
    @get:JvmName("viewForEditRecordIDValue") var viewForEditRecordID: String? = "-1"
    fun getViewForEditRecordID() = viewForEditRecordID

    /** The ids of the records this form is editing (one, or several for a bulk edit). */
    val editRecords: MutableList<String?> = ArrayList()
    @set:JvmName("setOfflineEntryToEditRecordIdValue") var offlineEntryToEditRecordId: String? = null
    fun setOfflineEntryToEditRecordId(value: String?) { offlineEntryToEditRecordId = value }
    var blueprintLinkName: String? = null
    var blueprintTransitionLinkName: String? = null
    var blueprintRecordID: String? = null
    var blueprintViewLinkName: String? = null

    /** An entry that is no (longer a) draft has an empty id. */
    var draftID = ""
    var hasOnLoad = false
    fun hasOnLoad() = hasOnLoad
    var isStateLess = false
    var isRulesRunning = false
    @get:JvmName("isFeedbackFormValue") var isFeedbackForm = false
    fun isFeedbackForm() = isFeedbackForm
    var isAllowBulkSubmit = false
    var isSubmitting = false
    var isSubmittingOnline = false
    @get:JvmName("isOfflineEntryEditValue") var isOfflineEntryEdit = false
    fun isOfflineEntryEdit() = isOfflineEntryEdit
    var isOpenedOffline = false
    var isGeoLocationEnabled = false
    var geoLocation: Location? = null
    var focusField: ZCField? = null
        private set
    var fieldsWithInitialValue: MutableList<ZCField> = ArrayList()
    val failedFileuploadList: MutableList<ZCRecordValueNew> = ArrayList()
    val fileUploaderThreadPool = LinkedHashMap<String, UploaderThread>()
    val onLoadInputScanningList: MutableList<ZCField> = ArrayList()

    // The message shown after a successful submit; the form's action settings may replace it.
    var successMessage = ""
    var hasSuccessMessage = false

    // Messages the form's scripts raised with alert; the form screen shows each once, then clears the list.
    val alertMessages: MutableList<String> = ArrayList()

    // List fields whose entries are validated later, once the device is back online.
    val pendingValidationFields: MutableList<ZCField> = ArrayList()

    // Screen state the form screen keeps on its form: the info message a script raised (shown once, then
    // cleared), the reset the last action asked for, the field last selected and whether the form is active.
    var infoMessage: String? = null
    var resetRequired = false
    var reloadOnReset = false
    var isResetOnSubmit = false
    var isActive = true
    var selectedField: ZCField? = null

    // What a successful submit leads to, as configured on the form: the kind of target ("form",
    // "view", "html", "page", "url" or empty), its link name or URL, and the window it opens in.
    var successActionType = ""
    var successActionValue = ""
    var successActionTarget = ZCOpenUrl.WindowType.SAME_WINDOW

    // The area a submit's location must lie in, when the form is geo-fenced.
    var geoFence: ZCGeoFence? = null

    /** Set when the CRM access this form's CRM fields need could not be obtained. */
    @set:JvmName("setIsCrmTokenErrorValue") var isCrmTokenError = false
    fun setCrmTokenError(value: Boolean) { isCrmTokenError = value }

    /** The message telling why CRM access failed (no network, permission refused, denied). */
    @set:JvmName("setCrmErrorCodeValue") var crmErrorCode: String? = null
    fun setCrmErrorCode(value: String?) { crmErrorCode = value }

    /** Whether this form's entered values are saved so they can be restored after the app is killed. */
    @set:JvmName("setIsRestorationSupportedValue") var isRestorationSupported = false
    fun setRestorationSupported(value: Boolean) { isRestorationSupported = value }

    /** True while the form has changes not yet shown; the form screen clears it once the state is handled. */
    var isDirty = false

    /** Whether drafts of this form exist to open (drives the draft menu item). */
    var isSubmitted = false

    /** Whether the contact-type fields (name, address, phone, email) are collected for the card scanner. */
    var isValidated = false
    var isConfigEnabled = false

    /** Set when the form's message must be shown in a bottom sheet; cleared once it is shown. */
    var showBottomSheet = false

    /** Whether a successful submit shows the animated tick in the loader before moving on. */
    var showSuccessTick = false
    var prefilled = false
    var printable = false
    var restricted = false

    /** Values edited while offline, kept in the order they were changed. */
    val editedValues: MutableList<ZCRecordValueNew> = ArrayList()

    /** Whether the user is a super admin of the app's workspace (the AI usage-limit sheet words its text by it). */
    var isSuperAdmin = false

    /** The AI calls the plan allows a month. */
    var callsPerMonth = 0

    /** How much of the monthly AI calls is used, in percent. */
    var usagePercent = 0

    /** The error an AI custom OCR field got (e.g. the usage limit was reached); null when none. */
    var ziaCustomOCRError: String? = null

    fun addField(field: ZCField) {
        fields.add(field)
        fieldHashMap[field.fieldName] = field
        field.baseForm = this
    }

    fun addFields(fields: List<ZCField>) {
        for (field in fields) addField(field)
    }

    /** The field with this link name, looking into sections too; null when there is none. */
    fun getField(fieldName: String?): ZCField? {
        val field = fieldHashMap[fieldName]
        if (field != null) return field
        for (each in fields) {
            if (each.fieldName == fieldName) return each
            for (inSection in each.sectionFieldsObject) {
                if (inSection.fieldName == fieldName) return inSection
            }
        }
        return null
    }

    fun getZCFieldByLinkName(fieldName: String?): ZCField? = getField(fieldName)

    fun getZCFieldByFieldID(fieldId: Long): ZCField? = fields.firstOrNull { it.formComponentId == fieldId }

    /** True when a field of the form, or of one of its sub forms, is a lookup. */
    val hasLookupField: Boolean
        get() {
            for (field in fields) {
                if (field.isLookup) return true
                val subForm = field.subForm
                if (subForm != null && subForm.fields.any { it.isLookup }) return true
            }
            return false
        }

    /** The fields at the form's top level (not those inside sections). */
    val containerFields: MutableList<ZCField>
        get() = fields.filterTo(ArrayList()) { !it.isSubformField }

    fun addButton(button: ZCButton) {
        button.form = this
        buttons.add(button)
    }

    fun addEditRecord(recordId: String?) {
        editRecords.add(recordId)
    }

    fun setFocusToFirstField(field: ZCField?) {
        focusField = field
    }

    fun addToFailedFileuploadFields(recordValue: ZCRecordValueNew) {
        if (!failedFileuploadList.contains(recordValue)) failedFileuploadList.add(recordValue)
    }

    @Synchronized
    fun addToFileUploaderThreadPool(thread: UploaderThread, threadName: String) {
        fileUploaderThreadPool[threadName] = thread
    }

    @Synchronized
    fun removeFileuploadThread(threadName: String?) {
        fileUploaderThreadPool.remove(threadName)
    }

    @get:JvmName("fileUploaderThreadPoolSizeValue") val fileUploaderThreadPoolSize: Int
        @Synchronized get() = fileUploaderThreadPool.size
    fun getFileUploaderThreadPoolSize() = fileUploaderThreadPoolSize

    /** The values of the fields [field]'s lookup filters on, as request parameters. */
    fun getDependentFieldsValuesAsParams(field: ZCField?): List<BasicNameValuePair> {
        val params = ArrayList<BasicNameValuePair>()
        if (field == null) return params
        for (name in field.lookupFilterFields) {
            val recordValue = getField(name)?.recordValueNew ?: continue
            params.add(BasicNameValuePair(name, recordValue.fieldValue))
        }
        return params
    }

    /** The values of the fields a custom OCR field reads, by field link name. */
    fun getCustomOCRFieldValueJson(field: ZCField): JSONObject {
        val json = JSONObject()
        val models = field.customOCRModelsList[field.fieldName] ?: return json
        try {
            for (model in models) {
                val value = getFieldValueAsJson(model)
                if (value != null) json.put(model.fieldName, value)
            }
        } catch (ignored: JSONException) {
        }
        return json
    }

    fun getSubFormEntry(index: Int): ZCRecordForm? = baseSubFormField?.getSubFormEntry(index)

    fun addPendingValidationField(field: ZCField) {
        pendingValidationFields.add(field)
    }

    /** True when a field of this form takes audio or video, whose files may still be compressing at submit. */
    val isFormHasAudioVideoFields: Boolean
        get() = fields.any { it.type == ZCFieldType.AUDIO || it.type == ZCFieldType.VIDEO }

    fun clearDirty() {
        isDirty = false
    }

    fun addEditedValue(value: ZCRecordValueNew) {
        editedValues.remove(value)
        editedValues.add(value)
    }

    fun clearZiaCustomOCRError() {
        ziaCustomOCRError = null
    }

    companion object {
        /** Reads a local file's bytes, as file fields upload them. */
        @JvmStatic
        fun getFile(filePath: String?): ByteArray? {
            if (filePath.isNullOrEmpty()) return null
            return try {
                Files.readAllBytes(File(filePath).toPath())
            } catch (e: IOException) {
                null
            }
        }
    }
}
