package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.fileUploads.FileUploader
import com.zoho.creator.framework.model.components.form.fileUploads.MultiFileUploader
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ZOHOCreatorFormUtil {

    private suspend fun retryFailedUploads(
        fieldsWithUnUploadedFiles: List<ZCRecordValueNew>,
        form: ZCForm
    ) {
        for (zcRecordValueNew in fieldsWithUnUploadedFiles) {
            if (ZCFieldType.isMediaFieldMultiFile(zcRecordValueNew.field.type)) {
                // The cast depends on the field type; a multi-file media type must carry a
                // MultiFileRecordValue, or this throws ClassCastException.
                val multiFileRecordValue = zcRecordValueNew as MultiFileRecordValue
                val multiRecordFileValues = multiFileRecordValue.value?.fileValues
                if (multiRecordFileValues != null) {
                    for (zcRecordFileValue in multiRecordFileValues) {
                        // Only entries still flagged as needing upload are sent, so entries that
                        // already uploaded are skipped.
                        if (zcRecordFileValue.isUploadRequired) {
                            MultiFileUploader(
                                zcRecordFileValue,
                                multiFileRecordValue.field,
                                form
                            ).uploadFile()
                        }
                    }
                }
            } else {
                val fileRecordValue = zcRecordValueNew as FileRecordValue
                val fileValueId = fileRecordValue.fileValueId
                // A single-file field is sent again only when a file is selected and it has no
                // stored id yet, or when the field is an annotate field, which is re-uploaded even
                // with an id.
                if (fileRecordValue.isFileSelected && (fileValueId.isNullOrEmpty() || fileRecordValue.field.isAnnotate)) {
                    FileUploader.doFileUpload(fileRecordValue, form)
                    // Field actions run after the upload call so that they see the state the
                    // upload leaves on the record value.
                    fileRecordValue.field.checkAndExecuteFieldActions()
                }
            }
        }
        // Runs only after every listed field has been tried, so the failed list is emptied even
        // when some retries upload nothing.
        form.failedFileuploadList.clear()
    }

    suspend fun checkAndExecuteFormulaForInitialValues(form: ZCForm) {
        val initialValueAvailable = Ref.BooleanRef()

        // The check runs on the IO dispatcher, and the caller suspends until it finishes.
        withContext(Dispatchers.IO) {
            checkFormulaForInitialValuesInBackground(form, initialValueAvailable)
        }
    }

    private suspend fun checkFormulaForInitialValuesInBackground(
        form: ZCForm,
        initialValueAvailable: Ref.BooleanRef
    ) {
    }

    suspend fun executeFormulaForInitialValues(
        field: ZCField,
        form: ZCForm
    ) {
        try {


                if (!field.isSubformField()) {

                    if (field.isHasOnUserInputForFormula()) {
                        field.onUserInputForFormula( form, false, true);
                    }
                } else {

                    var subformBaseForm = field.getBaseForm()
                    if (field.isHasOnUserInputForFormula()) {
                        // This throws if the subform field has no base form; the catch below
                        // swallows it along with any other failure.
                        subformBaseForm!!.onUserInputForSubFormFieldForFormula(field, false, true, true);

                        val baseSubFormField = subformBaseForm.baseSubFormField
                        if (baseSubFormField != null) {

                            // Existing subform rows are cleared and rebuilt to the default count,
                            // so the new rows pick up the values the formula just set; a default
                            // of zero leaves the subform empty.
                            baseSubFormField.removeAllSubFormEntries();
                            val defaultRowsCount = baseSubFormField.getDefaultRows();
                            for (i in 0 until defaultRowsCount) {
                                baseSubFormField.addRowToSubform();
                            }
                        }
                    }

                }

        } catch (e: Exception) {

        }
    }
    suspend fun checkForInitialValuesToExecuteFormula(form: ZCForm){
        checkAndExecuteFormulaForInitialValues(form)
    }



    private suspend fun callFormOnAddOnLoad(form: ZCForm, appPurpose:Int) {
        val jsonForFormWF = form.getJsonDataForWorkflowActionV2(false).toString()
        val arrayList = ArrayList(
            ZOHOCreatorNew.getRelatedParamsForFormV2(form, form.baseLookupField)
        )

        val pair = FormAPI.V2.formOnload(form.appLinkName, form.componentLinkName,form.appOwner,arrayList,appPurpose,form.zcApp)

        val stringResponseObject = NetworkUtilRetroFit.postUrlUsingPOSTMethod(
            pair,
            "FormOnload",
            jsonForFormWF
        )

        val response = stringResponseObject.response
        // The response is parsed as form on-load events for this form, so the form is updated from
        // the server's result.
        FormParser.parseAndCallFormEventsV2(response, form, false, false, false, true,false)


    }

    internal suspend fun callFormEditOnAddOnLoad(form: ZCForm, recordId: String?, appPurpose: Int) {
        callFormOnAddOnLoad(form, appPurpose)
    }
}
