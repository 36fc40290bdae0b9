/*
 * Keeps an in-memory registry of form state sessions keyed by session ID and writes saved field
 * states back onto a live form. applySavedStateToForm walks the saved states, restores hidden and
 * disabled flags, rebuilds subform rows matched by record ID, and hands each saved value to
 * applyFormFieldValueToRecordValue. That method casts the value to the type that matches the
 * record value. For media and file fields it may also add a video thumbnail, a media-store path
 * and image metadata, and it starts a background upload. A summary analytics event is logged on
 * success; on any failure, an error event and a non-fatal exception are logged instead.
 */
package com.zoho.creator.ui.form.staterestoration

import android.content.Context
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.fileUploads.UploadHelper
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue
import com.zoho.creator.framework.model.components.form.stateRestoration.FieldSavedState
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.staterestoration.model.FormStateSession

import java.util.HashMap

import org.apache.commons.imaging.ImageReadException
import org.apache.commons.imaging.Imaging

object FormStateRestorationUtil {

    /**
     * Sessions are keyed only by sessionID. Registering a second session with the same ID replaces
     * the first, and unregistering removes whatever is stored under that ID, even if another
     * object registered it.
     */
    private val formStateSessionHashMap: HashMap<String, FormStateSession> = HashMap();

    fun registerFormStateSession(formStateSession: FormStateSession){
        formStateSessionHashMap.put(formStateSession.sessionID, formStateSession)
    }

    fun unRegisterFormStateSession(formStateSession: FormStateSession){
        formStateSessionHashMap.remove(formStateSession.sessionID)
    }

    /**
     * Returns null when nothing is registered under the ID, including after
     * unRegisterFormStateSession.
     */
    fun getFormStateSession(sessionId: String): FormStateSession? {
        return formStateSessionHashMap.get(sessionId);
    }

    /**
     * Restores states in list order and silently skips any state whose link name has no field on
     * the form. The whole loop sits in one try, so an exception stops all later fields, while
     * fields already handled keep their restored state.
     */
    fun applySavedStateToForm(form: ZCForm, fieldSavedStateList: List<FieldSavedState>, context: Context) {
        try {
            var recordsCount = 0
            fieldSavedStateList.forEach {
                val fieldValue = form.getField(it.fieldLinkName)
                if(fieldValue!=null) {
                    fieldValue.isHidden = it.isHidden
                    fieldValue.isDisabled = it.isDisabled
                    if (fieldValue.type == ZCFieldType.SUB_FORM) {
                        val subFormRecordsSavedState = it.subFormRecordsSavedState
                        // recordsCount is overwritten for each subform, so the logged count covers
                        // only the last subform in the list. For example, subforms with 3 and then
                        // 5 saved rows log 5.
                        recordsCount = subFormRecordsSavedState?.size ?: 0
                        val subFormEntries = fieldValue.subFormEntries
                        // Existing rows are cleared before restoring when the form type is not 3
                        // and the subform has default rows. Otherwise, saved rows are matched
                        // against the rows already present.
                        if (form.formType != 3 && fieldValue.defaultRows > 0) {
                            fieldValue.removeAllSubFormEntries()
                        }
                        subFormRecordsSavedState?.forEach { recordState ->
                            val fieldValueStateList = recordState.subformFieldValueSaveStateList
                            // Reuses the entry whose recordId equals the saved one, otherwise
                            // appends a new row. If addRowToSubform returns null, the !! throws
                            // and the outer catch ends the whole restoration.
                            var entryForm = (subFormEntries?.firstOrNull {
                                it.recordId == recordState.recordId
                            } ?: fieldValue.addRowToSubform())!!
                            // The saved record ID is stored on the entry whether it was matched or
                            // newly added.
                            entryForm.recordIdForDB = recordState.recordId
                            val recordValueNewList = entryForm.values
                            // Each saved subform field is matched to the first record value in the
                            // row with the same field name, and break stops after that match.
                            // Row-level flags and the DB ID are set before the value, and saved
                            // states with no matching field are ignored.
                            fieldValueStateList.forEach { stateValue ->
                                for (recordValue in recordValueNewList) {
                                    if (recordValue.field.fieldName == stateValue.fieldLinkName) {
                                        recordValue.setSubformFieldHiddenForRow(stateValue.isHidden)
                                        recordValue.setSubformFieldDisabledForRow(stateValue.isDisabled)
                                        recordValue.setRecordValueDBID(stateValue.fieldId)
                                        stateValue.fieldValue?.let {
                                            applyFormFieldValueToRecordValue(recordValue, it, form, context)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-subform field gets a value only if it has a record value and the
                        // saved value is non-null. Its hidden and disabled flags were already
                        // applied above.
                        val recordValueNew = fieldValue.recordValueNew
                        if (recordValueNew != null) {
                            it.fieldValue?.let {
                                applyFormFieldValueToRecordValue(recordValueNew, it, form, context)
                            }
                        }
                    }
                }
            }
            // Event 4025 reports the number of saved field states and the last subform's record
            // count.
            val analyticsEventData = HashMap<String, String?>(2)
            analyticsEventData["Error Message"] = "Form restored from DB, Fields count : ${fieldSavedStateList.size} Subform records : $recordsCount"
            analyticsEventData["Module"] = "Form"
            ZOHOCreator.addJAnalyticsEvent(4025, analyticsEventData)
        }catch (e: Exception){
            // Event 4026 and a non-fatal exception are logged, and the exception is not rethrown
            // to the caller.
            e.printStackTrace()
            val analyticsEventData = HashMap<String, String?>(2)
            analyticsEventData["Error Message"] = "Form restoration Error, exception in FormStateRestorationUtil.applySavedStateToForm"
            analyticsEventData["Module"] = "Form"
            ZOHOCreator.addJAnalyticsEvent(4026, analyticsEventData)
            ZOHOCreator.addJAnalyticsNonFatalException("Form restoration Error, exception in FormStateRestorationUtil.applySavedStateToForm", e)
        }
    }

    /**
     * Dispatches on the concrete record value type and casts the saved value to the matching
     * model. A mismatched value throws ClassCastException, which reaches applySavedStateToForm's
     * catch. Record values of any other type are left unchanged.
     */
    private fun applyFormFieldValueToRecordValue(zcrvn: ZCRecordValueNew, value: FormFieldValue, form: ZCForm, context: Context){
        when (zcrvn) {
            is TextRecordValue -> {
                zcrvn.initialize(value as TextFieldValue)
            }
            is NameRecordValue -> {
                zcrvn.initialize(value as NameFieldValues)
            }
            is AddressRecordValue -> {
                zcrvn.initialize(value as AddressFieldValues)
            }
            is PhoneNumberRecordValue -> {
                zcrvn.initialize(value as PhoneNumberFieldValue)
            }
            is UrlRecordValue -> {
                zcrvn.initialize(value as UrlFieldValue)
            }
            is SingleChoiceRecordValue -> {
                zcrvn.initialize(value as SingleChoiceFieldValue)
            }
            is MultiChoiceRecordValue -> {
                zcrvn.initialize(value as MultiChoiceFieldValue)
            }
            is FileRecordValue -> {
                zcrvn.initialize(value as FileFieldValue)

                // Only these five field types get post-processing after initialize; other
                // file-type fields are only initialized.
                when (zcrvn.getField().getType()) {
                    ZCFieldType.IMAGE, ZCFieldType.AUDIO, ZCFieldType.VIDEO, ZCFieldType.FILE_UPLOAD, ZCFieldType.SIGNATURE -> {
                        if (zcrvn.getField().getType() == ZCFieldType.VIDEO) {
                            try {
                                // A thumbnail failure is printed and ignored, so the value is kept
                                // without a thumbnail and the later steps still run.
                                val bitmap = ThumbnailUtils.createVideoThumbnail(zcrvn.getFilePath(), 2)
                                zcrvn.setVideoFieldThumbnail(bitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Resolve the real file path and read the image metadata from the content URI
                        if (zcrvn.getField().getType() == ZCFieldType.IMAGE) {
                            // Only paths containing "/sdcard/" that also have a non-empty URI
                            // string are re-resolved; other images keep their stored path and get
                            // no metadata here.
                            if (zcrvn.getFilePath().contains("/sdcard/") && zcrvn.getUriString().isNotEmpty()) {
                                try {
                                    var fileName = ""
                                    val contentUri: Uri = Uri.parse(zcrvn.getUriString())

                                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                                    // The projection asks only for DATA. The display name is read
                                    // only if the cursor still exposes that column; otherwise
                                    // fileName stays as initialised.
                                    val cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null)
                                    var filePath: String? = null
                                    if (cursor != null) try {
                                        // The result of moveToFirst is not checked. On an empty
                                        // cursor, getString throws and the outer catch leaves the
                                        // path and metadata unchanged.
                                        cursor.moveToFirst()
                                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                                        filePath = cursor.getString(columnIndex)

                                        val nameColIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                                        if (nameColIndex >= 0) {
                                            fileName = cursor.getString(nameColIndex);
                                        }
                                    } finally {
                                        // The finally block closes the cursor even when reading a
                                        // column throws.
                                        cursor.close()
                                    }
                                    // The stored path is kept when the media store returns null
                                    // for DATA.
                                    if(filePath != null) {
                                        zcrvn.setFilePath(filePath);
                                    }

                                    // use closes the stream after reading. A null stream skips
                                    // metadata, and ImageReadException is swallowed so the image
                                    // is kept without metadata.
                                    context.contentResolver.openInputStream(contentUri)?.use { input ->
                                        try {
                                            // The file name is passed to Imaging as a hint
                                            // alongside the stream for reading the metadata.
                                            val metaData = Imaging.getMetadata(input, fileName)
                                            if (metaData != null) {
                                                zcrvn.setImageMetaData(metaData)
                                            }
                                        } catch (e: ImageReadException) {
                                            // Unreadable metadata is skipped; the image is kept without it
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // A value with a local path but an empty file value ID is marked selected
                        // and then queued for background upload. The current network availability
                        // is passed along to the upload helper. Values that already have a file
                        // value ID are not uploaded again.
                        if (zcrvn.getFilePath().isNotEmpty() && zcrvn.getFileValueId().isEmpty()) {
                            zcrvn.setFileSelected(true)
                            UploadHelper.initiateBackgroundFileUpload(zcrvn, form, ZCBaseUtil.isNetworkAvailable(context))
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {

            }
        }
    }

}
