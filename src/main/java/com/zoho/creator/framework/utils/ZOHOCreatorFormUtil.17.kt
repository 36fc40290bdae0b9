package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import java.util.UUID

object ZOHOCreatorFormUtil {

    suspend fun updateDraft(owner: String, appLinkName: String, formLinkName: String,
                            draftId: String, body: String): SaveDraftResponse {

        val url = FormAPI.V2.getUpdateDraftUrl(owner, appLinkName, formLinkName, draftId)
        // The draft update is sent as a PATCH with the body string passed through unchanged.
        val responseString = NetworkUtil.postURLUsingPatchMethod(url, "UpdateDraftUrl", body)
        val saveDraftResponse = JSONParserNew.parseSaveDraftResponse(responseString)
        return saveDraftResponse
    }

    suspend fun deleteDraft(draftId: String, owner: String, appLinkName: String, formLinkName: String): DeleteDraftResponse {

        val url = FormAPI.V2.getDeleteDraftUrl(owner, appLinkName, formLinkName, draftId)
        val responseString = NetworkUtil.postURLUsingDeleteMethod(url, "DeleteDraftUrl")
        return JSONParserNew.parseDeleteDraftResponse(responseString)
    }

    suspend fun deleteAllDrafts(owner: String, appLinkName: String, formLinkName: String): DeleteDraftResponse {

        val url = FormAPI.V2.getDeleteAllDraftsUrl(owner, appLinkName, formLinkName)
        // Reuses the single-draft request tag; only the URL differs, targeting every draft of the
        // form.
        val responseString = NetworkUtil.postURLUsingDeleteMethod(url, "DeleteDraftUrl")
        return JSONParserNew.parseDeleteDraftResponse(responseString)
    }

    // Allowed when on-load input scanning is pending for a loaded form, or while the form is submitting
    internal fun checkIfBackEndDelugeExecutionAllowed(isFormLoaded: Boolean, currentShownForm: ZCForm): Boolean {

        val onLoadInputScanningComponents = currentShownForm.onLoadInputScanningList
        // A null or empty scan list counts as no pending scan, so the result then falls back to
        // the submitting flag; an unloaded form likewise falls back to it.
        return if (isFormLoaded && onLoadInputScanningComponents != null && onLoadInputScanningComponents.isNotEmpty()) {
            true
        } else {
            currentShownForm.isSubmitting
        }
    }

    fun checkIfAPILayerVersionIsSupportedForCPALookup(): Boolean {

        // True only when the API layer is at or above 2.4.0; older layers must skip the CPA lookup
        // call.
        return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
    }

    fun generateUniqueID(): String {
        // Each call returns a fresh 36-character string, so callers must store it to reuse the
        // same ID.
        return UUID.randomUUID().toString() // Random (version 4) uuids
    }
}
