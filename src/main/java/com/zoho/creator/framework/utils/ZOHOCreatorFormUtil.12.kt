package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.parser.components.form.C4CrmParser
import com.zoho.creator.framework.utils.parser.components.form.FormParser

object ZOHOCreatorFormUtil {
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
    ): Any? {
        // Both the record value's field and its base form must be non-null. A null in either
        // throws before any request is made.
        var field: ZCField? = choiceRecordValue.field!!
        val baseSubformField = field.baseForm!!.baseSubFormField

        var baseForm = field.baseForm
        var fieldLinkName: String? = null

        var choiceCount = choiceRecordValue.choiceCount
        var searchString = choiceRecordValue.searchString
        var searchValue: String? = null
        var isAdvanceSearchRequest = false
        // Integration fields always search by their display-field value. The typed search string
        // is dropped so that only one search input reaches the request.
        if (field.type == ZCFieldType.INTEGRATION) {
            searchValue = getSearchValueForIntegrationField(field.getDisplayFieldsForSearch())
            searchString = null
        } else if (field.isLookup && field.type !== ZCFieldType.INTEGRATION) {
            // A lookup becomes an advanced search only when a search value is built. Otherwise the
            // plain search string is kept.
            searchValue = getAdvanceSearchValue(field.getDisplayFieldsForSearch())
            if (searchValue != null) {
                isAdvanceSearchRequest = true
                searchString = null
            }
        }

        var fieldPath: String? = field.fieldName
        // For a field inside a subform, requests target the parent form, and the path is qualified
        // with the subform name. For example, field "Product" in subform "Items" gives the path
        // "Items.Product".
        if (baseForm != null && baseSubformField != null) {
            baseForm = baseSubformField.baseForm
            fieldLinkName = field.fieldName
            val parentFormLinkName = baseSubformField.fieldName
            fieldPath = parentFormLinkName + "." + fieldPath
        }

        if (field.type != ZCFieldType.EXTERNAL_FIELD) {
            // The view type is 5 when the field's own form is of type 5. Otherwise it uses the
            // dispatcher form's type, or 1 when that is null.
            val viewType = if (field.baseForm?.getFormType() == 5) 5 else dispatcherFormInstance?.getFormType() ?: 1
            // From here on, "field" may be the base lookup field rather than the record value's
            // field. The URL, the parsing and the database reads use this replaced field.
            if (baseForm?.baseLookupField != null) {
                field = baseForm.baseLookupField
            }
            if (runInOffline) {
                // This branch requires choiceRecordValue.searchString to be non-null. The local
                // searchString variable, which may have been cleared above, is not used here.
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
                        // A page with fewer than 200 choices is taken as the last page. Choices
                        // are appended in batches once 3000 have been fetched or the end is
                        // reached.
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
                // On load more, the parsed choices are not returned. The result is what the
                // database read returns after the response has been parsed and its deleted choice
                // IDs processed.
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
                    // The related parameters are copied into a new list before the dependent
                    // fields are added, so the list returned by getRelatedParamsForFormV2 is left
                    // unchanged.
                    val relatedParams = ArrayList(ZOHOCreatorNew.getRelatedParamsForFormV2(baseForm, field))
                    relatedParams.addAll(ZOHOCreatorNew.getDependentFieldsOfLookupField(baseForm, choiceRecordValue.field!!))
                    val inputSearchValue = searchValue ?: searchString
                    val possibleResponse = FormAPI.V2.lookupChoices(baseForm.appLinkName, baseForm.componentLinkName, baseForm.appOwner, fieldPath, choiceCount, inputSearchValue, viewType, relatedParams, dispatcherFormInstance!!.zCApp, isAdvanceSearchRequest, field!!.type == ZCFieldType.STATIC_PICKLIST)
                    val response = NetworkUtil.postURLUsingGETMethod(possibleResponse, "LookupChoiceFetch") as String
                    // Advanced search results are parsed against the record value's own field, not
                    // the possibly replaced lookup field.
                    val choices = if (isAdvanceSearchRequest) {
                        FormParser.parseAdvanceSearchResultV2(response, choiceRecordValue.field)
                    } else {
                        JSONParserKt.parseLookUpChoicesFromResponse(response, field, dispatcherFormInstance.zCApp)
                    }
                    JSONParserKt.parseDeletedLookUpChoicesID(response)
                    return choices
                }
            } else {
                // When runInOffline is false, no network call is made, and choices come only from
                // the local database.
                return ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(dispatcherFormInstance!!, field!!, choiceRecordValue, dispatcherFormInstance.appLinkName)
            }
        } else {
            // External fields are fetched from the CRM endpoint with a POST. They use the raw
            // search string, and they skip the view type, the subform path and the offline
            // handling.
            val moduleType = field.getModuleType()
            val urlValues = FormAPI.V2.crmLookChoicesURLForCreatorNewAPI(moduleType, baseForm!!.appOwner, baseForm.appLinkName, baseForm.componentLinkName, field.formComponentId, null, choiceCount, searchString)
            val url = urlValues.url
            val postParams = urlValues.nvPair
            val response = NetworkUtil.postURL(url, postParams) as String
            return C4CrmParser.parseCRMLookupChoicesForNewAPI(response, field.recordValueNew!!, true)
        }
    }

}
