package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI.V2
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.C4CrmParser
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import kotlinx.coroutines.runBlocking

object ZOHOCreatorFormUtil {
    internal fun fetchChoicesOffline(form: ZCForm?, field: ZCField): List<*>? {
        // A field without a base form throws here, so the null check on field.baseForm below is
        // always false; the subform branch is chosen only by baseSubFormField.
        val baseForm = field.baseForm!!
        val baseSubFormField = baseForm.baseSubFormField
        val actualForm = if (field.baseForm == null || baseSubFormField == null) {
            field.baseForm
        } else {
            baseSubFormField.baseForm
        }
        // For a field inside a subform, choices are read against the parent form's lookup field
        // when one is set, falling back to the field itself.
        val actualField = actualForm?.baseLookupField ?: field
        // The field's record value must be a ChoiceRecordValue; any other type throws a
        // ClassCastException.
        val record = actualField.recordValueNew!! as ChoiceRecordValue
        return ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(
            form!!,
            actualField,
            record,
            form.appLinkName
        )
    }

    @JvmStatic
    fun getCRMRecordByIDSync(field: ZCField, recordId: String): List<*>? {
        // Blocks the calling thread until the request and parsing finish, so this must not be
        // called on the main thread.
        return runBlocking {
            getCRMRecordByID(field, recordId)
        }
    }

    @JvmStatic
    suspend fun getCRMRecordByID(field: ZCField, recordId: String?): List<*>? {
        // With no base form, or a formComponentId of -1, the record is fetched straight from the
        // CRM module; otherwise the request goes through the Creator form that owns the field.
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
            // CRM lookup choices through the Creator form (or its parent form for subform fields)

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
            NetworkUtil.postURL(crmUrlPair.url, crmUrlPair.nvPair)
        }
        return C4CrmParser.parseCRMLookupChoicesForNewAPI(
            response,
            field.recordValueNew!!,
            false
        )
    }

    internal suspend fun fetchChoices(form: ZCForm?, field: ZCField): List<*>? {
        // The cast throws if the response is not a String; a null response passes through to the
        // parser.
        val response = fetchChoicesUrlResponse(form, field) as String?
        return JSONParserKt.parseLookUpChoicesWithOptionsDigest(
            response,
            field,
            form?.zcApp!!
        )
    }

    internal suspend fun fetchMoreChoices(
        form: ZCForm?,
        field: ZCField,
        lastFetchedID: String?,
        searchValue: String? = null
    ): List<*>? {
        val response =
            fetchChoicesUrlResponse(form, field, lastFetchedID, searchValue) as String?
        return JSONParserKt.parseLookUpChoicesWithOptionsDigest(
            response,
            field,
            form?.zcApp!!
        )
    }

    internal suspend fun fetchSearchChoices(form: ZCForm?, field: ZCField): List<*>? {
        val (displayValue, isOnlyCrm) = getLookupSearchString(field)
        val response = fetchChoicesUrlResponse(
            form,
            field,
            searchValue = displayValue,
            isOnlyCRMSearchResult = isOnlyCrm
        ) as String?
        return if (isOnlyCrm) {
            FormParser.parseAdvanceSearchResultResponse(response, field)
        } else {
            JSONParserKt.parseLookUpChoicesWithOptionsDigest(
                response,
                field,
                form?.zcApp!!
            )
        }
    }

    private suspend fun fetchChoicesUrlResponse(
        form: ZCForm?,
        field: ZCField?,
        lastFetchedID: String? = "",
        searchValue: String? = null,
        isOnlyCRMSearchResult: Boolean = false
    ): Any? {
        // The field and its base form are required; either being null throws before any request is
        // built.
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
                // Fields inside a subform are addressed by a dotted path, for example a subform
                // "Items" with a field "Product" becomes "Items.Product".
                baseSubFormField.fieldName + "." + field.fieldName
            }
        val formAccessType = getFormAccessType(field, form)
        val quickParams = ArrayList<Any?>()
        quickParams.addAll(
            ZOHOCreatorNew.getDependentFieldsOfLookupField(
                actualForm!!,
                field
            )
        )
        // Dependent-field values go first, then the related params of the parent lookup field (or
        // of this field when there is none).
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

    private fun getLookupSearchString(field: ZCField): Pair<String?, Boolean> {
        var displayValue: String? = null
        var isOnlyCrmSearchResult = false
        if (field.type === ZCFieldType.INTEGRATION) {
            displayValue = getSearchValueForIntegrationField(field.displayFieldsForSearch)
        } else if (field.isLookup) {
            displayValue = getAdvanceSearchValue(field.displayFieldsForSearch)
            // A lookup search is marked CRM-only exactly when an advanced search value was built,
            // and that flag picks the advanced-search parser in fetchSearchChoices.
            isOnlyCrmSearchResult = displayValue != null
        }
        val record = field.recordValueNew as ChoiceRecordValue?
        if (displayValue == null) {
            // With no display-field search value, the record's own search string is used, or an
            // empty string when there is no record.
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
}
