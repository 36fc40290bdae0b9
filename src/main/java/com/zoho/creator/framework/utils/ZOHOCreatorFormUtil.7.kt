package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser

object ZOHOCreatorFormUtil {

    /**
     * Returns a non-null form or throws; the nullable return type is never used as null.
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
            ZOHOCreator.getQueryStringParams(zcComp.getQueryString())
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
        // When offline the fetch is skipped and addFormJSON stays null, so the parser is asked to
        // build the form with isNetworkAvailable false.
        if (isNetworkAvailable) {
            try {
                addFormJSON = NetworkUtilRetroFit
                    .postUrlUsingGETMethod(formMetaURL, "BluePrintDuring_AddFormMetaV2Api") as String?
            } catch (ze: ZCException) {
                // Only a network-unavailable failure is swallowed; any other ZCException is
                // rethrown, so callers still see server and parse errors.
                addFormJSON = null
                // Offline: fall back to parsing without fetched metadata
                if (!ze.isNetworkUnAvailableException()) {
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
        // A null form becomes a ZCException whose message carries the metadata URL and query
        // pairs, tagged with the API name for error reporting.
        if (form == null) {
            val loadingFormExption: String =
                ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val errorString: String =
                ZOHOCreator.getResourceString().getString("error_unable_to_get")
            throw ZCException(
                loadingFormExption, 2, errorString + ZOHOCreator.INSTANCE.getURLStringForException(
                    formMetaURL!!.url,
                    formMetaURL!!.nvPair
                )
            ).setApiDetails("Fetch form for blueprint add record", formMetaURL!!.zcApi)
        }
        // The same type code 7 is passed to the on-load call below, so the two must stay in step.
        form.setFormType(7)
        form.setBlueprintRecordID(recordID)
        form.setBlueprintViewLinkName(blueprint_view_linkName)
        form.setBlueprintLinkName(blueprint_linkName)
        form.setBlueprintTransitionLinkName(blueprint_transition_linkName)
        // Rules run before on-load, so on-load actions see field state after the rules are
        // applied.
        ZOHOCreatorFormUtil.checkAndExecuteRules(form)
        // On-load runs only when the form declares one.
        if (form.hasOnLoad()) {
            ZOHOCreatorFormUtil.callFormOnAddOnLoad(form, 7)
        }
        ZOHOCreatorFormUtil.checkAndPrepareARFieldInScanOnLoad(form)
        return form
    }

}
