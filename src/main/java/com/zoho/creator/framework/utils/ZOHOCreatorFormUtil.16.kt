package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.parser.components.form.DraftParser
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.File
import java.util.ArrayList
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ZOHOCreatorFormUtil {
    private var lockForFileUploadThread: ReentrantLock = ReentrantLock()
    private var fileuploadCondition: Condition = lockForFileUploadThread.newCondition()
    private var isSubmitWaiting = false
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
        // A null or empty response leaves any existing cache file untouched and skips parsing.
        if (displayFieldsResponse == null || displayFieldsResponse.length <= 0) {
            return
        }
        // Must match the directory built in getDisplayFieldsOfflineFileName, since the cache file
        // is written inside it.
        val absoluteDestinationPath = ZOHOCreator.INSTANCE.getFilesDir()
            .toString() + "/" + application!!.getAppLinkName() + "_" + application.getAppOwner() + "_" + form!!.getComponentLinkName()
        val destinationFile = File(absoluteDestinationPath)
        // The directory must exist before writing; if it cannot be created, nothing is written and
        // the field is not parsed.
        if (destinationFile.exists() || destinationFile.mkdirs()) {
            // The raw response is cached first so the display fields can be parsed again offline
            // without a network call.
            ZOHOCreator.INSTANCE.writeResponseToFile(displayFieldsResponse, offlineFile)
            FormParser.parseDisplayFieldsForSearch(displayFieldsResponse, fld)
        } else {
            return
        }
    }

    private fun getLookupDisplayFieldsUrl(
        application: ZCApplication?,
        form: ZCForm?,
        fld: ZCField
    ): URLPair? {
        var mainForm = fld.baseForm
        var subformFormName = fld.baseForm!!.baseSubFormField
        var fieldName = fld.fieldName
        // For a subform field the request goes to the parent form, and the field is addressed as
        // "subformField.field", e.g. "Items.Product".
        if (mainForm != null && subformFormName != null) {
            mainForm = subformFormName.baseForm
            fieldName = subformFormName.fieldName + "." + fieldName
        }
        val params: ArrayList<RequestUrlParam> = ArrayList(
            ZOHOCreatorNew.getRelatedParamsForFormV2(mainForm!!, fld)
        )
        var formType = 1
        // A base form of type 5 always sends type 5; for any other type the passed form's type is
        // used, or 1 when that form is null.
        if (mainForm.getFormType() != 5) {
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

    private fun getDisplayFieldsOfflineFileName(
        application: ZCApplication?,
        form: ZCForm?,
        fld: ZCField
    ): String? {
        var escapedFldName = fld.fieldName
        if (fld.isSubformField) {
            val subForm = fld.baseForm
            val subformFormName = subForm!!.baseSubFormField
            // Subform fields are prefixed with the subform field name and "_" so their cache file
            // does not collide with a main-form field of the same name.
            escapedFldName = subformFormName!!.fieldName + "_" + fld.fieldName
        }
        val absoluteDestinationPath = ZOHOCreator.INSTANCE.getFilesDir()
            .toString() + "/" + application!!.getAppLinkName() + "_" + application.getAppOwner() + "_" + form!!.getComponentLinkName()
        // Example: files dir "/data/files", app "crm", owner "jo", form "Orders", field "Product"
        // gives "/data/files/crm_jo_Orders/Product_displayfieldsmeta.json".
        return absoluteDestinationPath + "/" + escapedFldName + "_displayfieldsmeta.json"
    }

    suspend fun getDraftsForPreview(
        appOwner: String,
        appLinkName: String,
        componentLinkName: String,
        form: ZCForm?
    ): ZOHOResponse<ArrayList<ZCRecord>> {
        val urlPair: URLPair =
            FormAPI.V2.getPreviewDraftsUrl(appOwner, appLinkName, componentLinkName)
        val serverResponse: String = NetworkUtil.postURLUsingGETMethod(urlPair, "DraftsPreviewUrl")
        return DraftParser.parsePreviewDrafts(serverResponse, form)
    }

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

    suspend fun saveOrUpdateDraft(button: ZCButton, retryFailedUploads: Boolean): ZCActionResult {
        val form: ZCForm = button.form!!
        // Wait for pending file uploads to finish before the draft data is built
        if (!form.fileUploaderThreadPool.isEmpty()) {
            lockForFileUploadThread.withLock {

            val isWaiting = true
            try {
                // Set while holding the lock so a signalling thread can see that a submit is
                // waiting before it calls signal.
                isSubmitWaiting = isWaiting
                // Blocks until another thread signals fileuploadCondition; an InterruptedException
                // is swallowed, so an interrupt ends the wait and draft saving carries on.
                fileuploadCondition.await()
            } catch (ignored: InterruptedException) {
            }
                }
        }
        // Failed uploads are retried only when the caller asks for it, and before
        // constructDataToSaveDraft runs, so retried files can be part of the draft data.
        if (!form.failedFileuploadList.isEmpty() && retryFailedUploads) {
            retryFailedUploads(form.failedFileuploadList, form)
        }
        val draftDataToSend: String = form.constructDataToSaveDraft()
        val draftID: String = form.draftID
        // An empty draftID means the form has no server draft yet, so a new one is created;
        // otherwise the existing draft is updated under that ID.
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

    suspend fun saveDraft(
        appOwner: String,
        appLinkName: String,
        componentLinkName: String,
        draftData: String
    ): ZCActionResult {
        val urlPair: URLPair = FormAPI.V2.getSaveDraftUrl(appOwner, appLinkName, componentLinkName)
        val response: String = NetworkUtil.postURLUsingPostMethod(urlPair, "SaveDraftUrl", draftData)
        return JSONParserNew.parseSaveDraftResponse(response)
    }
}
