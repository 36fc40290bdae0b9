package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser

object ZOHOCreatorFormUtil {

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

        // When showNotificationOnNoInternet is false no request is made, so jsonString stays null
        // and the parser gets no response.
        if (showNotificationOnNoInternet) {

            try {

                jsonString = NetworkUtilRetroFit.postUrlUsingGETMethod(metaURLData,"BluePrintDuring_AddFormMetaV2Api")

            }catch (e: ZCException){

                // Only a network-unavailable failure is swallowed; the parser then runs with a
                // null response. Any other ZCException reaches the caller.
                if(e.isNetworkUnAvailableException()){

                    // Without network the form is parsed with no response

                }else {

                    throw e

                }

            }

        }

        val form: ZCForm? = FormParser.parseForFormV2(zcApp,jsonString,appLinkName,appOwnerName,null,true,showNotificationOnNoInternet,component)

        // A null form is turned into a ZCException whose message carries the request URL and its
        // name-value pairs.
        if (form == null) {

            val errorTitle = ZOHOCreator.getResourceString().getString("an_error_has_occured")

            val errorMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") +

                    ZOHOCreator.getURLStringForException(metaURLData!!.url, metaURLData.nvPair)

            throw ZCException(errorTitle, 2, errorMessage).setApiDetails("Fetch form for blueprint add record",metaURLData.zcApi)

        }

        // Type 8 is set here and passed again to the on-load call below, so the two values must
        // match.
        form.setFormType(8)

        form.setViewForEditRecordID(recordId)

        form.setViewLinkName(viewLinkName)

        form.setBlueprintLinkName(blueprintLinkName)

        form.setBlueprintTransitionLinkName(transitionLinkName)

        // Rules run only after the record id, view and blueprint names are set on the form, since
        // the on-load call below uses the same record id.
        checkAndExecuteRules(form)

        if(form.hasOnLoad()){

            callFormEditOnAddOnLoad(form,recordId,8)

        }

        checkAndPrepareARFieldInScanOnLoad(form)

        return form

    }

    suspend fun postJsonStringUsingRetroFit(
        appOwner: String?,
        appLinkName: String?,
        jsonString: String?,
        mode: String,
        queryString: List<NameValuePair?>,
        form: ZCForm?,
        recordId: String?,
        linkName: String?
    ): String? {

        // An unknown mode makes no request and returns an empty string, not null.
        var fullJsonString: String? = ""

        when (mode) {

            "add" -> {

                // A null form gives false here, but the next statement dereferences form with !!,
                // so "add" still needs a non-null form.
                val isFeedback = form?.isFeedbackForm() ?: false

                val formAPIURL =
                    FormAPI.V2.submitRecordURL(
                        appOwner,
                        appLinkName,
                        form!!.getComponentLinkName(),
                        isFeedback,
                        queryString,
                        form.getZCApp(),
                        false
                    )

                fullJsonString = NetworkUtilRetroFit.postUrlUsingPOSTMethod(formAPIURL,"Submit Form",jsonString).response

            }

            "update" -> {

                // The update and bulkedit branches both send PATCH and differ only in their URL;
                // bulkedit takes no recordId.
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

}
