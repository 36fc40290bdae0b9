package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 /**
	 * Form utilities, including the suspend helpers that post Deluge events for forms
	 * and sub-forms and run the calculations for Zia and custom OCR fields.
	 */
	object ZOHOCreatorFormUtil {

	/**
	 * Posts the prepared payload to the Deluge API URL and hands the response to FormParser, which
	 * applies the returned events to zcForm.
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
        // The sixth flag is always false on this path.
        formParser.parseAndCallFormEventsV2(data, zcForm, isRefresh, isOnLoad, isCreate, false, isDelete)
    }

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
        // A non-empty jsonData is sent as given. Otherwise the whole form is serialised for the
        // workflow call.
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
        // The URL is always built from actualZCForm. formToSendRequest only chooses which form the
        // response events are applied to.
        if (formToSendRequest != null) {
            callDelugeEventsV2(formToSendRequest, urlPair, postVariables, isOnLoad, false, isCreate, false)
        } else {
            callDelugeEventsV2(actualZCForm, urlPair, postVariables, isOnLoad, false, isCreate, false)
        }
        
    }

    @JvmStatic
    suspend fun executeZiaFieldCalculate(ziaFields: ArrayList<ZCField>) {
        withContext(Dispatchers.IO) {
            for (field in ziaFields) {
                // Custom OCR fields are skipped here. They are handled by
                // executeCustomOCRZiaFieldCalculate.
                if (!field.isCustomOCRField) {
                    val ziaFieldValueJson = field.ziaFieldValueJson
                    val dependentFields = arrayListOf<ZCField>()
                    if (ziaFieldValueJson != null) {
                        field.recordValueNew?.dependantFieldsEmpty = false
                        // launch only starts the child coroutine, so this catch does not see
                        // failures inside calculateZiaField. withContext still waits for all
                        // children to finish.
                        try {
                                    launch { calculateZiaField(field, dependentFields, ziaFieldValueJson) }
                                } catch (e: Exception) { }
                    } else {
                        // With no Zia value, the field is cleared. Text fields become "", single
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
                        // Set even when recordValueNew is null, so the field is redrawn either
                        // way.
                        field.rebuildRequired = true
                    }
                }
            }
        }
    }

    @JvmStatic
    suspend fun executeCustomOCRZiaFieldCalculate(field: ZCField) {
        val baseZiaFields = field.baseZiaFields
        withContext(Dispatchers.IO) {
            try {
                // This is launched before the null checks below, so it still runs when this field
                // has no value JSON or a later step throws.
                launch { calculateCustomOCRZiaFields(baseZiaFields) }
                // baseForm is replaced by the parent form for sub-form fields, so it is a var. A
                // null base form throws here and is swallowed by the catch below.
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
                            // This key takes the form "parentSubFormField.field".
                            val subFormFormin = parentField.fieldName + "." + field.fieldName
                            // For a sub-form field, the row position comes from the parent
                            // sub-form field.
                            queryParams.add(BasicNameValuePair("rowNumber", parentField.subFormEntryPosition.toString()))
                            // Only form types 7 and 8 add formAccessType and the blueprint
                            // parameters.
                            if (baseForm.formType == 7 || baseForm.formType == 8) {
                                queryParams.add(BasicNameValuePair("formAccessType", baseForm.formType.toString()))
                                queryParams.addAll(ZOHOCreatorNew.addBlueprintRelatedParams(baseForm))
                            }
                            // One child coroutine is launched per OCR model. They all share the
                            // same queryParams list. withContext returns only after every launched
                            // child finishes.
                            for (models in customOCRModels) {
                                        launch { calculateCustomOCRModel(customOCRModelsList, models, baseForm, subFormFormin, queryParams, ziaFieldValueJson, subForm) }
                            }
                        }
                    } else {
                        for (models in customOCRModels) {
                            launch { calculateCustomOCRModelForField(customOCRModelsList, models, baseForm, queryParams, field, ziaFieldValueJson) }
                        }
                    }
                } else {
                    // With no value JSON, every field mapped to each OCR model is cleared and
                    // flagged for rebuild, just as plain Zia fields are.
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
                                customOCRModelField.rebuildRequired = true
                            }
                        }
                    }
                }
            } catch (e: Exception) { }
        }
    }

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
        // Sub-form events are posted with the parent form's data and identifiers. This throws if
        // actualZCForm is not a sub-form with a base form.
        val parentForm = actualZCForm.baseSubFormField!!.baseForm!!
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
        callDelugeEventsV2(actualZCForm, urlPair, postVariables, isOnLoad, isCreate, isDelete, false)
    }

    @JvmStatic
    suspend fun executeSubFormOnAddRow(
        actualZCForm: ZCForm,
        fieldLinkName: String,
        formToSendRequest: ZCForm,
        addRowPosition: Int
    ) {
        // The request is built from actualZCForm, but the response is applied to
        // formToSendRequest.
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
        // The sub-form field is marked with the row being removed only while the delete event is
        // parsed. It is reset to -1 afterwards, so -1 means no deletion is in progress.
        val subFormField = actualZCForm.fieldHashMap[fieldLinkName]
        subFormField?.let { field ->
            field.subFormEntryPositionToDelete = field.subFormEntryPosition
        }
        // The last argument is isDelete, so the response is parsed as a row-delete event.
        callDelugeEventsV2(formToSendRequest, urlPair, postVariables, false, false, false, true)
        // This runs only if the call above returns normally. If it throws, the marker keeps the
        // old row position.
        subFormField?.let { field ->
            field.subFormEntryPositionToDelete = -1
        }
    }
}
