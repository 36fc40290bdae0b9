package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

object ZOHOCreatorFormUtil {

    private var isBulkSubmissionRunning = false

    @JvmStatic
    fun setBulkSubmissionRunning(isBulkSubmissionRunning: Boolean) {
        this.isBulkSubmissionRunning = isBulkSubmissionRunning
    }

    @JvmStatic
    suspend fun getSelectedForm(
        zcComponent: ZCComponent,
        ignoreLocaleCacheTime: Boolean,
        ignoreConditionalFieldsForMobile: Boolean = false
    ): ZCForm? {
        var form: ZCForm?

        val queryParams = ZOHOCreator.getQueryStringParams(zcComponent.queryString)
        val formApi = FormAPI.V2.formMetaURL(
            zcComponent.appLinkName,
            zcComponent.componentLinkName,
            zcComponent.appOwner,
            1,
            queryParams,
            false,
            zcComponent.zcApp
        )
        var jsonResponse: String? = null
        val offlineFileName =
            ZOHOCreator.filesDir + "/" + zcComponent.appLinkName + "_" + zcComponent.appOwner + "_" + zcComponent.componentLinkName + "_meta.json"
        val offlineFile = File(offlineFileName)
        var isOpenedOffline = false
        // The network is skipped only when a cached meta file exists, the component stores offline
        // and the caller does not force a refresh; otherwise a fresh fetch is attempted first.
        if (ignoreLocaleCacheTime || !offlineFile.exists() || !zcComponent.getShouldStoredInOffline()) {
            try {
                jsonResponse = NetworkUtilRetroFit.postUrlUsingGETMethod(formApi, "FormMetaV2Api")
            } catch (ne: ZCException) {
                // A network failure is swallowed only when a stored meta file exists and the
                // component allows offline storage; every other error, or no fallback file, is
                // rethrown.
                if (!(ne.isNetworkUnAvailableException && offlineFile.exists() && zcComponent.getShouldStoredInOffline())) {
                    throw ne
                }
            }
        }
        // Without a network response the stored offline meta is used
        if (jsonResponse == null) {
            jsonResponse = ZOHOCreator.readResponseFromFile(offlineFile)
            isOpenedOffline = true
        }

        form = FormParser.parseForFormV2(
            zcComponent.zcApp,
            jsonResponse,
            zcComponent.appLinkName,
            zcComponent.appOwner,
            zcComponent.queryString,
            false,
            ignoreLocaleCacheTime,
            zcComponent,
            1
        )
        if (form == null) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2,
                ZOHOCreator.getResourceString()
                    .getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(
                    formApi.url,
                    formApi.nvPair
                )
            ).setApiDetails("Fetch form", formApi.getZcApi())
        } else if (ignoreConditionalFieldsForMobile) {
            form.onLoadInputScanningList?.clear()
            form.setFieldsWithInitialValue(java.util.ArrayList())
        } else {
            form.setOpenedOffline(isOpenedOffline)
            if (isOpenedOffline) {
                // Offline meta is checked for two fields sharing a fieldName; any such pair aborts
                // loading with an error naming the form URL. The scan compares every pair, so it
                // is quadratic in the field count.
                for (x in 0 until form.getFields().size) {
                    for (y in 0 until form.getFields().size) {
                        if (x != y && form.getFields()[x].fieldName == form.getFields()[y].fieldName) {
                            throw ZCException(
                                ZOHOCreator.getResourceString()
                                    .getString("an_error_has_occured"),
                                2,
                                "Field linkName duplication in " + ZOHOCreator.getURLStringForException(
                                    formApi.url,
                                    formApi.nvPair
                                )
                            ).setApiDetails("Fetch form", formApi.getZcApi())
                        }
                    }
                }
            }
            // Type is set before rules and formulas run, and rules run before initial-value
            // formulas and the on-load call, so each step sees the state produced by the previous
            // one.
            form.setFormType(1)
            checkAndExecuteRules(form)
            checkForInitialValuesToExecuteFormula(form)
            if (form.hasOnLoad()) {
                callFormOnAddOnLoad(
                    form,
                    1
                )
            }
            checkAndPrepareARFieldInScanOnLoad(form)
            if (isOpenedOffline && !queryParams.isEmpty()) {
                applyQueryParamValuesIntoOfflineForm(form, queryParams)
            }
        }
        // When the form came from offline meta, query-string values are applied here; in the
        // non-conditional branch this makes them applied a second time, after rules and on-load
        // have already run.
        if (isOpenedOffline && !queryParams.isEmpty()) {
            applyQueryParamValuesIntoOfflineForm(form, queryParams)
        }
        return form
    }

    @JvmStatic
    suspend fun downloadAnnotatedJsonForImage(
        annotateEnabled: Boolean,
        recordId: String,
        zcComponent: ZCComponent,
        formLinkName: String,
        field: ZCField,
        fileFieldValue: String
    ) {
        val fileRecordValue = field.recordValueNew as FileRecordValue
        val jsonStringValue = fileRecordValue.fieldValue
        if (field.type == ZCFieldType.IMAGE && jsonStringValue != null && jsonStringValue.isNotEmpty() && field.isAnnotate && annotateEnabled) {
            if (formLinkName.isNotEmpty()) {
                try {
                    var fieldLinkNameOrFieldNameSeparatedByDot = field.fieldName
                    val bf = field.baseForm
                    // Fields inside a subform are addressed as "subformField.field"; baseForm must
                    // be non-null here or the !! throws, which the generic catch below absorbs.
                    if (bf!!.baseSubFormField != null) {
                        fieldLinkNameOrFieldNameSeparatedByDot =
                            "${bf.baseSubFormField!!.fieldName}.$fieldLinkNameOrFieldNameSeparatedByDot"
                    }
                    val fileDownloadApiRequest =
                        ZOHOCreator.getFileDownloadApiHelper().getAnnotateJsonDownloadUrl(
                            zcComponent.appOwner,
                            zcComponent.appLinkName,
                            formLinkName,
                            recordId,
                            fieldLinkNameOrFieldNameSeparatedByDot,
                            fileFieldValue,
                            zcComponent.zcApp
                        )

                    val annotatedJsonURL = URL(ZCURL.getURLString(fileDownloadApiRequest))

                    val urlConnection = annotatedJsonURL.openConnection() as HttpURLConnection

                    urlConnection.useCaches = false

                    NetworkUtil.addDefaultHeaders(urlConnection)
                    // The OAuth token is attached only when the host is the Creator server or
                    // export server domain, so it is not sent to other hosts; request-specific
                    // headers are applied afterwards and can override it.
                    if (annotatedJsonURL.host == ZOHOCreator.getCreatorServerDomain() || annotatedJsonURL.host == ZOHOCreator.getCreatorExportServerDomain()) {
                        urlConnection.setRequestProperty(
                            "Authorization",
                            "Zoho-oauthtoken ${ZOHOCreator.getZCOAuthHelper()!!.getAccessTokenSync()}"
                        )
                    }
                    if (fileDownloadApiRequest.headers != null) {
                        for (entry in fileDownloadApiRequest.headers.entries) {
                            urlConnection.setRequestProperty(
                                entry.key,
                                entry.value
                            )
                        }
                    }

                    // Lines are joined without their line breaks, so the stored JSON is the
                    // response with newlines removed.
                    val inStream = BufferedInputStream(urlConnection.inputStream)
                    val bReader = BufferedReader(InputStreamReader(inStream))
                    var line: String?
                    val sb = StringBuilder()
                    line = bReader.readLine()
                    while (line != null) {
                        sb.append(line)
                        line = bReader.readLine()
                        if (line == null) {
                            break
                        }
                    }
                    val annotateJson = sb.toString()
                    // An empty JSON object is stored as an empty string, meaning the image has no
                    // annotation.
                    if (annotateJson == "{}") {
                        fileRecordValue.annotateJson = ""
                        fileRecordValue.tempAnnotateJson = ""
                    } else {
                        fileRecordValue.annotateJson = annotateJson
                        fileRecordValue.tempAnnotateJson = annotateJson
                    }
                } catch (mue: MalformedURLException) {
                    mue.printStackTrace()
                } catch (ie: IOException) {
                    ie.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    suspend fun focusToFirstField(
        form: ZCForm,
        isCustomToolbarEnabled: Boolean = false
    ) {
        // Auto-focus is skipped when a focus field is already set or a custom toolbar is in use.
        if (form.getFocusField() == null && !isCustomToolbarEnabled) {
            var firstField: ZCField? = null
            val topLevelFormFields = form.getContainerFields()
            // Only visible top-level sections are searched; the first visible non-notes field
            // inside them wins, and fields outside sections are never chosen.
            for (i in topLevelFormFields.indices) {
                val field = topLevelFormFields[i] as ZCField
                if (field.type === ZCFieldType.SECTION && !field.isHidden()) {
                    for (j in 0 until field.getSectionFieldsObject().size) {
                        if (field.getSectionFieldsObject()[j].type !== ZCFieldType.NOTES && !field.getSectionFieldsObject()[j].isHidden()) {
                            firstField = field.getSectionFieldsObject()[j]
                            break
                        }
                    }
                    if (firstField != null) {
                        break
                    }
                }
            }
            if (firstField != null && ZCFieldType.isFirstFieldFocusSupported(firstField.type)) {
                var autoFocusField = false
                // A field with user input is focused only when it is not shown on load; fields
                // without user input are always focused.
                autoFocusField =
                    if (firstField.zcUserInput != null) !firstField.zcUserInput.isShowOnLoad else true
                if (autoFocusField) {
                    form.setFocusToFirstField(firstField)
                }
            }
        }
    }

}
