/*
 * Turns a filled-in form into rows for local offline-submission tables, and builds request
 * parameters and JSON bodies for form and report record endpoints. insertIntoOfflineTable walks
 * the form's fields and asks getValuesToInsertIntoOfflineTable for each field's column values. It
 * then writes one row through the record database helper. That helper recurses into subform
 * entries, writing each to its own table before the parent row, with IDs from nextSubformRecID.
 * getRelatedParamsForFormV2 and addBlueprintRelatedParams assemble name-value pairs for a lookup
 * field's chain of forms and the context its outermost form is opened in, while the suspend
 * functions pair a FormAPI or ReportAPI URL with a NetworkUtil call and pass the response to
 * JSONParserNew.
 */
package com.zoho.creator.framework.utils

import android.graphics.Bitmap

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.api.ReportAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.network.NetworkUtil

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.NoSuchPaddingException

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; every member shown lives in the companion object and is called on the
 * class itself.
 */
abstract class ZOHOCreatorNew {

    companion object {

        /**
         * Builds one row keyed by column name and inserts it into tableName under baseRecID. The
         * fixed columns hold the record ID, app owner and link name, an empty error message, the
         * given sync status and the form type. Each field then adds the columns returned for it,
         * and subform fields write their own rows as a side effect of that call. The returned list
         * holds only baseRecID; subform row IDs end up inside the parent row's subform column
         * instead.
         */
        internal fun insertIntoOfflineTable(zcForm : ZCForm, action : String, baseRecID : String?, tableName : String, syncStatus : String): List<String> {
            val fieldsList = zcForm.fields
            val valuestoInsert = HashMap<String,String?>()
            // baseRecID must be non-null: the !! throws before any column is set or anything is
            // written.
            valuestoInsert["REC_ID"] = ""+baseRecID!!
            valuestoInsert["APP_OWNER"] = zcForm.appOwner
            valuestoInsert["APP_LINK_NAME"] = zcForm.appLinkName
            // Comma-separated names of hidden fields, e.g. hidden fields A and B give "A,B"; it
            // stays empty when no field is hidden.
            var zcHiddenFields : String? = ""
            valuestoInsert["ERROR_MES"] = ""
            valuestoInsert["SYNC_STATUS"] = syncStatus
            valuestoInsert["FORM_TYPE"] = zcForm.formType.toString()
            var subformRecIDList = ArrayList<String>()
            subformRecIDList.add(baseRecID)
            // Built the same way as the hidden list, from the fields whose isDisabled() is true.
            var zcDisabledFields : String? = ""
            for(field in fieldsList){
                var zcrvn = field.recordValueNew
                // Passing baseRecID as the UID makes image files saved for top-level fields carry
                // it in their names; a null record value yields no columns for that field.
                val newValuesToInsert = getValuesToInsertIntoOfflineTable(field, zcrvn, zcForm,baseRecID)
                // Field values are stored in columns named "[fieldName]"
                for ((key,value) in newValuesToInsert) {
                        valuestoInsert["[" + (key as String) + "]"] = value as String
                }
                // A hidden SECTION is listed only when ZCField.isSectionHiddenCheckForOffline
                // agrees; a hidden field of any other type is always listed.
                if(field.isHidden() && (field.type != ZCFieldType.SECTION || ZCField.isSectionHiddenCheckForOffline(field))){
                    if(zcHiddenFields!!.length == 0){
                        zcHiddenFields = field.fieldName
                    }else{
                        zcHiddenFields = zcHiddenFields + "," + field.fieldName!!
                    }
                }
                if(field.isDisabled()){
                    if(zcDisabledFields!!.length == 0){
                        zcDisabledFields = field.fieldName
                    }else{
                        zcDisabledFields = zcDisabledFields + "," + field.fieldName!!
                    }
                }
            }

            valuestoInsert.put("ZC_FORM_HIDDEN_FIELDS", zcHiddenFields)
            valuestoInsert.put("ZC_FORM_DISABLED_FIELDS", zcDisabledFields)

            var geoLocation = zcForm.geoLocation
            // Stored as "latitude,longitude" with no space, and only when geolocation is enabled
            // and a location is set; otherwise the column is left out of the row.
            if(zcForm.isGeoLocationEnabled && geoLocation != null){
                valuestoInsert.put("ZC_GEO_LOCATION",""+geoLocation.latitude.toString()+","+geoLocation.longitude.toString())
            }

            // Subform rows for this record were already inserted during the field loop above, so
            // they exist before the parent row that lists their IDs.
            ZOHOCreator.getRecordDBHelper()!!.insertValueIntoTableForOfflineSubmissions(tableName, valuestoInsert, baseRecID + "")
            return subformRecIDList
        }

        /**
         * Last ID handed out for a subform row. It is kept in memory only, so it starts at zero in
         * each process and the clock decides the first value.
         */
        private var lastSubformRecID = 0L

        @Synchronized
        private fun nextSubformRecID(): String {
            lastSubformRecID = maxOf(lastSubformRecID + 1, System.currentTimeMillis())
            return lastSubformRecID.toString()
        }

        /**
         * Maps one field's record value to column values keyed by the bare field name; callers
         * wrap the keys in brackets. The branch is chosen by field type and the value is cast to
         * the matching class, so a value of another class for that type throws ClassCastException.
         * Some branches add no key in certain states, which leaves that column out of the row
         * rather than blanking it. subformUID goes into the names of image files saved here and is
         * the row ID when called for a subform row.
         */
        private fun getValuesToInsertIntoOfflineTable(field: ZCField, zcrvn: ZCRecordValueNew?, form: ZCForm,subformUID : String?): HashMap<String?,String?> {
            val valuestoInsert = HashMap<String?,String?>()
            if (zcrvn != null) {
                if (ZCFieldType.isMultiChoiceField(field.type)) {
                    val mField = zcrvn as MultiChoiceRecordValue
                    val choices = mField.choiceValues
                    // Set blank first so a field with no selected choices still clears its column.
                    valuestoInsert[field.fieldName]=""
                    if(choices != null && choices!!.size != 0){
                        // Choice keys are joined by "#@zc_comma@#" with no trailing separator:
                        // keys A, B and C give "A#@zc_comma@#B#@zc_comma@#C".
                        var sb = StringBuffer()
                        for(i in 0 until choices.size){
                            sb.append(choices.get(i).key)
                            if(i != choices.size - 1){
                                sb.append("#@zc_comma@#")
                            }
                        }
                        valuestoInsert[field.fieldName]=sb.toString()
                    }
                } else if (ZCFieldType.isSingleChoiceField(field.type)) {
                    var sField = zcrvn as SingleChoiceRecordValue
                    valuestoInsert[field.fieldName]=""

                    val choice = sField.choice
                    if (choice != null) {
                        if(field.type != ZCFieldType.EXTERNAL_FIELD){
                            // When the selected choice is the allow-other key, the typed text is
                            // appended directly after the key with no separator.
                            if(choice.key == ChoiceRecordValue.allowOtherChoiceKey){
                                valuestoInsert[field.fieldName]=(choice.key!!)+sField.otherChoiceValue
                            }else{
                                valuestoInsert[field.fieldName]=choice.key
                            }
                        }else{
                            // External fields keep both key and value joined by "#split#", e.g.
                            // key k1 and value One give "k1#split#One".
                            valuestoInsert[field.fieldName]=choice.key+"#split#"+choice.value
                        }
                    }
                } else if (ZCFieldType.FILE_UPLOAD == field.type) {
                    val mField = zcrvn as FileRecordValue
                    // A file path is stored together with the file name, joined by "@zcfp@"; an
                    // empty path blanks the column.
                    if (mField.filePath.length > 0) {
                        val fileName = mField.fileName
                        valuestoInsert[field.fieldName]= (mField.filePath+"@zcfp@"+fileName)
                    } else {
                        valuestoInsert[field.fieldName]=""
                    }
                } else if (ZCFieldType.IMAGE == field.type || ZCFieldType.SIGNATURE == field.type) {
                    var mField = zcrvn as FileRecordValue
                    var imagebm: Bitmap?
                    if (mField.filePath.length > 0) {
                        try {
                            imagebm = ImageUtil.getImageFromPathWithRotation(mField.filePath)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            imagebm = null
                        } catch (e: NoSuchAlgorithmException) {
                            e.printStackTrace()
                            imagebm = null
                        } catch (e: NoSuchPaddingException) {
                            e.printStackTrace()
                            imagebm = null
                        } catch (e: InvalidKeyException) {
                            e.printStackTrace()
                            imagebm = null
                        }

                    } else {
                        imagebm = null
                    }
                    // Falls back to the bitmap already held by the record value when the path was
                    // empty or could not be read.
                    if (imagebm == null) {
                        imagebm = mField.fileValue as Bitmap?
                    }
                    val type = field.imageType
                    // With imageType 1, or with a non-empty fileValueString that does not contain
                    // "/data/", the existing string is stored unchanged and no file is written.
                    if (type == 1 || (mField.fileValueString.length > 0 && !mField.fileValueString.contains("/data/"))) {
                        valuestoInsert[field.fieldName] = mField.fileValueString
                    } else {
                        // Otherwise a newly selected image with a bitmap is saved in the app files
                        // directory as componentLinkName_fieldName_subformUID, so each record or
                        // subform row gets its own file per field. The save call receives true for
                        // signatures and false for images.
                        if (mField.isFileSelected && type != 1 && imagebm != null) {
                            if (ZCFieldType.SIGNATURE == field.type) {
                                ZOHOCreator.getRecordDBHelper()!!.saveImage(imagebm, ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" + subformUID, true)
                            } else {
                                ZOHOCreator.getRecordDBHelper()!!.saveImage(imagebm, ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" + subformUID, false)
                            }
                            // A missing or empty name falls back to "image" plus the current
                            // milliseconds plus ".jpg".
                            var fileNameBL = mField.fileName
                            if (fileNameBL == null || fileNameBL == "") {
                                fileNameBL = "image" + System.currentTimeMillis() + ".jpg"
                            }
                            // The stored value is imageType, saved path and file name joined by
                            // "@zcfp@". The annotation JSON is added as a fourth part only for
                            // annotatable fields that have a non-empty one.
                            if (field.isAnnotate() && mField.annotateJson != null && mField.annotateJson!!.length > 0) {
                                valuestoInsert[field.fieldName]=(type.toString()+"@zcfp@" + ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" +  subformUID + "@zcfp@" + fileNameBL+"@zcfp@"+mField.annotateJson)
                            } else {
                                valuestoInsert[field.fieldName]=(type.toString()+"@zcfp@" + ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" + subformUID + "@zcfp@" + fileNameBL)
                            }
                        } else if (mField.fileValueString.length == 0) {
                            valuestoInsert[field.fieldName]=""
                        }
                    }
                } else if (ZCFieldType.isMediaFieldMultiFile(field.type)) {
                    val mField = zcrvn as MultiFileRecordValue
                    // Images from outside the app's storage are saved as copies in its files directory
                    if (field.type == ZCFieldType.IMAGE_MULTI_FILE) {
                        // Each copy's name carries the current milliseconds, so several images of
                        // one field do not overwrite each other. The file model's path is then
                        // pointed at the copy, which changes the record value itself. On a failure
                        // the exception is logged and the original path is kept.
                        mField.value?.fileValues?.forEach { fileModel ->
                            if (fileModel.filePath.length > 0 && !ZOHOCreatorFormUtil.isInternalStorage(fileModel.filePath)) {
                                try {
                                    val imagebm = ImageUtil.getImageFromPathWithRotation(fileModel.filePath)
                                    val savedFilePath = ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" + System.currentTimeMillis() + "_" + subformUID
                                    val fileNameBL = fileModel.fileName
                                    ZOHOCreator.getRecordDBHelper()!!.saveImage(imagebm, savedFilePath, false)
                                    fileModel.filePath = savedFilePath
                                    fileModel.fileName = fileNameBL
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: NoSuchAlgorithmException) {
                                    e.printStackTrace()
                                } catch (e: NoSuchPaddingException) {
                                    e.printStackTrace()
                                } catch (e: InvalidKeyException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // Selected images are saved with the rotation taken from their metadata
                    if (field.type == ZCFieldType.FILE_UPLOAD_MULTI_FILE) {
                        // Only entries flagged as selected images that carry metadata are
                        // rewritten; other files keep their path. As above, the file model ends up
                        // pointing at the saved copy.
                        mField.value?.fileValues?.forEach { fileModel ->
                            if (fileModel.filePath.length > 0 && fileModel.isImageFileSelected && fileModel.imageMetaData != null) {
                                try {
                                    val rotation = ImageUtil.getRotationFromImageMetadata(fileModel.imageMetaData)
                                    val imagebm = ImageUtil.getImageFromPathWithRotation(fileModel.filePath, rotation)
                                    val savedFilePath = ZOHOCreator.getFilesDir().toString() + "/" + form.componentLinkName + "_" + field.fieldName + "_" + System.currentTimeMillis() + "_" + subformUID
                                    val fileNameBL = fileModel.fileName
                                    ZOHOCreator.getRecordDBHelper()!!.saveImage(imagebm, savedFilePath, false)
                                    fileModel.filePath = savedFilePath
                                    fileModel.fileName = fileNameBL
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } catch (e: NoSuchAlgorithmException) {
                                    e.printStackTrace()
                                } catch (e: NoSuchPaddingException) {
                                    e.printStackTrace()
                                } catch (e: InvalidKeyException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    val sb = StringBuffer()
                    mField.value?.fileValues?.forEach { fileModel ->
                        if (fileModel.filePath.length > 0) {
                            sb.append(fileModel.filePath)
                            sb.append("@zcfp@")
                            sb.append(fileModel.fileName)
                            if (field.isAnnotate() && fileModel.annotatedJson.length > 0) {
                                sb.append("@zcfp@")
                                sb.append(fileModel.annotatedImageFilePath)
                                sb.append("@zcfp@")
                                sb.append(fileModel.annotatedJson)
                            }
                            sb.append("#@zc_comma@#")
                        }
                    }
                    valuestoInsert.put(field.fieldName, sb.toString())
                } else if (field.type == ZCFieldType.SUB_FORM) {
                    val subForm = field.subForm
                    var mSubform = field.addedSubFormEntries
                    var subformRecIDList = ArrayList<String>()
                    // Each added subform entry becomes its own row in the subform's table. Its
                    // field values come from calling this function recursively with the row ID as
                    // subformUID, so images and nested subforms in that row are named after the
                    // row.
                    for (i in 0 until mSubform.size) {
                        var rec = mSubform[i] as ZCRecordForm
                        val subvalues = rec.values
                        val valuestoInsertSubform = HashMap<String, String?>()
                        // The row ID is the current time in milliseconds, raised when needed so
                        // each row gets a distinct value. It becomes both the
                        // REC_ID and the key the row is stored under.
                        var recID = nextSubformRecID()
                        subformRecIDList.add(recID)
                        valuestoInsertSubform.put("REC_ID", "" + recID)
                        // Each row gets its own hidden and disabled lists, built with the same
                        // rules as for the parent form.
                        var zcHiddenFields : String? = ""
                        var zcDisabledFields : String? = ""
                        for (i in 0 until subvalues.size) {
                            var zcrvnSubform = subvalues.get(i) as ZCRecordValueNew
                            var fieldSubform = zcrvnSubform.field

                            val newValuesToInsert =
                                    getValuesToInsertIntoOfflineTable(fieldSubform, zcrvnSubform, form, recID)
                            for ((key, value) in newValuesToInsert) {
                                valuestoInsertSubform["[" + (key as String) + "]"] = value as String
                            }
                            if (fieldSubform.isHidden() && (fieldSubform.type != ZCFieldType.SECTION || ZCField.isSectionHiddenCheckForOffline(fieldSubform))) {
                                if (zcHiddenFields!!.length == 0) {
                                    zcHiddenFields = fieldSubform.fieldName
                                } else {
                                    zcHiddenFields = zcHiddenFields + "," + fieldSubform.fieldName!!
                                }
                            }
                            if (fieldSubform.isDisabled()) {
                                if (zcDisabledFields!!.length == 0) {
                                    zcDisabledFields = fieldSubform.fieldName
                                } else {
                                    zcDisabledFields = zcDisabledFields + "," + fieldSubform.fieldName!!
                                }
                            }
                        }
                        valuestoInsertSubform.put("ZC_FORM_HIDDEN_FIELDS", zcHiddenFields)
                        valuestoInsertSubform.put("ZC_FORM_DISABLED_FIELDS", zcDisabledFields)

                        // The table name is "zc_" followed by the app link name, app owner, parent
                        // form link name and subform link name, joined by underscores. subForm
                        // must be non-null for this field type.
                        ZOHOCreator.getRecordDBHelper()!!.insertValueIntoTableForOfflineSubmissions(
                            "zc_" + form.appLinkName + "_" + form.appOwner + "_" + form.componentLinkName + "_" + subForm!!.componentLinkName,
                            valuestoInsertSubform,
                            recID + ""
                        )
                    }
                    // The parent's column gets the row IDs joined by commas, e.g. rows 1000 and
                    // 1001 give "1000,1001"; with no entries it is empty.
                    var linkNameList = StringBuffer()

                    for (i in 0 until subformRecIDList.size) {
                        linkNameList.append(subformRecIDList.get(i))

                        if (i != subformRecIDList.size - 1) {
                            linkNameList.append(",")
                        }
                    }


                    valuestoInsert.put(field.fieldName, linkNameList.toString())
                } else if (field.type == ZCFieldType.URL) {
                    var zcrvnUrl = zcrvn as UrlRecordValue
                    valuestoInsert.put(field.fieldName, zcrvnUrl.urlValueForSubmit)
                } else if (ZCFieldType.AUDIO == field.type) {
                    var mField = zcrvn as FileRecordValue
                    // A non-empty path that was not newly selected adds no key, so the column is
                    // left out; an empty path blanks it. A missing name falls back to "audio" plus
                    // milliseconds plus ".mp3".
                    if (mField.filePath.length > 0) {
                        if (mField.isFileSelected) {
                            var fileNameBL = mField.fileName
                            if (fileNameBL == null || fileNameBL == "") {
                                fileNameBL = "audio" + System.currentTimeMillis() + ".mp3"
                            }
                            valuestoInsert.put(field.fieldName, mField.filePath+"@zcfp@"+fileNameBL)
                        }
                    } else {
                        valuestoInsert.put(field.fieldName, "")
                    }
                } else if (ZCFieldType.VIDEO == field.type) {
                    var mField = zcrvn as FileRecordValue
                    // Follows the same rules as audio, with the fallback name "video" plus
                    // milliseconds plus ".mp4".
                    if (mField.filePath.length > 0) {
                        if (mField.isFileSelected) {
                            var fileNameBL = mField.fileName
                            if (fileNameBL == null || fileNameBL == "") {
                                fileNameBL = "video" + System.currentTimeMillis() + ".mp4"
                            }
                            valuestoInsert.put(field.fieldName, mField.filePath+"@zcfp@"+fileNameBL)
                        }
                    } else {
                        valuestoInsert.put(field.fieldName, "")
                    }
                } else if (field.type == ZCFieldType.NAME) {
                    var mField = zcrvn as NameRecordValue
                    // The name parts go into a JSON object under fixed keys; a JSONException is
                    // ignored, which keeps whatever was added before it.
                    val objData = JSONObject()

                    try {
                        objData.put("Prefix", (zcrvn as NameRecordValue).prefix)
                        objData.put("First_Name", (zcrvn as NameRecordValue).firstName)
                        objData.put("Last_Name", (zcrvn as NameRecordValue).lastName)
                        objData.put("Suffix", (zcrvn as NameRecordValue).suffix)
                    } catch (e: JSONException) {
                    }

                    valuestoInsert.put(field.fieldName, objData.toString())
                } else if (field.type == ZCFieldType.ADDRESS) {
                    var mField = zcrvn as AddressRecordValue
                    // Address parts are stored as a JSON object. LatLong is added only when
                    // latitude or longitude is non-empty, written as "latitude, longitude" with a
                    // comma and space, e.g. "12.5, 77.6".
                    val objData = JSONObject()

                    try {
                        objData.put(
                                "Address_Line_1",
                                (zcrvn as AddressRecordValue).addressLine1
                        )
                        objData.put(
                                "Address_Line_2",
                                (zcrvn as AddressRecordValue).addressLine2
                        )
                        objData.put("City", (zcrvn as AddressRecordValue).districtCity)
                        objData.put("State", (zcrvn as AddressRecordValue).stateProvince)
                        objData.put("PostalCode", (zcrvn as AddressRecordValue).postalCode)
                        objData.put("Country", (zcrvn as AddressRecordValue).country)
                        if (((zcrvn as AddressRecordValue).latitude.length > 0) || ((zcrvn as AddressRecordValue).longitude.length > 0))
                            objData.put(
                                    "LatLong",
                                    (zcrvn as AddressRecordValue).latitude + ", " + (zcrvn as AddressRecordValue).longitude
                            )
                    } catch (e: JSONException) {
                    }

                    valuestoInsert.put(field.fieldName, objData.toString())
                } else if (field.type == ZCFieldType.PHONE_NUMBER) {
                    var mField = zcrvn as PhoneNumberRecordValue
                    valuestoInsert.put(field.fieldName, mField.fieldValue)
                } else if (field.type == ZCFieldType.FORMULA || field.type == ZCFieldType.NOTES || field.type == ZCFieldType.SECTION) {
                    // Only text record values are stored for these types; a value of any other
                    // class adds no key.
                    if (zcrvn is TextRecordValue) {
                        val mField = zcrvn as TextRecordValue
                        valuestoInsert.put(field.fieldName, mField.fieldValue)
                    }
                } else {
                    // Every remaining type is stored from TextRecordValue.fieldValue; values of
                    // other classes are skipped.
                    if (zcrvn is TextRecordValue) {
                        val mField = zcrvn as TextRecordValue
                        valuestoInsert.put(field.fieldName, mField.fieldValue)
                    }
                }
            }
            return valuestoInsert
        }

        /**
         * Thin wrapper; the result comes entirely from the form's own
         * getDependentFieldsValuesAsParams.
         */
        fun getDependentFieldsOfLookupField(zcForm : ZCForm, field: ZCField?): List<BasicNameValuePair> {

            return zcForm.getDependentFieldsValuesAsParams(field)

        }

        /**
         * Same as the three-argument overload with skipRecordParams false, so record ID parameters
         * are included wherever the form type adds them.
         */
        fun getRelatedParamsForFormV2(zcForm: ZCForm, field: ZCField?): ArrayList<BasicNameValuePair> {
            return getRelatedParamsForFormV2(zcForm, field, false)
        }

        /**
         * Builds the request parameters for a lookup field in three parts. The first part
         * describes the child field and the form it sits in. The second describes the chain of
         * lookup fields back to the outermost form. The third describes how that outermost form is
         * opened. With a null field only the third part is built, from zcForm itself.
         * skipRecordParams drops the record ID and view link name for formType 3 without a base
         * lookup field and for formType 8.
         */
        fun getRelatedParamsForFormV2(zcForm: ZCForm, field: ZCField?,skipRecordParams : Boolean): ArrayList<BasicNameValuePair> {
            var baseForm: ZCForm? = zcForm
            val params = ArrayList<BasicNameValuePair>()

            if (field != null) {
                // For a field inside a subform, the child parameters describe the subform field
                // and the form holding it, and the field's own name goes in childSubformField.
                // Here childAppLinkName is that form's appLinkName, not the environment variant.
                if (field.baseForm!!.baseSubFormField != null) {
                    params.add(BasicNameValuePair("childSubformField", field.fieldName))
                    params.add(
                            BasicNameValuePair(
                                    "childFieldLabelName",
                                    field.baseForm!!.baseSubFormField!!.fieldName
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "childFormLinkName",
                                    field.baseForm!!.baseSubFormField!!.baseForm!!.componentLinkName
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "childAppLinkName",
                                    field.baseForm!!.baseSubFormField!!.baseForm!!.appLinkName
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "childFormAccessType",
                                    field.baseForm!!.baseSubFormField!!.baseForm!!.formType.toString()
                            )
                    )
                } else {
                    // For a field on a main form, the app link name with environment is preferred
                    // whenever it is non-null.
                    params.add(BasicNameValuePair("childFieldLabelName", field.fieldName))
                    params.add(
                            BasicNameValuePair(
                                    "childFormLinkName",
                                    field.baseForm!!.componentLinkName
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "childAppLinkName",
                                    if (field.baseForm!!.zcApp.appLinkNameWithEnvironment != null) {
                                        field.baseForm!!.zcApp.appLinkNameWithEnvironment
                                    } else {
                                        field.baseForm!!.zcApp.appLinkName
                                    }
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "childFormAccessType",
                                    field.baseForm!!.formType.toString()
                            )
                    )
                }
                // Walks up the chain of lookup fields, one entry per level
                val lookUpList = ArrayList<ArrayList<String?>>()
                // Each level records the app name, a label field name, a form link name and the
                // field name. After the loop, baseForm is the outermost form, the one whose
                // baseLookupField is null.
                var currentField: ZCField? = field
                baseForm = null

                while (currentField != null) {
                    val strList = ArrayList<String?>()
                    baseForm = currentField.baseForm!!
                    strList.add(
                            (if (baseForm.zcApp.appLinkNameWithEnvironment != null) {
                                baseForm.zcApp.appLinkNameWithEnvironment
                            } else {
                                baseForm.zcApp.appLinkName
                            })!!
                    )
                    // For a field inside a subform, the label and form entries name the subform
                    // field and its parent form, while the last entry still names the field
                    // itself.
                    if (baseForm.baseSubFormField != null) {
                        strList.add(baseForm.baseSubFormField!!.fieldName)
                        strList.add(baseForm.baseSubFormField!!.baseForm!!.componentLinkName)
                    } else {
                        strList.add(currentField.fieldName)
                        strList.add(currentField.baseForm!!.componentLinkName)
                    }
                    strList.add(currentField.fieldName)
                    lookUpList.add(strList)
                    currentField = baseForm.baseLookupField
                }

                if (lookUpList.size > 0) {
                    params.add(BasicNameValuePair("zc_lookupCount", lookUpList.size.toString() + ""))
                    // Levels are numbered from the outermost down: with two levels, the passed
                    // field gets suffix _2 and the lookup field above it gets _1. From each entry
                    // list, position 0 feeds childappname, 2 feeds childformname, 1 feeds
                    // childlabelname and 3 feeds childsubformfield.
                    for (index in lookUpList.indices) {
                        val strArray = lookUpList[index]
                        params.add(
                                BasicNameValuePair(
                                        "zc_childappname_" + (lookUpList.size - index),
                                        strArray[0] + ""
                                )
                        )
                        params.add(
                                BasicNameValuePair(
                                        "zc_childformname_" + (lookUpList.size - index),
                                        strArray[2] + ""
                                )
                        )
                        params.add(
                                BasicNameValuePair(
                                        "zc_childlabelname_" + (lookUpList.size - index),
                                        strArray[1] + ""
                                )
                        )
                        params.add(
                                BasicNameValuePair(
                                        "zc_childsubformfield_" + (lookUpList.size - index),
                                        strArray[3] + ""
                                )
                        )
                    }
                }
            }
            // When the outermost form belongs to a subform, the parameters describe the form
            // containing that subform instead.
            if (baseForm!!.baseSubFormField != null) {
                baseForm = baseForm.baseSubFormField!!.baseForm
            }
            if (baseForm != null) {
                params.add(BasicNameValuePair("baseAccessType", baseForm.formType.toString() + ""))
            }
            // formType 2 sends recType and viewLinkName. formType 3 sends recType "1" with
            // viewLinkName when zcForm itself (not the outermost form) has a base lookup field.
            // Otherwise it sends recType 3 and, unless skipped, viewLinkName and recordLinkID,
            // which needs a non-null viewForEditRecordID. formType 4 sends only viewLinkName, and
            // any other type goes to addBlueprintRelatedParams.
            if (baseForm!!.formType == 2) {
                params.add(BasicNameValuePair("recType", baseForm.formType.toString() + ""))
                params.add(BasicNameValuePair("viewLinkName", baseForm.viewLinkName))
            } else if (baseForm.formType == 3) {
                if (zcForm.baseLookupField != null) {
                    params.add(BasicNameValuePair("viewLinkName", baseForm.viewLinkName))
                    params.add(BasicNameValuePair("recType", "1"))
                } else {
                    params.add(BasicNameValuePair("recType", baseForm.formType.toString() + ""))
                    if(!skipRecordParams) {
                        params.add(BasicNameValuePair("viewLinkName", baseForm.viewLinkName))
                        params.add(
                                BasicNameValuePair(
                                        "recordLinkID",
                                        baseForm.viewForEditRecordID!!.toString() + ""
                                )
                        )
                    }
                }
            } else if (baseForm.formType == 4) {
                params.add(BasicNameValuePair("viewLinkName", baseForm.viewLinkName))
            }else{
                params.addAll(addBlueprintRelatedParams(baseForm, skipRecordParams))
            }
            return params
        }

        /**
         * Returns blueprint parameters only for formType 7 and 8, and an empty list for any other
         * type. Type 7 always sends ID from blueprintRecordID and the blueprint view link name,
         * ignoring skipRecordParams. Type 8 takes ID and view link name from the edit record and
         * drops both when skipRecordParams is true. The ID source must be non-null wherever it is
         * read.
         */
        fun addBlueprintRelatedParams(baseForm: ZCForm,skipRecordParams: Boolean = false): ArrayList<BasicNameValuePair> {
            var params = ArrayList<BasicNameValuePair>()

            if (baseForm.formType == 7) {
                params.add(
                        BasicNameValuePair(
                                "blueprint_link_name",
                                baseForm.blueprintLinkName
                        )
                )
                params.add(
                        BasicNameValuePair(
                                "transition_link_name",
                                baseForm.blueprintTransitionLinkName
                        )
                )
                params.add(
                        BasicNameValuePair(
                                "ID",
                                baseForm.blueprintRecordID!!.toString() + ""
                        )
                )
                params.add(
                        BasicNameValuePair(
                                "viewLinkName",
                                baseForm.blueprintViewLinkName
                        )
                )
            } else if (baseForm?.formType == 8) {
                params.add(
                        BasicNameValuePair(
                                "blueprint_link_name",
                                baseForm.blueprintLinkName
                        )
                )
                params.add(
                        BasicNameValuePair(
                                "transition_link_name",
                                baseForm.blueprintTransitionLinkName
                        )
                )
                if(!skipRecordParams){
                    params.add(
                            BasicNameValuePair(
                                    "ID",
                                    baseForm.viewForEditRecordID!!.toString() + ""
                            )
                    )
                    params.add(
                            BasicNameValuePair(
                                    "viewLinkName",
                                    baseForm.viewLinkName
                            )
                    )
                }
            }
            return params
        }

        /**
         * Picks the endpoint and HTTP method from action: "add" posts to the submit URL, "update"
         * patches one record by id, and "bulkedit" patches the bulk edit URL. Any other action
         * sends nothing and returns an empty string. baseForm must be non-null for all three
         * actions, and the feedback-form flag affects only adds. The result is the string
         * NetworkUtil returns.
         */
        suspend fun postJsonStringV2(
                appOwner: String?,
                appLinkName: String?,
                json: String?,
                action: String?,
                params: List<BasicNameValuePair>?,
                baseForm: ZCForm?,
                id: String,
                viewLinkname: String?,
                isOfflineSubmit: Boolean,
                obds : OfflineEntriesDBStats?
        ): String {
            var returnJson = ""
            var feedBackForm =  baseForm != null && baseForm.isFeedbackForm()
            if (action == "add") {
                // Inside each branch the local params holds the built request and shadows the
                // argument, which is only handed to the URL builder.
                val params  = FormAPI.V2.submitRecordURL(appOwner,appLinkName,baseForm!!.componentLinkName,feedBackForm,params,baseForm.zcApp,isOfflineSubmit,obds)
                returnJson = NetworkUtil.postURLUsingPostMethod(params,"Submit Form",json,feedBackForm)
            } else if (action == "update") {
                val params  = FormAPI.V2.editRecordURL(appOwner,appLinkName,viewLinkname,id,params,baseForm!!.zcApp)
                returnJson = NetworkUtil.postURLUsingPatchMethod(params,"Update Form",json)
            } else if (action == "bulkedit") {
                val params  = FormAPI.V2.bulkEditRecordURL(appOwner,appLinkName,viewLinkname,params,baseForm!!.zcApp)
                returnJson = NetworkUtil.postURLUsingPatchMethod(params,"Update Form",json)
            }
            return returnJson
        }

        /**
         * The body always carries a result object with tasks and message set to the string "true".
         * More than one ID deletes by criteria in the body against the report URL, while exactly
         * one ID goes into the URL instead. An empty list reaches selectedItems[0] and throws
         * IndexOutOfBoundsException.
         */
        suspend fun performDeleteRecords(zcReport: ZCReport, selectedItems: List<String>): Any? {

            val jsonObject = JSONObject()
            val resultObject = JSONObject()
            resultObject.put("tasks", "true")
            resultObject.put("message", "true")
            jsonObject.put("result", resultObject)

            if (selectedItems.size > 1) {

                var delelteparams = ReportAPI.V2.getDeleteRecordURLV2(zcReport.zcApp,zcReport.componentLinkName,null)

                // IDs are OR-ed together in one criteria string, e.g. 5 and 7 give "(ID == 5 || ID
                // == 7)"; each ID is inserted as given, without quotes.
                var criteria = StringBuffer()
                criteria.append("(")
                for (i in 0 until selectedItems.size) {
                    if (i != 0) {
                        criteria.append(" || ")
                    }
                    criteria.append("ID == " + selectedItems[i])
                }
                criteria.append(")")

                jsonObject.put("criteria", criteria.toString())
                val bulkDeleteJson = jsonObject.toString()

                val response = NetworkUtil.postURLUsingDeleteMethod(delelteparams,"Records Delete API",bulkDeleteJson)
                return  JSONParserNew.parseDeleteRecordsResponseForMultipleRecords(response, zcReport.zcApp)
            } else {

                var delelteparams = ReportAPI.V2.getDeleteRecordURLV2(zcReport.zcApp,zcReport.componentLinkName,selectedItems[0].toString())

                val json = jsonObject.toString()
                val response = NetworkUtil.postURLUsingDeleteMethod(delelteparams,"Records Delete API",json)
                return JSONParserNew.parseDeleteRecordsResponseForSingleRecord(response, zcReport.zcApp)
            }
        }

        /**
         * The IDs are quoted inside a data object, e.g. IDs 5 and 7 give { "data": {"ID":["5",
         * "7"]}}, and the parsed response is returned.
         */
        suspend fun performDuplicateRecords(zcReport: ZCReport, ids: List<String?>): Any? {

            var params  = ReportAPI.V2.getDuplicateRecordURLV2(zcReport.zcApp,zcReport.componentLinkName)
            var data = "{ \"data\": {\"ID\":[" + ids?.joinToString(separator = "\", \"", prefix = "\"", postfix = "\"") + "]}}"
            val response = NetworkUtil.postURLUsingPostMethod(params,"Duplicate Records API",data)
            return JSONParserNew.parseDuplicateRecordsResponse(response, zcReport.zcApp)

        }

        /**
         * Runs the named custom action on the given records, with the body built exactly as for
         * duplication.
         */
        suspend fun executeCustomAction(zcReport: ZCReport,customActionLinkName : String, ids: List<String?>): Any? {

            var params = ReportAPI.V2.getCustomActionExecuteURLV2(zcReport.zcApp,zcReport.componentLinkName,customActionLinkName)
            var data = "{ \"data\": {\"ID\":[" +ids?.joinToString(separator = "\", \"", prefix = "\"", postfix = "\"")+"]}}"
            val response = NetworkUtil.postURLUsingPostMethod(params,"CustomAction Execution API",data)
            return JSONParserNew.parseCustomActionResponse(response, zcReport.zcApp)

        }

        /**
         * Fetches blueprint details for one record with GET. When the parser returns null, it
         * throws a ZCException with the localized an_error_has_occured message and code 2. Callers
         * therefore get either a non-null result or an exception.
         */
        suspend fun getBlueprintInfo(zcReport: ZCReport, recordId: String): ZCBlueprintInfo? {

            val params = ReportAPI.V2.getBlueprintInfoURL(zcReport.zcApp, zcReport.componentLinkName, recordId)
              val response = NetworkUtil.postURLUsingGETMethod(params, "Blueprint Info API")
            val blueprintInfo = JSONParserNew.parseBlueprintInfoResponse(response)
            if(blueprintInfo == null){
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Blueprint Info is null")
            }else{
                return blueprintInfo
            }
        }
    }
}
