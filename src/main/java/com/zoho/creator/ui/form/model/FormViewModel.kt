package com.zoho.creator.ui.form.model

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.FormActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder
import org.json.JSONArray

/**
 * The form screen's state, kept across configuration changes: the loaded form, the subform field
 * whose entry this screen edits, how the screen was opened (from the launching intent) and the
 * progress of its load and submit. The load, submit and draft work sits in the extension
 * functions beside this file.
 */
class FormViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ZCComponentContainerViewModel(application, savedStateHandle) {

    val applicationInstance: Application = application

    var zcComponent: ZCComponent? = null
    var loadedForm: ZCForm? = null
    var queryString: String? = null

    /** The server's answer to the last submit: messages, record id, URLs to open, payment. */
    var submitResponse: FormActionResult? = null

    /** The button being acted on (submit, draft, ...). */
    var zcButton: ZCButton? = null

    /** Set when this screen edits one entry of a subform: the subform field of the base form. */
    var baseSubFormField: ZCField? = null
    var isSubFormEntry = false
    var currentSubFormFieldName = ""

    /** How the form was opened (FORM_ENTRY_TYPE extra): 1 by default. */
    var entryType = 1
    var formType = 0
    /** The entry type, as the form screen's submit and sub-form rows read it (5: a lookup's new record). */
    var formMode: Int
        get() = entryType
        set(value) {
            entryType = value
        }
    var formState = 0
    var currentMode = 0
    var launchMode = 0
    /** The screen's current task or state code (load, submit, reset, offline edit, ...). */
    var taskType = 0
    var taskPending = false

    var currentField: ZCField? = null
    var editingField: ZCField? = null
    val pendingFields = ArrayList<ZCField>()
    /** Fields of a subform row still waiting to be filled by a picker (scan, image, file, ...). */
    var pendingSubFormFields: ArrayList<ZCField>? = null
    var fieldsToBeLoadedInUI = ArrayList<ZCField>()
    val ruleFields = ArrayList<ZCField>()
    var updatedFields: ArrayList<ZCField>? = null
    var trackRuleFields = false
    /** Fields whose views registered themselves while the form was built (created on first use). */
    var registeredFields: ArrayList<ZCField>? = null

    /** Values kept by key for results coming back to the form (scans, file picks). */
    val valueMap = HashMap<String, Any?>()
    val fieldValueMap = HashMap<String, Any?>()
    val formParams = HashMap<String, String>()
    /** A calendar's grouped field values (CAL_GROUPED_FIELD_LINK_NAMES / _VALUES) the new entry starts with. */
    var groupedFieldParams: ArrayList<com.zoho.creator.framework.utils.BasicNameValuePair>? = null
    var defaultValueRequestBody = JSONArray()

    var linkUrl: String? = null
    var printUrl: String? = null
    var viewLinkName: String? = null
    var recordLinkId: String? = null
    var recordLinkIdFallback: String? = null
    /** The lookup field (AddToLookUpFieldName) whose sheet opened this form, as the submit and the close hand it back. */
    var lookupFieldName: String?
        get() = addToLookUpFieldName
        set(value) {
            addToLookUpFieldName = value
        }
    var addToLookUpFieldName: String? = null
    var lookUpPassParams: String? = null
    /** The pass-param values a lookup's "add new entry" hands to this form (LookUpPassParamBundle). */
    var lookUpPassParamRequest: com.zoho.creator.ui.form.LookUpPassParamDataRequest? = null
    var blueprintLinkName: String? = null
    var blueprintTransitionLinkName: String? = null
    var startDateField: String? = null
    var endDateField: String? = null
    var calStartDate: String? = null
    var calEndDate: String? = null
    var defaultDate = ""
    var overrideTitle: String? = null
    var pendingMessage: String? = null
    var filesDirPath: String? = null

    var progressLayoutId = 0
    var progressBarLayoutId = 0
    var networkErrorLayoutId = 0
    var loaderLayoutId = 0

    var useOfflineStore = false
    /** The form's local store while [useOfflineStore] is on. */
    var offlineStore: com.zoho.creator.ui.form.localstorage.FormOfflineStore? = null
    /** The signed-in user's email addresses, taken when the form opens on its local store. */
    var userEmailAddresses: List<String>? = null
    var offlineEntryEdit = false
    var isFailedEntry = false
    var isAccessedComponent = false
    var relatedViewAddRecord = false
    var openAsPopup = false
    var canSupportDraft = false
    var showDraftReplace = false
    var saveImage = false
    var keepCachedFiles = false
    var isPageModule = false
    var isLaunchedForResult = false
    var finishAfterSubmit = false
    var runCloseTask = false
    var readOnly = false
    var editable = false
    var canEditLinks = false
    var autoSaveEnabled = false
    var inlineEditing = false
    var isEditingRow = false
    var isSubFormMode = false
    var subformMode = false
    var isSubformEditing = false

    /** The container's own initialized flag (set once its session is restored), open to the form screen. */
    var isInitialized: Boolean
        @JvmName("isInitializedFlag") get() = initialized
        @JvmName("setInitializedFlag") set(value) {
            initialized = value
        }
    var isLoaded = false
    var isLoading = false
    var isFormReady = false
    var isPartialReload = false
    var resetRequested = false
    /** A submit that was held while the screen was away (paused); replayed once it resumes. */
    var pendingRefresh = false
    /** True while the device location for a submit is being fetched. */
    var isLocationFetchInProgress = false
    /** The listener the embedding screen set on this form (FormFragment.setFormEventListener). */
    var formEventListener: com.zoho.creator.ui.base.interfaces.ZCFormEventListener? = null
    var hasUnsavedChanges = false
    var isSaveEnabled = false
    var saveInProgress = false
    var submitting = false

    /** Outcome of the task last run in the background (executeTask); the screen applies it through applyFormState. */
    val actionEvent = androidx.lifecycle.MutableLiveData<com.zoho.creator.ui.base.ViewModelEvent<Boolean?>>()
    /** The answer of the last draft save (task 122). */
    var draftResponse: com.zoho.creator.framework.model.components.form.ZCActionResult? = null
    /** On-load input scan tasks (NFC/scan) still to be applied to the form (task 110). */
    var jsonArrayOnLoadInputScan = JSONArray()
    /** Set when the query string names both a report and a record: the form opens that record for editing. */
    var openUrlEditRecord = false
    /** Form state restoration (saved field values reapplied after the process was killed). */
    var restorationEnabled = false
    var isFormLoadedFromRestore = false
    var uiRestoringFromSavedState = false
    var onUserInputRunning = false
    var buttonClickDone = false
    var retainActionLoader = false
    var geoCoordinates: String? = null
    var changedInputField: String? = null
    /** The layout data of a form rendered with Compose; null (the classic field views) unless set. */
    var composeFormData: Any? = null

    /**
     * Fills the loaded form with an offline entry's values (or a failed entry's, kept to be sent
     * again): each value goes to the form's field of the same name.
     */
    fun constructFormForOfflineEdit(isFailedEntry: Boolean, recordForm: com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm) {
        val form = loadedForm ?: return
        for (recordValue in recordForm.values) {
            val field = form.getField(recordValue.field.fieldName) ?: continue
            field.recordValueNew = recordValue
        }
    }

    /** Keeps a field's entered value for form state restoration. */
    fun interface FieldValueSaver {
        fun saveFieldValue(field: ZCField)
    }

    /** The store of entered values for state restoration; none while restoration is off. */
    var formStateRestorationDBHelper: FieldValueSaver? = null

    fun postValueActionEvent(value: Boolean?) {
        actionEvent.postValue(com.zoho.creator.ui.base.ViewModelEvent(value))
    }

    /** The form of this screen as the entry type asks: a record of a report to edit (3), a new entry of a report (2) or a new entry. */
    suspend fun loadForm(isToUpdateCache: Boolean): ZCForm? {
        val component = zcComponent ?: return null
        return if (entryType == 3) {
            com.zoho.creator.framework.utils.ZOHOCreatorFormUtil.getFormForEditRecord(component, recordLinkId, viewLinkName, isToUpdateCache)
        } else if (entryType == 2) {
            com.zoho.creator.framework.utils.ZOHOCreatorFormUtil.getFormForAddRecord(component, null, null, null, null, null, viewLinkName, false, false)
        } else {
            com.zoho.creator.framework.utils.ZOHOCreatorFormUtil.getSelectedForm(component, isToUpdateCache)
        }
    }

    /** The draft this form was opened from, if any. */
    fun getDraftId(): String? = loadedForm?.draftID

    /** Called by the screen once it has applied the result of the current task. */
    fun onStateHandled() {
        taskPending = false
    }

    /** Forgets the fields whose changes were waiting to be reported to the screen. */
    fun clearUpdatedFields() {
        updatedFields?.clear()
    }

    /**
     * Puts the loaded form in this component's session, where the screens the form opens (choice
     * sheets, search criteria, drafts) read it; an existing holder gets the new form.
     */
    fun updateFormInComponentUIModelHolder(component: ZCComponent, form: ZCForm) {
        val sessionInfo = requireComponentSessionInfo(zcComponent = component)
        val holder = sessionInfo.componentUIModelHolder as? FormUIModelHolder
        if (holder == null) {
            sessionInfo.componentUIModelHolder = FormUIModelHolder(form)
        } else {
            holder.form = form
        }
    }
}
