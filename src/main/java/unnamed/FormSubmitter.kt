package unnamed

import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates form submission, field actions, sub-form row actions and
 * file uploads for a form.
 */
class FormSubmitter(
    @JvmField val offlineUtils: OfflineFormUtils,
    @JvmField val apiClient: FormApiClient
) {

    // ── Public API ──────────────────────────────────────────────────────────

    /**
     * Starts the work that depends on a changed field value. File uploads
     * larger than 5 MB are not handled here; for those the field's
     * on-user-input action is deferred instead.
     */
    suspend fun handleUploads(field: FormField) {
        val changed = field.hasChanged()
        val type = field.type
        val pendingValues = field.pendingValues
        // A changed value is acted on unless it is a file upload over 5,000,000 bytes; such large
        // uploads fall through to the deferral below instead.
        if (changed && !(type == FieldType.FILE_UPLOAD && (field.value as EditableMessageState).fileSize() > 5000000L)) {
            // Dependent lookups take precedence: the whole pending list is drained and uploaded,
            // and the on-user-input branch is skipped.
            if (field.hasDependentLookups) {
                withContext(Dispatchers.IO) {
                    processPendingUploads(pendingValues, field.form!!)
                }
                return
            }
            if (field.hasOnUserInputAction) {
                withContext(Dispatchers.IO) {
                    // Iterates a copy so the pending list can change while uploads start; values
                    // that are not EditableMessageState are skipped.
                    for (value in pendingValues.toList()) {
                        if (value is EditableMessageState) {
                            launchUploadJob(value, value.field.form!!, true)
                        }
                    }
                }
            }
            return
        }
        // Reached only for unchanged values or uploads over the size limit; the on-user-input
        // action is marked deferred rather than run now.
        if (type == FieldType.FILE_UPLOAD && field.hasOnUserInputAction) {
            field.deferOnUserInput = true
        }
    }

    /**
     * Runs the row actions of a field after its value changed. Fields outside
     * an inline sub-form go through [submitEntry]; inline sub-form fields run
     * their delete-row and add-row actions unless these were suppressed once.
     */
    suspend fun onFieldValueChanged(field: FormField): Any? {
        // Uploads are started before any row action so the actions see the upload jobs already
        // registered on the form.
        handleUploads(field)
        if (!field.isInlineSubForm) {
            return submitEntry(field, null, false)
        }
        val form = field.form
        // A suppression flag skips its action exactly once: it is checked here and reset below, so
        // the next change runs the action again.
        if (field.hasOnDeleteRowAction && !field.suppressDeleteRowAction) {
            resumeFieldUpdate(field, form!!)
        }
        if (field.suppressDeleteRowAction) {
            field.suppressDeleteRowAction = false
        }
        if (field.hasOnAddRowAction && !field.suppressAddRowAction) {
            dispatchUpdate(field, form!!, false, false, false)
        }
        if (field.suppressAddRowAction) {
            field.suppressAddRowAction = false
        }
        return Unit
    }

    /**
     * Submits every [FieldType.AR_FIELD] field of the form.
     *
     * Returns immediately if the form has no fields.
     */
    suspend fun processAttachments(template: FormTemplate) {
        val fields = template.fields
        if (fields == null || fields.isEmpty()) return

        // The null and empty case returned above, so the non-null assertion cannot fail here;
        // items are cast to FormField and a non-field item throws.
        for (item in template.fields!!) {
            val subField = item as FormField
            if (subField.type == FieldType.AR_FIELD) {
                (subField.value as NodeItem).submit()
            }
        }
    }

    /**
     * Sends the add-row and delete-row user-input actions of a field, using
     * the row sequence id stored on the field's value (which is then cleared).
     */
    suspend fun submitEntry(field: FormField, template: FormTemplate?, isSubForm: Boolean): Any? {
        val payload = field.value!!
        // The row sequence id is read and then cleared before either request, so each stored id is
        // sent at most once even if a request throws.
        val rowSeqId = payload.pendingRowSeqId
        payload.pendingRowSeqId = ""

        when {
            field.hasOnAddRowAction && !field.suppressAddRowAction -> {
                val formRef = field.form!!
                apiClient.formOnUserInput(formRef, field.linkName, true, template, isSubForm, false, rowSeqId)
            }
        }
        if (field.suppressAddRowAction) {
            field.suppressAddRowAction = false
        }

        // The delete-row action is sent whenever the field has one; unlike add-row it is not
        // checked against a suppression flag.
        if (!field.hasOnDeleteRowAction) return Unit
        val formRef = field.form!!
        return apiClient.formOnUserInput(formRef, field.linkName, false, template, isSubForm, false, rowSeqId)
    }

    // ── Core request ────────────────────────────────────────────────────────

    /**
     * Loads a form through [FormApiClient.fetchForm], falling back to the
     * offline copy when there is no network and the component allows it.
     *
     * Afterwards the response is applied to the request; offline-form requests
     * are written to the offline store, lookup requests return at once, and
     * otherwise the field list is cleared when [clearLabels] is set or the
     * form rules are run.
     */
    suspend fun executeRequest(component: ViewComponent, reader: ValueReader, allowNetwork: Boolean, clearLabels: Boolean): FormTemplate? {
        // Only form, record and field requests may fall back to cached data, and only if the
        // component is offline-enabled and a cached copy exists.
        val canUseCache = if (reader is FormLoadRequest
                || reader is RecordRequest
                || reader is FieldRequest) {
            OfflineFormUtils.offlineInfo(component).hasCachedData() && component.isOfflineEnabled
        } else {
            false
        }

        // Captured before the fetch so the saved offline form records when the request started,
        // not when it finished.
        val requestStartMs = System.currentTimeMillis()

        var result: ApiResult? = null
        var template: FormTemplate? = null
        if (allowNetwork) {
            try {
                result = apiClient.fetchForm(component, reader)
                template = result.template
            } catch (e: ApiException) {
                // Only network errors are recovered from, and only when a cache is usable; any
                // other API error is rethrown unchanged.
                if (!e.isNetworkError || !canUseCache) throw e
                result = null
            }
        } else if (!canUseCache) {
            // Without network access and without a usable cache there is no source for the form,
            // so this fails at once with the no-network message.
            throw ApiException(ErrorMessages.get("no_network_connection_msg"), null, 1, 12)
        }

        // No form from the network: use the cached one
        if (template == null) {
            // Also reached when the network call returned a result whose template was null, so a
            // null network template is replaced by the cached one.
            result = offlineUtils.loadCachedForm(component, reader)
            template = result.template
        }

        reader.applyResponse(template)

        if (reader is OfflineFormRequest) {
            // The raw response is null when the form came from the network failure path and the
            // cache load left none.
            val rawResponse = result?.rawResponse
            OfflineFormUtils.instance.saveForm(component.id, component, rawResponse, template, requestStartMs, true)
        } else {
            if (reader is LookupRequest) {
                return template
            }
            // Clearing removes all fields and action results, so no form rules or field actions
            // run on this template.
            if (clearLabels) {
                template!!.fields?.clear()
                template.actionResults = ArrayList()
                return template
            }
            prepareAndRun(template!!, reader)
        }

        return template
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    suspend fun sendWithParams(field: FormField, map: HashMap<String, String>?, extraParams: String?): FormTemplate? {
        val entryItem = field.component
        val formfield = field.form!!
        val params = FormParamsBuilder.build(formfield, field, false)
        // Extra parameters are appended after the built ones, so a duplicate name appears twice
        // rather than replacing the earlier value.
        if (extraParams != null) {
            params.addAll(AppState.parseParams(extraParams, true))
        }
        val reader: ValueReader = FieldRequest(field, map)
        reader.actionType = 5
        reader.params = params
        return executeRequest(component = entryItem!!, reader = reader, allowNetwork = true, clearLabels = false)
    }

    /**
     * Loads choices from the server, or builds them offline from the field
     * that triggered the enclosing sub-form row.
     */
    suspend fun buildResponse(
        formfield: FormTemplate,
        fieldValue: ChoicePagingState,
        isForChoice: Boolean
    ): Serializable? {
        if (isForChoice) {
            return apiClient.loadChoices(formfield, fieldValue)
        }
        var baseField = fieldValue.field
        val parentField = baseField.form!!.parentSubFormField
        var rowForm = baseField.form
        // Inside a nested sub-form row, the trigger field is taken from the parent sub-form's form
        // rather than the row's own form.
        if (rowForm != null && parentField != null) {
            rowForm = parentField.form
        }
        rowForm?.triggerField?.let { baseField = it }
        return OfflineFormUtils.buildChoiceResponse(formfield, baseField, fieldValue, formfield.appLinkName())
    }

    /** Loads the form of a component; header parameters override the component's own ones of the same name. */
    suspend fun sendForm(component: ViewComponent, isOnLoad: Boolean, clearLabels: Boolean): FormTemplate? {
        val routerHeaders = AppState.parseParams(component.queryParams, true)

        val formActionHeaders = AppState.parseParams(component.formInfo?.defaultParams, true)
        val decisionChain = formActionHeaders
            .map { it.name }
            .toSet()

        // Names from the form's default parameters replace the component's query parameters of the
        // same name; e.g. query "a=1&b=2" with defaults "b=3" gives a=1, b=3.
        routerHeaders.removeAll { it.name in decisionChain }
        routerHeaders.addAll(formActionHeaders)

        val reader: ValueReader = FormLoadRequest(component.formInfo)
        reader.actionType = 1
        reader.params = routerHeaders

        // isOnLoad is passed as allowNetwork, so a load that is not on-load only succeeds from the
        // offline cache.
        return executeRequest(component, reader, isOnLoad, clearLabels)
    }

    /**
     * Starts the upload of a file value and registers the job on the form
     * under the value's upload id (a random one is assigned if missing).
     * Without [startUpload] the value is only queued on the form.
     */
    suspend fun launchUploadJob(ub: EditableMessageState, template: FormTemplate, startUpload: Boolean): Job? {
        // Without starting, the value is queued once; a value already in the pending list is not
        // added a second time.
        if (!startUpload) {
            if (!template.pendingUploads.contains(ub)) {
                template.addPendingUpload(ub)
            }
            return null
        }

        // The job runs in its own IO scope, so it is not cancelled with the caller; callers wait
        // on it through join or the form's registered jobs.
        val myJob = CoroutineScope(Dispatchers.IO).launch {
            apiClient.uploadFile(ub, template)
        }

        var uploadId = ub.uploadId()
        // An empty upload id is replaced by a random UUID stored on the value's file info,
        // creating that info if absent, so later lookups find the same id.
        if (uploadId.isEmpty()) {
            uploadId = UUID.randomUUID().toString()
            if (ub.fileInfo == null) {
                ub.fileInfo = FileInfo()
            }
            ub.fileInfo!!.uploadId = uploadId
        }
        template.registerUploadJob(uploadId, myJob)
        return myJob
    }

    /**
     * Sends the sub-form "add row" action of a field to the server.
     */
    suspend fun addSubFormRow(field: FormField, formfield: FormTemplate): Any? {
        val baseField = field.linkName
        val item = field.rootForm!!
        // The row number is used both as rowNumber and in the temporary row sequence id; e.g. row
        // 3 sends rowSeqID "t::row_3".
        val index = field.nextRowNumber()
        val sequenceOfChanges = formfield.serializeValues(false).toString()

        val params = ArrayList<NameValuePair>()
        params.addAll(FormParamsBuilder.build(formfield, formfield.triggerField, false))

        val appLinkName = formfield.appLinkName()
        val formLinkName = formfield.formLinkName
        val ownerName = formfield.ownerName()
        val formAccessType = formfield.formAccessType
        val appInfo = formfield.appInfo

        val source = if (appInfo != null) {
            RequestSource(appInfo, ComponentType.FORM, "Deluge", formLinkName, "Action: SubForm On Add Row")
        } else {
            val isOrgOwner = AppState.auth.currentSession()!!.account.isOrgOwner(ownerName)
            val scope = AccountScope(AccountType.ORG, null, ownerName, isOrgOwner)
            val componentRef = ComponentRef(ownerName, appLinkName, ComponentType.FORM, formLinkName, "Action: SubForm On Add Row")
            RequestSource("Deluge", scope, componentRef)
        }

        params.addAll(ApiConfig.commonParams(false, false))
        params.add(NameValuePair("formAccessType", formAccessType.toString()))
        params.add(NameValuePair("rowNumber", index.toString()))
        val rowSeqSuffix = "t::row_$index"
        params.add(NameValuePair("rowSeqID", rowSeqSuffix))

        // Non-production environments send the environment and demo user
        var headers: HashMap<String, String>? = null
        if (appInfo != null) {
            val environment = appInfo.environment!!
            val demoUser = appInfo.demoUser
            // Production requests send no extra headers; other environments send the environment,
            // plus the demo user id unless that id is "-1".
            if (environment != DeployEnvironment.PRODUCTION) {
                val map = HashMap<String, String>()
                MapUtil.putEnvironment(EnvironmentCodec.Companion, environment, map, "environment")
                if (demoUser != null) {
                    val demoUserId = demoUser.id
                    if (demoUserId != "-1") {
                        map["demo_user_id"] = demoUserId
                    }
                }
                headers = map
            }
        }

        val url = buildString {
            append(ApiConfig.baseUrl())
            append("/api/v2/")
            append(ownerName)
            append("/")
            append(appLinkName)
            append("/form/")
            append(formLinkName)
            append("/field/")
            append(baseField)
            append("/addrow")
        }
        val reader = HttpRequest(url, params, source, headers)

        return apiClient.executeFormAction(item, reader, sequenceOfChanges, false, false, false, false)
    }

    /**
     * Loads the row after the field's current row from the server.
     */
    suspend fun continueFieldLoad(field: FormField, formfield: FormTemplate) {
        // Nothing is requested when the current row does not exist; the next row is asked for as
        // currentRow + 1.
        field.getRow(field.currentRow)?.let { row ->
            val rowId = row.id
            val currentRow = field.currentRow
            val linkName = field.linkName
            val rootForm = field.rootForm!!
            apiClient.fetchSubFormRow(formfield, linkName, rowId, currentRow + 1, rootForm)
        }
    }

    /**
     * Runs the delete-row action for the previous row of the parent sub-form.
     */
    suspend fun resumeFieldUpdate(field: FormField, formfield: FormTemplate) {
        val lastField = formfield.parentSubFormField!!
        val target = formfield.parentSubFormField!!

        // The row before the parent sub-form's current row is used; when that row is absent no
        // action is sent.
        lastField.getRow(target.currentRow - 1)?.let { row ->
            apiClient.executeRowAction(
                field.linkName,
                formfield,
                false,
                formfield.parentSubFormField!!.currentRow,
                row.id,
                false,
                false,
                false
            )
        }
    }

    /**
     * Runs the add-row action of a field: for the first row when
     * [isRecordType] is set, otherwise for the previous row of the parent
     * sub-form.
     */
    suspend fun dispatchUpdate(
        field: FormField,
        formfield: FormTemplate,
        isForChoice: Boolean,
        isRecordType: Boolean,
        canShowError: Boolean
    ): Any? {
        if (field.hasOnAddRowAction) {
            if (isRecordType) {
                // Record-type processing always targets row 1 with row id "-1" rather than an
                // existing row.
                return apiClient.executeRowAction(field.linkName, formfield, true, 1, "-1", isForChoice, true, canShowError)
            }

            val lastField = formfield.parentSubFormField!!
            val target = formfield.parentSubFormField!!

            lastField.getRow(target.currentRow - 1)?.let { row ->
                apiClient.executeRowAction(
                    field.linkName,
                    formfield,
                    true,
                    formfield.parentSubFormField!!.currentRow,
                    row.id,
                    isForChoice,
                    false,
                    canShowError
                )
            }
        }
        return Unit
    }

    /**
     * Prepares a loaded form: runs the field actions (except for action types
     * 3, 4 and 8), applies the form rules if needed and submits the AR fields.
     */
    suspend fun prepareAndRun(
        formRef: FormTemplate,
        reader: ValueReader
    ) {
        FormRuleRunner.prepare(formRef)

        val actionType = reader.actionType
        // Action types 3, 4 and 8 skip the per-field add-row processing but still get form rules
        // and AR field submission.
        if (actionType != 3 && actionType != 4 && actionType != 8) {
            withContext(Dispatchers.IO) {
                // A copy of the field list is iterated so actions that change the form's fields do
                // not disturb the loop.
                formRef.fields?.toList()?.forEach { item ->
                    if (item is FormField) {
                        processRecord(this@FormSubmitter, item, formRef)
                    }
                }
            }
        }

        if (formRef.hasFormRules()) {
            apiClient.applyFormRules(formRef, reader.actionType)
        }
        processAttachments(formRef)
    }

    // ── Upload helpers ──────────────────────────────────────────────────────

    /**
     * Takes the queued values off the list and starts their uploads. When a
     * field has actions, its uploads are awaited and the field's actions run.
     */
    suspend fun processPendingUploads(uploadedValues: ArrayList<FieldValue2>, template: FormTemplate) {
        // The caller's list is copied and emptied first, so values queued again during the uploads
        // are kept for a later pass.
        val sample = uploadedValues.toList()
        uploadedValues.clear()
        for (value in sample) {
            val fieldType = value.field.type
            if (FieldType.isListType(fieldType)) {
                val listField = value as ListField
                val jobs = collectUploadJobs(listField, template)
                val baseField = listField.field
                if (FieldType.supportsActions(baseField.type)
                    && (baseField.hasOnUserInputAction || baseField.hasOnDeleteRowAction || baseField.hasOnAddRowAction)
                ) {
                    // Field actions only run after every upload of the list has finished, so the
                    // server sees the uploaded files.
                    jobs.joinAll()
                    onFieldValueChanged(baseField)
                }
            } else {
                val ub = value as EditableMessageState
                // A new file is uploaded when it has no uploaded id yet, or always when the field
                // requires reupload.
                if (ub.hasNewFile && (ub.uploadedFileId().isEmpty() || ub.field.alwaysReupload)) {
                    val job = launchUploadJob(ub, template, true)
                    val baseField = ub.field
                    if (FieldType.supportsActions(baseField.type)
                        && (baseField.hasOnUserInputAction || baseField.hasOnDeleteRowAction || baseField.hasOnAddRowAction)
                    ) {
                        job?.join()
                        onFieldValueChanged(baseField)
                    }
                }
            }
        }
    }

    /**
     * Submits the form of [button]: uploads queued files first if
     * [uploadFirst] is set, waits for the running jobs, then adds or updates
     * the record. The form is marked as submitting until this returns.
     */
    suspend fun sendQueuedEntries(button: FormButton, uploadFirst: Boolean): SubmitResult? {
        val fc = button.form ?: return null
        val uploads = fc.pendingUploads
        // The submitting flag is reset in the finally block, so it is cleared even when an upload
        // or request throws.
        fc.isSubmitting = true
        return try {
            if (uploads.isNotEmpty() && uploadFirst) {
                processPendingUploads(uploads, fc)
            }
            fc.collectPendingJobs().joinAll()
            val payload = fc.buildSubmitPayload()
            val recordId = fc.recordId
            val response = if (recordId.isNotEmpty()) {
                apiClient.updateRecord(fc.ownerName(), fc.appLinkName(), fc.formLinkName, recordId, payload)
            } else {
                apiClient.submitRecord(fc.ownerName(), fc.appLinkName(), fc.formLinkName, payload)
            }
            SubmitResponseParser.parse(response)
        } finally {
            fc.isSubmitting = false
        }
    }

    /**
     * Submits the form of [button], storing the entry offline when there is
     * no network (or the form is offline-only for access types 1 and 2).
     *
     * A reset button does nothing. Entries that were stored offline and are
     * now submitted successfully are recorded in the offline store.
     */
    suspend fun syncOfflineEntry(button: FormButton, isOnline: Boolean): SubmitResult? {
        val fc = button.form ?: return null
        val uploads = fc.pendingUploads
        fc.isSubmitting = true
        try {
            // A reset button returns null, but the finally block still clears the submitting flag.
            if (button.kind == ButtonKind.RESET) {
                return null
            }
            if (fc.isOfflineEnabled) {
                OfflineFormUtils.offlineStatus = "2"
            } else {
                OfflineFormUtils.offlineStatus = "0"
            }
            if (uploads.isNotEmpty() && isOnline) {
                processPendingUploads(uploads, fc)
            }
            fc.collectPendingJobs().joinAll()

            // Offline-only access types 1 and 2 are stored offline even when the device is online,
            // if the form is offline-enabled.
            if (!isOnline || (fc.isOfflineEnabled && (fc.formAccessType == 1 || fc.formAccessType == 2))) {
                val store = AppState.offlineStore
                // The offline store key joins app link name, owner name and form link name with
                // "_split_"; without a stored form the entry cannot be kept offline and a
                // no-network error is returned.
                if (store != null && store.hasForm(fc.appLinkName() + "_split_" + fc.ownerName() + "_split_" + fc.formLinkName)) {
                    return OfflineFormUtils.saveOfflineEntry(button, fc)
                }
                button.isBusy = false
                val result = SubmitResult()
                result.hasError = true
                result.errors.add(ErrorMessage(AppState.strings().getString("no_network_connection_msg")!!))
                return result
            }

            // Uploads still pending after the wait
            if (fc.pendingUploads.isNotEmpty()) {
                button.isBusy = false
                val result = SubmitResult()
                result.hasError = true
                result.errors.add(ErrorMessage(AppState.strings().getString("an_error_has_occured")!!))
                return result
            }

            // Access types 3 and 8 update a record, 4 edits records in bulk, and every other type
            // adds one.
            val action = when (fc.formAccessType) {
                3, 8 -> "update"
                4 -> "bulkedit"
                else -> "add"
            }
            val result = if (fc.useButtonAction) {
                apiClient.submitButtonAction(button, fc)
            } else {
                apiClient.submitForm(fc, action, fc.editRecordId, fc.bulkEditCriteria)
            }

            if (fc.isOfflineEntry && result != null) {
                val message = result.message
                // A synced offline entry is recorded only when the response message contains
                // "Success"; other results leave the offline entry as it was.
                if (message != null && message.contains("Success")) {
                    val status = OfflineFormUtils.offlineStatus
                    val store = AppState.offlineStore!!
                    val key = store.entriesKey(fc.appLinkName(), fc.ownerName(), fc.formLinkName, null)
                    val entryId = fc.offlineEntryId.toString()
                    store.put(key, entryId, status)
                    store.put("offline_form_entries_details", entryId, status)
                    OfflineEntryNotifier.onEntrySynced(fc)
                }
            }
            return result
        } finally {
            fc.isSubmitting = false
        }
    }

    /**
     * Starts an upload job for every row of a list field that has a file
     * which is neither uploading nor uploaded, and registers it on the form.
     */
    suspend fun collectUploadJobs(listField: ListField, template: FormTemplate): MutableList<Job> {
        val jobs = mutableListOf<Job>()
        val rows = listField.rowsModel?.rows() ?: emptyList()
        for (entry in rows) {
            val needsUpload = entry.hasPendingFile
            val isUploading = entry.isUploading
            val alreadyUploaded = entry.isUploaded

            // Rows already uploading or uploaded are skipped, so calling this again does not start
            // a duplicate upload for the same row.
            if (needsUpload && !isUploading && !alreadyUploaded) {
                val job = CoroutineScope(Dispatchers.IO)
                    .launch { apiClient.uploadRowFile(entry, listField, template) }
                val fieldId: String = entry.id
                // Jobs are registered under the row id, so the form can wait on them at submit
                // time as well as through the returned list.
                template.registerUploadJob(fieldId, job)
                jobs += job
            }
        }
        return jobs
    }

    companion object {
        /**
         * Runs the add-row action of a field when a record is processed. For
         * inline sub-forms the parent sub-form's rows are rebuilt afterwards.
         * Errors are ignored.
         */
        @JvmStatic
        suspend fun processRecord(submitter: FormSubmitter, field: FormField, template: FormTemplate) {
            try {
                if (field.isInlineSubForm) {
                    val formRef = field.form
                    if (!field.hasOnAddRowAction) return
                    submitter.dispatchUpdate(field, formRef!!, false, true, true)
                    val parentField = formRef.parentSubFormField
                    if (parentField != null) {
                        // After the add-row action the parent's rows are cleared and re-added to
                        // the same count, so they are rebuilt from the updated state.
                        parentField.resetRows()
                        val count = parentField.rowCount
                        for (i in 0 until count) {
                            parentField.addRow()
                        }
                    }
                } else if (field.hasOnAddRowAction) {
                    submitter.apiClient.formOnUserInput(field.form!!, field.linkName, true, template, false, true, "")
                }
            } catch (_: Exception) {}
        }
    }
}
