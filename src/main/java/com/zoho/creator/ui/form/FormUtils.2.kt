// The rest of ui/form/FormUtils.kt: the offline download of a form's lookup choices. It stays out of
// the build (*.2.kt) until the offline database it writes to (OfflineDbHelper, FormLookupHelper,
// OfflineFormUtils) builds; nothing calls it yet.
package com.zoho.creator.ui.form

import com.zoho.creator.ui.base.OfflineHelper
import kotlin.coroutines.cancellation.CancellationException
import unnamed.OfflineFormUtils
import unnamed.AppDetails
import unnamed.ViewComponent
import unnamed.ApiException
import unnamed.FormTemplate
import unnamed.FormLookupHelper
import unnamed.CreatorApiClient
import unnamed.ValueReader
import unnamed.FieldType

/**
 * Fetches a form's definition and stores its choice values in the offline database; every failure
 * is reported to helper and ends in a thrown ApiException, except cancellation, which is rethrown
 * unchanged.
 */
object FormUtils {

    @Throws(ApiException::class)
    suspend fun syncFormRecords(
        zcApp: AppDetails, zcForm: ViewComponent,
        helper: OfflineHelper, toDownLoadDetailsIncludingDraft: Boolean,
        parameterBitMap: Int
    ) {

        try {
            val api = CreatorApiClient.apiClientHolder.getFormService()
            // The fetch options come from parameterBitMap, with request mode set to 1 before the
            // call.
            val config = ValueReader(parameterBitMap)
            config.requestMode = 1
            val tempForm: FormTemplate? = api.fetchForm(zcForm, config, true, false)

            // This check runs only after the fetch. A form that is not enabled offline is reported
            // here, and the catch below rethrows its 5001 code without reporting it again.
            if (!zcForm.isOfflineEnabled) {
                val exception = ApiException("", null, 5001, 12)
                helper.handleError("", exception)
                throw exception
            }

            // A null form ends the sync with nothing written.
            if (tempForm == null)
                return

            val formLinkName = tempForm.linkName
            if (tempForm.isOfflineSupported) {

                // A full download clears the form's stored records before the choices are written
                // again.
                if (toDownLoadDetailsIncludingDraft) {
                    FormLookupHelper.deleteFormRecords(zcApp.appOwner, zcApp.appLinkName, formLinkName)
                }
                // A missing offline database throws here, and the catch below turns that into the
                // 5003 error.
                val offlineDb = CreatorApiClient.offlineDb!!
                val choiceTableName = offlineDb.getChoiceTableName(
                    zcApp.appOwner,
                    zcApp.appLinkName, formLinkName
                )

                val db = offlineDb.dbHolder.getWritableDatabase()

                // Create New Table to store the Choice Field Names for Lookup
                try {
                    // IF NOT EXISTS lets repeated syncs reuse the table, and the brackets quote
                    // the generated name.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS [" +
                                choiceTableName +
                                "](" +
                                ("ZCLOOKUP_CHOICE_TABLE_NAMES text PRIMARY KEY") +
                                ")"
                    )
                } catch (e: Exception) {
                }

                // Saves Pick list values for form fields
                tempForm.getFieldList().forEach {
                    // Lookup choices are fetched from the server first. Every choice field, lookup
                    // or not, is then saved under this form's link name.
                    if (it.isChoiceField) {
                        if (it.hasLookupChoices)
                            FormLookupHelper.fetchLookupChoices(zcApp, tempForm, it)
                        FormLookupHelper.saveLookupChoices(
                            zcApp.appOwner,
                            zcApp.appLinkName,
                            formLinkName,
                            it
                        )
                    } else if (it.type == FieldType.SUB_FORM) {
                        // Only one level of subform is walked, and subform choices are stored
                        // under the parent form's link name.
                        for (subField in it.subForm!!.getFieldList()) {
                            if (subField.isChoiceField) {
                                if (subField.hasLookupChoices)
                                    FormLookupHelper.fetchLookupChoices(zcApp, tempForm, subField)
                                FormLookupHelper.saveLookupChoices(
                                    zcApp.appOwner,
                                    zcApp.appLinkName,
                                    formLinkName,
                                    subField
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation passes through so a cancelled coroutine is not reported as a failed
            // sync.
            if (e is CancellationException) throw e
            if (e is ApiException) {
                when (e.errorCode) {
                    // For these codes the form's download status is set to 0, its download details
                    // are reset on a full download, and the original exception is reported and
                    // rethrown.
                    9760, 9770, 9750, 10030, 10040, 10370, 10340, 10380 -> {
                        CreatorApiClient.offlineDb?.updateDownloadStatus(
                            0,
                            zcForm.getAppOwner(), zcForm.getAppLinkName(), zcForm.linkName
                        )
                        if (toDownLoadDetailsIncludingDraft) {
                            CreatorApiClient.offlineDb?.resetDownloadDetails(
                                zcForm.getAppOwner(),
                                zcForm.getAppLinkName(),
                                zcForm.linkName,
                                zcForm.type,
                                zcForm.isOfflineEnabled
                            )
                        }
                        helper.handleError("", e)
                        throw e
                    }

                    // This error was already reported where it was thrown, so it is only rethrown.
                    5001 -> throw e
                }
            }

            // Any other failure, including an ApiException with an unlisted code, removes the
            // offline form unless this was a full download; errors from that removal are ignored.
            if (!toDownLoadDetailsIncludingDraft) {
                try {
                    OfflineFormUtils.removeOfflineForm(zcForm)
                } catch (ee: Exception) {
                }
            }

            // The original error is replaced by a new 5003 exception, which is what helper and the
            // caller receive.
            val exception = ApiException("", null, 5003, 12)
            helper.handleError("", exception)
            throw exception

        }
    }
}
