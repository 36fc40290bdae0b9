package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.File

/*
 * Form utility object: suspending loaders that fetch a form for editing a single record
 * and a form for bulk editing records.
 */
object ZOHOCreatorFormUtil {

    @JvmStatic
    @JvmOverloads
    @Throws(ZCException::class)
    suspend fun getFormForEditRecord(component: ZCComponent, recID: String?, viewLinkName: String?, isToUpdateCache: Boolean, forBulk: Boolean = false): ZCForm?{
        val appLinkName = component.getAppLinkName()
        val appOwner = component.getAppOwner()
        val componentLinkName = component.getComponentLinkName()
        val urlParams = ZOHOCreator.getQueryStringParams(component.getQueryString())
        if(urlParams != null) {
            var index = 0
            // The loop steps back one index after each removal so the element shifted into that
            // slot is still checked; "recLinkID" and "viewLinkName" are dropped here because the
            // record ID and view link name are passed to the URL builder separately.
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
        // One cache file per app, owner and form, so every record edited through the same form
        // shares and overwrites this file.
        val formFile = File("${ZOHOCreator.getFilesDir()}/${appLinkName}_${appOwner}_${componentLinkName}_meta.json")
        var responseString: String? = null
        var isOffline = false
        // The network is tried only when a refresh is requested or no cached meta file exists;
        // otherwise the cached file is read.
        if (isToUpdateCache || !formFile.exists()) {
            try {
                responseString = NetworkUtilRetroFit.postUrlUsingGETMethod(formAPIInfo, "EditFormMetaV2Api") as String?
            } catch (exception: ZCException) {
                // A missing network is tolerated only when a cached file exists; any other
                // failure, or no cache, is rethrown to the caller.
                if (exception.isNetworkUnAvailableException() && formFile.exists()) {
                    isOffline = true
                } else {
                    throw exception
                }
            }
        }
        // No network response: fall back to the cached form meta
        if (responseString == null) {
            // A null response also arrives when the network call was skipped, so the form counts
            // as opened offline whenever the cache supplies it.
            isOffline = true
            responseString = ZOHOCreator.readResponseFromFile(formFile)
        }
        val zcForm = FormParser.parseForFormV2(component.getZCApp(), responseString, appLinkName, appOwner, null, true, isToUpdateCache, component, 3)
        if(zcForm == null) {
            val errorMessage = ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val exceptionMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formAPIInfo!!.getUrl(), formAPIInfo.getNvPair())
            throw ZCException(errorMessage, 2, exceptionMessage).setApiDetails("Fetch form for edit record", formAPIInfo.getZcApi())
        }
        zcForm.setOpenedOffline(isOffline)
        zcForm.setFormType(3)
        zcForm.setViewForEditRecordID(recID)
        zcForm.setViewLinkName(viewLinkName)
        zcForm.addEditRecord(recID)
        // Bulk mode returns before rules, on-load actions and scan preparation run, and clears
        // on-load scanning and initial values so no single record's data applies to all selected
        // records.
        if (forBulk) {
            zcForm.getOnLoadInputScanningList()?.clear()
            zcForm.setFieldsWithInitialValue(ArrayList())
            return zcForm
        }
        checkAndExecuteRules(zcForm)
        if (zcForm.hasOnLoad()) {
            callFormEditOnAddOnLoad(zcForm, recID, 3)
        }
        checkAndPrepareARFieldInScanOnLoad(zcForm)
        return zcForm
    }

    @JvmStatic
    @Throws(ZCException::class)
    suspend fun getFormForBulkEditRecords(report: ZCReport?, selectedRecordIDsList: List<String>): ZCForm?{
        val appLinkName = report!!.getAppLinkName()
        val appOwner = report.getAppOwner()
        val componentLinkName = report.getComponentLinkName()
        val baseFormLinkName = report.getBaseFormLinkName()

        val formAPIInfo = FormAPI.V2.bulkEditFormMetaURL(report.getZCApp(), componentLinkName, baseFormLinkName)
        // No cache fallback here: any network exception propagates to the caller.
        val responseString = NetworkUtilRetroFit.postUrlUsingGETMethod(formAPIInfo, "BulkEditFormMetaV2Api") as String?
        val zcForm = FormParser.parseForFormV2(report.getZCApp(), responseString, appLinkName, appOwner, "", true, false, report)
        if(zcForm == null) {
            val errorMessage = ZOHOCreator.getResourceString().getString("an_error_has_occured")
            val exceptionMessage = ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formAPIInfo.getUrl(), formAPIInfo.getNvPair())
            throw ZCException(errorMessage, 2, exceptionMessage).setApiDetails("Fetch bulk edit form", formAPIInfo.getZcApi())
        }
        zcForm.setFormType(4)
        // Every selected ID is registered on the one form so a single submission covers all of
        // them.
        for(recID in selectedRecordIDsList) {
            zcForm.addEditRecord(recID)
        }
        zcForm.setViewLinkName(componentLinkName)
        return zcForm;
    }

}
