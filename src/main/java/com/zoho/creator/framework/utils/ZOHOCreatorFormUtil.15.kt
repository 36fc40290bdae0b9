package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI.V2
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.constants.APIHeaderConstants.ZCEnvironmentValues
import com.zoho.creator.framework.utils.parser.components.form.ARParser
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.File
import org.json.JSONObject

/**
 * Builds form-related API URLs and fetches payment, AR and lookup display data; every form-based
 * call requires the field to have a base form, and subform fields a parent subform field, or the
 * !! assertions throw.
 */
object ZOHOCreatorFormUtil {

    @JvmStatic
    suspend fun getPaymentCallbackResponse(
        appLinkName: String?,
        paymentConfigId: String?,
        payId: String?,
        formLinkName: String?,
    ): ZCActionResult {
        val zcUrl = V2.getPaymentCallbackURL(
            appLinkName,
            paymentConfigId,
            payId,
            formLinkName
        )
            val response = NetworkUtilRetroFit.postUrlUsingGETMethod(
                zcUrl,
                "Payment Callback URL"
            )
            // An empty or null body is treated as a failure with error code 2 instead of being
            // parsed.
            if (response.isNullOrEmpty()) {
                val errStr = ZOHOCreator.getResourceString()
                    .getString("an_error_has_occured")
                throw ZCException(errStr, 2, "Payment Callback response is empty")
                    .setApiDetails("C5 Payments", zcUrl.getZcApi())
            }
            val paymentActionResult = JSONParserKt.parsePaymentCallbackResponse(response)
            // A body that parses to no result is also reported as a failure with the same code.
            if (paymentActionResult != null) {
                return paymentActionResult
            }
            val errStr = ZOHOCreator.getResourceString()
                .getString("an_error_has_occured")
            throw ZCException(errStr, 2, "Payment Callback ZCActionResult object is null")
                .setApiDetails("C5 Payments", zcUrl.getZcApi())
    }

    fun arAssetFileDownloadURL(field: ZCField, filepath: String): URLPair {
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {
            // For a subform field the owning form is the parent form of the subform field, so app,
            // owner and form names come from that parent.
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            // Subform fields are addressed as "subformField.field", e.g. "Items.Model".
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        // Extra URL parameters derived from the base form and its lookup field, which may be null.
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )
        return V2.arAssetFileDownloadApi(
            applinkName, appOwnerName, formlinkName, fieldlinkName, baseForm!!.formType, filepath,
            relatedComponentUrlParams, baseForm!!.zcApp
        )
    }

    //This api is to load a part of ARMarkers object.
    @JvmStatic
    suspend fun loadARSet(field: ZCField): Any? {
        // No AR set ids means nothing to load, so null is returned without a network call.
        val arSetIDs = field.arSetIDs
        if (arSetIDs == null || arSetIDs.size == 0) {
            return null
        }
        var zcUrl: URLPair?
        var json: String?
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {//If the field is a sub-form field
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            // Subform fields are addressed as "subformField.field".
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )


            zcUrl = V2.arSetApi(
                applinkName,
                appOwnerName,
                formlinkName,
                fieldlinkName,
                baseForm!!.formType,
                arSetIDs,
                relatedComponentUrlParams,
                baseForm!!.zcApp
            )
            // The raw JSON is handed straight to the parser; its result is the return value.
            json = NetworkUtil.postURLUsingGETMethod(zcUrl, "ARset api")
            return ARParser.parseARSets(json)
    }

    fun getARMarkersDownloadUrl(
        field: ZCField,
        arSetIds: List<String>
    ): URLPair {
        val baseForm: ZCForm?
        val baseLookupField: ZCField?
        val applinkName: String?
        val appOwnerName: String?
        val formlinkName: String?
        val fieldlinkName: String?
        if (field.isSubformField) {//If the field is a sub-form field
            baseForm = field.baseForm!!.baseSubFormField!!.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                field.baseForm!!.baseSubFormField!!.fieldName + "." + field.fieldName
        } else {
            baseForm = field.baseForm
            baseLookupField = baseForm!!.baseLookupField
            applinkName = baseForm!!.appLinkName
            appOwnerName = baseForm!!.appOwner
            formlinkName = field.baseForm!!.componentLinkName
            fieldlinkName = field.fieldName
        }
        val relatedComponentUrlParams =
            ZOHOCreatorNew.Companion.getRelatedParamsForFormV2(
                baseForm!!,
                baseLookupField
            )
        // Owner and app names are read from the resolved base form, which for subform fields is
        // the parent form.
        return V2.getARMarkersDownloadUrl(
            baseForm!!.zcApp,
            baseForm!!.appOwner,
            baseForm!!.appLinkName,
            formlinkName,
            fieldlinkName,
            baseForm!!.formType,
            arSetIds,
            relatedComponentUrlParams,
        )
    }

    fun getStratusDownloadUrlForARModel(arField: ZCField, arModelId: String?): URLPair? {
        // A null or blank model id yields no URL instead of an error.
        if (arModelId == null || arModelId.isBlank()) return null

        val baseForm: ZCForm? = if (arField.isSubformField) {
            arField.baseForm!!.baseSubFormField!!.baseForm
        } else {
            arField.baseForm
        }

        val applinkName: String = baseForm!!.appLinkName
        val appOwnerName: String = baseForm!!.appOwner
        val formlinkName: String?
        val fieldlinkName: String

        // For a subform field only the subform's own field name is sent, not "subform.field" as
        // the other URL builders use.
        if (arField.isSubformField) {
            formlinkName = arField.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
            fieldlinkName =
                arField.baseForm!!.baseSubFormField!!.fieldName
        } else {
            formlinkName = arField.baseForm!!.componentLinkName
            fieldlinkName = arField.fieldName
        }

        // This JSON travels with the model id and names the form, field and environment the file
        // belongs to.
        val objForJson = JSONObject()
        objForJson.put("module", "forms")
        objForJson.put("sharedBy", appOwnerName)
        objForJson.put("applinkname", applinkName)
        objForJson.put("formlinkname", formlinkName)
        objForJson.put("fieldlinkname", fieldlinkName)
        objForJson.put(
            "environment",
            ZCEnvironmentValues.getValue(baseForm!!.zcApp.getCurrentEnvironment())
        )

        val jsonStr = objForJson.toString()
        return ZCURLNew.getStratusDownloadUrlForARModel(arModelId, jsonStr)
    }

    suspend fun getDisplayFieldsForAdvSearch(
        form: ZCForm?,
        field: ZCField?,
        fetchFromNetwork: Boolean
    ): Any? {
        // The form must not be null; the URL and the cache file name are both derived from the
        // same form and field.
        val url = getLookupDisplayFieldsUrl(form!!.zcApp, form, field)
        val offlineFile = File(getDisplayFieldsOfflineFileName(form.zcApp, form, field))
        var response: String? = null
        // The network is tried when a refresh is forced or nothing is cached; otherwise the cached
        // file alone is used.
        if (fetchFromNetwork || !offlineFile.exists()) {
            try {
                response = NetworkUtil.postURLUsingGETMethod(
                    url,
                    "LookupDisplayFieldsFetch"
                )
            } catch (e: ZCException) {
                // A network-unavailable error is swallowed only when a cached copy exists, so the
                // method falls back to the file; any other error, or no cache, is rethrown.
                if (e.isNetworkUnAvailableException && offlineFile.exists()) {
                    //ignore
                } else {
                    throw e
                }
            }
        }

        // Reached both when the network was skipped and when the fetch failed offline; either way
        // the offline file exists at this point.
        if (response == null) response = ZOHOCreator.readResponseFromFile(offlineFile)
        return FormParser.parseDisplayFieldsForSearch(response!!, field)
    }
}
