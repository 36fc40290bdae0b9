/*
 * Reads saved draft responses from the server: one call fills a form's fields from a single draft,
 * and another builds preview summaries for a list of drafts. parseSingleDraft checks the response
 * code, then passes each draft entry whose key names a form field to parseDraftValue.
 * parseDraftValue rebuilds subform rows, or hands a plain field to parseAndSetDraftValue, which
 * branches on field type to write the field's record value and its hidden and disabled flags.
 * Choice lookups go through parseModifiedChoices and getChoiceForKey. Most JSON errors are printed
 * and swallowed, while a non-success response code is thrown as ZCException.
 */
package com.zoho.creator.framework.utils.parser.components.form

import android.text.Html

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.form.DraftForPreview
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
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
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A stateless singleton, so its methods can be called from any caller without setup; all results
 * are written into the ZCForm, ZCField and record value objects passed in, or returned as new
 * lists.
 */
object DraftParser {
    /**
     * Fills zcForm in place from a single-draft response; returns nothing. A response code other
     * than 3000 throws ZCException, which the JSONException catch below does not stop, so callers
     * must handle it. Malformed JSON is printed and leaves the form as far as it had been filled.
     */
    suspend fun parseSingleDraft(response: String, zcForm: ZCForm) {
        try {
            val jsonObject = JSONObject(response)
            val code: Int = jsonObject.optInt("code")
            if (code != 3000) {
                // The localized fallback message is used only when the error body has neither
                // "description" nor "message"; "description" wins when both are present.
                var descriptionVal = ZOHOCreator.resourceString.getString("an_error_has_occured")
                if (jsonObject.has("description")) {
                    descriptionVal = jsonObject.optString("description")
                } else if (jsonObject.has("message")) {
                    descriptionVal = jsonObject.optString("message")
                }
                throw ZCException(descriptionVal, 5, "Error code: $code")
            }
            // A success response without a "draft" object is a no-op, and in that case
            // mapIDtoCrmField is not called.
            val draftObject = jsonObject.optJSONObject("draft") ?: return
            val keys = draftObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws if any draft entry is not an object, which aborts the loop
                // for all later keys through the outer catch.
                val draftValue = draftObject.getJSONObject(key)
                val field = zcForm.getField(key)
                // Draft keys that match no field on the form are skipped silently.
                if (field != null) {
                    parseDraftValue(draftValue, field)
                }
            }
            // Runs only after every draft field has been written, so it sees the fully filled
            // form.
            FormParser.mapIDtoCrmField(zcForm)
        } catch (je: JSONException) {
            je.printStackTrace();
        }
    }

    /**
     * Routes one draft entry to its field. SUB_FORM fields are rebuilt row by row from "rows";
     * every other type goes straight to parseAndSetDraftValue with the field's own record value.
     */
    private suspend fun parseDraftValue(draftValue: JSONObject, field: ZCField) {
        try {
            if (field.type == ZCFieldType.SUB_FORM) {

                val zcRecordForms = ArrayList<ZCRecordForm>()
                val subForm = field.subForm
                // A SUB_FORM field is expected to carry its subForm; the metadata field list fixes
                // the column order of every rebuilt row.
                val metaFields = subForm!!.fields

                // Field-level flags for the whole subform are taken from the draft; a missing key
                // reads as false.
                field.isHidden = draftValue.optBoolean("is_hidden")
                field.isDisabled = draftValue.optBoolean("is_disabled")

                val rows = draftValue.optJSONArray("rows")
                var i = 0
                // A missing "rows" array gives zero rows, so the subform ends up with all its
                // entries removed and none added.
                val size = if (rows == null) 0 else rows.length()
                while (i < size) {
                    val valueObj = rows!!.optJSONObject(i)
                    val fieldNames = valueObj.keys()
                    val actualFields = ArrayList<ZCRecordValueNew>()
                    while (fieldNames.hasNext()) {
                        val fieldName = fieldNames.next()
                        // Row entries that are not JSON objects, or that name no field of the
                        // subform, are dropped from the row.
                        val fieldValue = valueObj.optJSONObject(fieldName) ?: continue
                        // This local shadows the outer subform field for the rest of the row loop.
                        val field = subForm.getField(fieldName) ?: continue
                        // Each row value comes from newRecordValue of the subform field's record
                        // value and is filled by parseAndSetDraftValue before it is collected.
                        val recordValueNew = field.recordValueNew!!
                        val newValue = recordValueNew.newRecordValue
                        parseAndSetDraftValue(fieldValue, newValue)
                        actualFields.add(newValue)
                    }
                    // Reorders the parsed values into metadata order and fills gaps. Example:
                    // metadata fields [A, B, C] and a draft row holding C and A give [A, B, C],
                    // where B is a default value from its metadata field.
                    val finalFields = ArrayList<ZCRecordValueNew>()
                    for (metaField in metaFields) {
                        val metaFieldName = metaField.fieldName
                        var found = false
                        for (valueNew in actualFields) {
                            val actualField = valueNew.field
                            if (actualField.fieldName == metaFieldName) {
                                var finalValue = valueNew
                                // For external fields outside the "users" module, a sibling value
                                // named fieldName + "_ID" (for example "Account" and "Account_ID")
                                // decides the final value; without such a sibling the parsed value
                                // is kept.
                                if (valueNew.field.type == ZCFieldType.EXTERNAL_FIELD) {
                                    if (!valueNew.field.moduleType.equals("users", true)) {
                                        for (recordValue in actualFields) {
                                            if (recordValue.field.fieldName == valueNew.field.fieldName + "_ID") {
                                                // the matching "_ID" value decides the external field's choice
                                                finalValue = FormParser.mapIDtoCrmField(valueNew.field, valueNew as SingleChoiceRecordValue, recordValue as TextRecordValue)
                                                break
                                            }
                                        }
                                    }
                                }
                                finalFields.add(finalValue)
                                found = true
                                // Only the first parsed value with a matching field name is used
                                // for each metadata field.
                                break
                            }
                        }
                        if (!found) {
                            finalFields.add(metaField.recordValueNew!!.newRecordValue)
                        }
                    }
                    // Every rebuilt row gets the record ID "-1".
                    val rowNew = ZCRecordForm("-1", finalFields)
                    zcRecordForms.add(rowNew)
                    i++
                }
                // Existing entries are removed first so the draft rows replace, rather than add
                // to, whatever the subform held.
                field.removeAllSubFormEntries()
                for (form in zcRecordForms) {
                    field.addSubFormEntry(form)
                }
            } else {
                // Non-subform fields are expected to carry a record value; it is filled in place.
                val recordValueNew = (field.recordValueNew)!!
                parseAndSetDraftValue(draftValue, recordValueNew)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes one draft entry into recordValue according to its field type, then sets the hidden
     * and disabled flags. A JSONException anywhere in the type branch jumps to the catch at the
     * end and skips the flag updates, so, for example, an unparsable name or address leaves the
     * field's previous flags in place.
     */
    private suspend fun parseAndSetDraftValue(draftValue: JSONObject, recordValue: ZCRecordValueNew) {
        try {
            val field = recordValue.field
            if (ZCFieldType.isChoiceField(field.type)) {
                // newChoices gathers draft values not found among known choices; modifiedChoices
                // are those the draft sent under "modified_choices"; advancedChoices is the lookup
                // pool of metadata choices followed by modified ones.
                val newChoices = ArrayList<ZCChoice>()
                var modifiedChoices = ArrayList<ZCChoice>()
                val advancedChoices = ArrayList<ZCChoice>()
                advancedChoices.addAll(field.metaChoices)
                val choicesArray = draftValue.optJSONArray("modified_choices")
                if (choicesArray != null) {
                    // A modified choice missing "id" or "text" throws here and abandons the whole
                    // field.
                    modifiedChoices = parseModifiedChoices(choicesArray)
                    advancedChoices.addAll(modifiedChoices)
                }

                if (ZCFieldType.isSingleChoiceField(field.type)) {
                    (recordValue as SingleChoiceRecordValue).resetValues()
                    var choice: ZCChoice? = null
                    var otherChoice: String? = null
                    // Lookup, users, integration and external fields store the selected record
                    // itself in "field_value", either as a JSON string or as an object.
                    if (field.isLookup || field.type == ZCFieldType.USERS || field.type == ZCFieldType.INTEGRATION || field.type == ZCFieldType.EXTERNAL_FIELD) {
                        val lookupStr = draftValue.get("field_value")
                        val choiceObj: JSONObject
                        if (lookupStr is String) {
                            choiceObj = try {
                                JSONObject(lookupStr)
                            } catch (e: JSONException) {
                                // An unparsable string becomes an empty object, so the resulting
                                // choice has empty id and text rather than failing the field.
                                JSONObject()
                            }

                        } else {
                            choiceObj = lookupStr as JSONObject
                        }
                        // In the "users" module the label is read from "UserName"; every other
                        // module uses "text".
                        choice = if (field.moduleType.equals("users", true)) {
                            ZCChoice(choiceObj.optString("id"), choiceObj.optString("UserName"))
                        } else {
                            ZCChoice(choiceObj.optString("id"), choiceObj.optString("text"))
                        }
                    } else {
                        val strChoice = draftValue.optString("field_value")
                        // Plain choice fields store only the key. Since metadata choices come
                        // before modified ones in the pool, a metadata choice wins when both share
                        // a key.
                        choice = getChoiceForKey(strChoice, advancedChoices)
                        // An empty value leaves the field unselected after the reset. An unknown
                        // non-empty value becomes the "other" choice with the raw text kept in
                        // otherChoiceValue when the field allows it; otherwise it becomes a new
                        // choice whose key and label are both the raw text.
                        if (choice == null && strChoice.length > 0) {
                            if (field.isAllowOtherChoice) {
                                otherChoice = strChoice
                                choice = ZCChoice(ChoiceRecordValue.allowOtherChoiceKey, ZOHOCreator.resourceString.getString("other_choice"))
                            } else {
                                choice = ZCChoice(strChoice, strChoice)
                                newChoices.add(choice)
                            }
                        }
                    }
                    // When no choice was found the value stays as reset, and otherChoiceValue is
                    // still overwritten, with null unless the "other" path was taken.
                    if (choice != null) {
                        val fieldValue = SingleChoiceFieldValue(choice)
                        (recordValue as SingleChoiceRecordValue).initialize(fieldValue)
                    }
                    (recordValue as SingleChoiceRecordValue).otherChoiceValue = otherChoice
                } else if (ZCFieldType.isMultiChoiceField(field.type)) {
                    (recordValue as MultiChoiceRecordValue).resetValues()
                    val choices = ArrayList<ZCChoice>()
                    // For lookup and multi-user fields, "field_value" is a JSON array of objects
                    // with "id" and "text"; a string that does not parse as an array leaves the
                    // selection empty without any log.
                    if (field.isLookup || field.type == ZCFieldType.USERS_MULTISELECT) {
                        val strChoices = draftValue.optString("field_value")
                        try {
                            val choicesArr = JSONArray(strChoices)
                            val size = choicesArr.length()
                            for (i in 0 until size) {
                                val strChoice = choicesArr.optJSONObject(i)
                                val id = strChoice.optString("id")
                                val text = strChoice.optString("text")
                                val choice = ZCChoice(id, text)
                                choices.add(choice)
                            }
                        } catch (e: JSONException) {

                        }
                    } else {
                        // Plain multi-choice values are an array of keys; unknown keys become new
                        // choices labelled with the key itself, so none of the selected values is
                        // dropped.
                        val strChoices = draftValue.optString("field_value")
                        try {
                            val choicesArr = JSONArray(strChoices)
                            val size = choicesArr.length()
                            for (i in 0 until size) {
                                val strChoice = choicesArr.optString(i)
                                var choice = getChoiceForKey(strChoice, advancedChoices)
                                if (choice == null) {
                                    choice = ZCChoice(strChoice, strChoice)
                                    newChoices.add(choice)
                                }
                                choices.add(choice)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    val fieldValue = MultiChoiceFieldValue(choices)
                    (recordValue as MultiChoiceRecordValue).initialize(fieldValue)
                }
                (recordValue as ChoiceRecordValue<*>).isAllowotherchoice = field.isAllowOtherChoice
                (recordValue as ChoiceRecordValue<*>).isChoicesCleared = draftValue.optBoolean("clear_existing_choices")
                (recordValue as ChoiceRecordValue<*>).isLastReachedForChoices = (recordValue as ChoiceRecordValue<*>).isChoicesCleared
                (recordValue as ChoiceRecordValue<*>).isSaturated = (recordValue as ChoiceRecordValue<*>).isChoicesCleared
                (recordValue as ChoiceRecordValue<*>).modifiedChoices = modifiedChoices
                (recordValue as ChoiceRecordValue<*>).optionsDigest = field.optionsDigestFromMeta
                (recordValue as ChoiceRecordValue<*>).isSaturatedInMeta = field.isSaturatedInMeta

                // Builds the list passed to addChoices. Example: metadata [a, b], modified [c],
                // new [x], not cleared, "other" allowed gives [a, b, c, x, other]; when cleared it
                // gives [c, x, other]. No duplicate keys are removed.
                val finalChoices = ArrayList<ZCChoice>()
                if (!(recordValue as ChoiceRecordValue<*>).isChoicesCleared) {
                    // Only when choices are not cleared are the modified choices also queued in
                    // choicesToAppend.
                    finalChoices.addAll(field.metaChoices)
                    (recordValue as ChoiceRecordValue<*>).choicesToAppend.addAll(modifiedChoices)
                }
                finalChoices.addAll(modifiedChoices)
                finalChoices.addAll(newChoices)
                // The "other" entry is added only when at least one real choice is listed.
                if (!finalChoices.isEmpty()) {
                    if ((recordValue as ChoiceRecordValue<*>).isAllowotherchoice) {
                        finalChoices.add(ZCChoice(ChoiceRecordValue.allowOtherChoiceKey, ZOHOCreator.resourceString.getString("other_choice")))
                    }
                }

                // For non-lookup fields with an empty externalFieldType, an empty options digest
                // marks the choice list as complete, overriding the values copied above.
                if (!field.isLookup && field.externalFieldType == "") {
                    if ((recordValue as ChoiceRecordValue<*>).optionsDigest.length == 0) {
                        (recordValue as ChoiceRecordValue<*>).isLastReachedForChoices = true
                        (recordValue as ChoiceRecordValue<*>).isSaturated = true
                        (recordValue as ChoiceRecordValue<*>).isSaturatedInMeta = true
                    }
                }


                (recordValue as ChoiceRecordValue<*>).addChoices(finalChoices)
            } else if (field.type == ZCFieldType.NAME) {
                val strName = draftValue.optString("field_value")
                // "field_value" holds a JSON string keyed by the field's own label names; a part
                // missing from it reads as an empty string.
                val jsonObject = JSONObject(strName)
                val prefix = jsonObject.optString(field.prefixLabelName)
                val firstName = jsonObject.optString(field.firstNameLabelName)
                val lastName = jsonObject.optString(field.lastNameLabelName)
                val suffix = jsonObject.optString(field.suffixLabelName)
                val fieldValue = NameFieldValues(prefix, firstName, lastName, suffix)
                (recordValue as NameRecordValue).initialize(fieldValue)
            } else if (field.type == ZCFieldType.ADDRESS) {
                val addressStr = draftValue.optString("field_value")
                // Same layout as the name field, with eight parts including latitude and
                // longitude.
                val jsonObject = JSONObject(addressStr)
                val addressLine1 = jsonObject.optString(field.addressLine1LabelName)
                val addressLine2 = jsonObject.optString(field.addressLine2LabelName)
                val districtCity = jsonObject.optString(field.districtCityLabelName)
                val stateProvince = jsonObject.optString(field.stateProvinceLabelName)
                val postalCode = jsonObject.optString(field.postalCodeLabelName)
                val country = jsonObject.optString(field.countryLabelName)
                val latitude = jsonObject.optString(field.latitudeLabelName)
                val longitude = jsonObject.optString(field.longitudeLabelName)
                val fieldValue = AddressFieldValues(addressLine1, addressLine2, districtCity, stateProvince, postalCode, country, latitude, longitude)
                (recordValue as AddressRecordValue).initialize(fieldValue)
            } else if (field.type == ZCFieldType.URL) {
                val url = draftValue.optString("field_value")
                // Title and link name are read from the top level of the draft entry, not from
                // inside "field_value".
                val title = draftValue.optString("title")
                val linkName = draftValue.optString("link_name")
                val fieldValue = UrlFieldValue(url, title, linkName)
                (recordValue as UrlRecordValue).initialize(fieldValue)
            } else if (field.type == ZCFieldType.AR_FIELD) {
                val field_value = draftValue.optString("field_value")
                // "field_value" is a JSON string holding an optional "model" object and an
                // optional "annotation" array.
                val valueObj = JSONObject(field_value)
                var arModel: ARModel? = null
                val modelObj = valueObj.optJSONObject("model")
                if (modelObj != null) {
                    arModel = ARParser.parseARModel(modelObj)!!
                }
                val annotationArr = valueObj.optJSONArray("annotation")
                if (annotationArr != null) {
                    val annotations = ARParser.parseARModelAnnotations(annotationArr)
                    // Annotations are attached to the model parsed just above.
                    arModel!!.annotations = annotations
                }
                val choicesArray = draftValue.optJSONArray("modified_choices")
                var arSets: ArrayList<ARSet>? = null
                if (choicesArray != null) {
                    arSets = ArrayList(choicesArray.length())
                    for (j in 0 until choicesArray.length()) {
                        val arSetObj = choicesArray[j] as JSONObject
                        // An ar_set_type of 1 gives MARKER_SET and any other value, including a
                        // missing one, gives MARKERLESS_SET.
                        val arSet = ARSet(arSetObj.optString("ar_set_name", ""), if (arSetObj.optInt("ar_set_type") == 1) ARSet.Type.MARKER_SET else ARSet.Type.MARKERLESS_SET, arSetObj.optString("ar_set_id"))
                        val arModelArray = arSetObj.optJSONArray("ar_models")
                        if (arModelArray != null) {
                            for (i in 0 until arModelArray.length()) {
                                val model = ARParser.parseARModel(arModelArray[i] as JSONObject)
                                // Models that ARParser returns as null are left out of the set.
                                if (model != null) arSet.models.add(model)
                            }
                        }
                        arSets.add(arSet)
                    }
                }
                (recordValue as ARRecordValue).resetValues()
                (recordValue as ARRecordValue).initialize(arModel)
                (recordValue as ARRecordValue).isChoicesCleared = draftValue.optBoolean("clear_existing_choices")
                // AR sets from "modified_choices" are both stored as the modified sets and
                // appended; when the key is absent neither happens.
                if (arSets != null) {
                    (recordValue as ARRecordValue).modifieldARSets = arSets
                    (recordValue as ARRecordValue).appendARSets(arSets)
                }
            } else if (ZCFieldType.isMediaFieldMultiFile(field.type)) {
                (recordValue as MultiFileRecordValue).clearValues()
                val strFiles = draftValue.optString("field_value")
                try {
                    // First tries an array of objects naming files by "docName" or "doc_name",
                    // each given a fresh unique ID; objects with neither key are skipped.
                    val multiFiles = JSONArray(strFiles)
                    for (i in 0 until multiFiles.length()) {
                        // An element that is not an object throws here, which moves parsing to the
                        // fallback below.
                        val fileObj = multiFiles.getJSONObject(i)
                        if (fileObj != null) {
                            if (fileObj.has("docName")) {
                                val uniqueId = ZOHOCreatorFormUtil.generateUniqueID()
                                val model = MultiFileValueModel(uniqueId, field.type)
                                val docName = fileObj.optString("docName")
                                model.fileValueString = docName
                                (recordValue as MultiFileRecordValue).addFileValue(model)
                            } else if (fileObj.has("doc_name")) {
                                val uniqueId = ZOHOCreatorFormUtil.generateUniqueID()
                                val model = MultiFileValueModel(uniqueId, field.type)
                                val docName = fileObj.optString("doc_name")
                                model.fileValueString = docName
                                (recordValue as MultiFileRecordValue).addFileValue(model)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    try {
                        // Fallback: the array is read as plain strings, each stored as a file ID.
                        // If "field_value" is not an array at all, both attempts fail and the
                        // value stays cleared.
                        val multiFilesArr = JSONArray(strFiles)
                        for (i in 0 until multiFilesArr.length()) {
                            val docID = multiFilesArr.optString(i)
                            val uniqueId = ZOHOCreatorFormUtil.generateUniqueID()
                            val model = MultiFileValueModel(uniqueId, field.type)
                            model.fileValueID = docID
                            (recordValue as MultiFileRecordValue).addFileValue(model)
                        }
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }
                }
            } else if (ZCFieldType.isMediaFieldSingleFile(field.type)) {
                var strFiles = draftValue.optString("field_value")
                var stratusObj: JSONObject? = null
                try {
                    // A JSON object value yields the file name either from "docName" or from the
                    // first object of the array under "0". Example: {"0":[{"docName":"a.png"}]}
                    // gives "a.png".
                    stratusObj = JSONObject(strFiles)
                    val docName = if (stratusObj.has("docName"))
                        stratusObj.optString("docName")
                    else {
                        val fileNameArray = stratusObj.getJSONArray("0")
                        val fileObj = fileNameArray.getJSONObject(0)
                        fileObj.optString("docName")
                    }
                    // After this, strFiles holds the extracted name; when the catch runs it keeps
                    // the raw "field_value" and stratusObj is null.
                    strFiles = docName

                } catch (je: JSONException) {
                    // not a stratus object, keep the raw value
                    stratusObj = null
                }
                val image_type = draftValue.optString("image_type")
                (recordValue as FileRecordValue).clearValue()
                // An image_type of 2 stores the string as a file ID; an empty or other value
                // stores it as a file name string.
                if (image_type.length > 0 && Integer.parseInt(image_type) == 2) {
                    val fieldValue = FileFieldValue()
                    fieldValue.fileValueId = strFiles
                    (recordValue as FileRecordValue).initialize(fieldValue)
                } else {
                    val fieldValue = FileFieldValue()
                    fieldValue.fileValueString = strFiles
                    (recordValue as FileRecordValue).initialize(fieldValue)
                }
                (recordValue as FileRecordValue).isFileFromDraft = true
                (recordValue as FileRecordValue).stratusJSON = stratusObj
            } else if (field.type == ZCFieldType.PHONE_NUMBER) {
                val fieldValue = PhoneNumberFieldValue()
                // The dial code is always left empty and the whole stored value goes into
                // phoneNumber.
                fieldValue.dialCode = ""
                val phoneNumber = draftValue.optString("field_value")
                fieldValue.phoneNumber = phoneNumber
                (recordValue as PhoneNumberRecordValue).initialize(fieldValue)
            } else {
                // Other field types are written only when their record value is a TextRecordValue;
                // any other record value is left unchanged, though its flags below are still
                // updated.
                if (recordValue is TextRecordValue) {
                    val fieldValue = draftValue.optString("field_value")
                    recordValue.initialize(TextFieldValue(fieldValue))
                }
            }
            // Subform fields keep visibility per row on the record value, so one row's flags do
            // not affect other rows; other fields set the flags on the shared field.
            if (field.isSubformField) {
                (recordValue).setSubformFieldHiddenForRow(draftValue.optBoolean("is_hidden"))
                (recordValue).setSubformFieldDisabledForRow(draftValue.optBoolean("is_disabled"))
            } else {
                field.isHidden = draftValue.optBoolean("is_hidden")
                // For a SUB_FORM field, isDisabled changes only when the key is present; for other
                // types a missing key reads as false and enables the field.
                if (field.type == ZCFieldType.SUB_FORM) {
                    if (draftValue.has("is_disabled")) {
                        field.isDisabled = draftValue.optBoolean("is_disabled")
                    }
                } else {
                    field.isDisabled = draftValue.optBoolean("is_disabled")
                }

            }
        } catch (je: JSONException) {
            je.printStackTrace();
        }
    }


    /**
     * Reads "modified_choices" into choices in array order. getString throws when an entry lacks
     * "id" or "text", and that exception reaches the caller, which abandons the whole field.
     */
    @Throws(JSONException::class)
    private fun parseModifiedChoices(jsonArray: JSONArray): ArrayList<ZCChoice> {
        val choices = ArrayList<ZCChoice>()
        for (i in 0 until jsonArray.length()) {
            val jo = jsonArray.getJSONObject(i)
            if (jo != null) {
                val choiceID = jo.getString("id")
                val choiceName = jo.getString("text")
                val choice = ZCChoice(choiceID, choiceName)
                choices.add(choice)
            }
        }
        return choices
    }

    /**
     * Linear search returning the first choice whose key equals choiceKey exactly; a null list or
     * no match returns null.
     */
    private fun getChoiceForKey(choiceKey: String, choices: List<ZCChoice>?): ZCChoice? {
        if (choices != null) {
            for (choice in choices) {
                if (choiceKey == choice.key) {
                    return choice
                }
            }
        }
        return null
    }

    /**
     * Builds one DraftForPreview per entry of "drafts", using form, when given, to turn field
     * names into display names and choice keys into labels. A non-success code throws ZCException.
     * Malformed JSON stops parsing and returns the drafts read so far.
     */
    fun parsePreviewDrafts(response: String, form: ZCForm?): List<DraftForPreview> {
        val previews = ArrayList<DraftForPreview>()
        try {
            val jsonObject = JSONObject(response)
            val code: Int = jsonObject.optInt("code")
            if (code != 3000) {
                var descriptionVal = ZOHOCreator.resourceString.getString("an_error_has_occured")
                if (jsonObject.has("description")) {
                    descriptionVal = jsonObject.optString("description")
                } else if (jsonObject.has("message")) {
                    descriptionVal = jsonObject.optString("message")
                }
                throw ZCException(descriptionVal, 5, "Error code: $code")
            }
            val previewArray = jsonObject.optJSONArray("drafts")
            // A success response with no "drafts" array gives an empty list rather than an error.
            if (previewArray == null) {
                return previews
            }

            for (i in 0 until previewArray.length()) {
                val preview = DraftForPreview()
                val fieldNameValueMap = LinkedHashMap<String, String>()
                val previewObject = previewArray.getJSONObject(i)
                // "draft_id" and "modified_date" are required; if either is missing an exception
                // is thrown, this draft and all later ones are dropped, and the earlier ones are
                // returned.
                val draftID = previewObject.getLong("draft_id")
                val modifiedDate = previewObject.getString("modified_date")
                preview.draftID = draftID
                preview.modifiedDate = modifiedDate
                val content = previewObject.optJSONArray("content")
                if (content != null) {
                    for (j in 0 until content.length()) {
                        val fieldvalue = content.getJSONObject(j)
                        val keys = fieldvalue.keys()
                        while (keys.hasNext()) {
                            val fieldName = keys.next()
                            // Stored values may contain HTML, which is reduced to plain text
                            // before display.
                            var fieldValue = Html.fromHtml(fieldvalue.getString(fieldName)).toString()
                            var displayName = fieldName
                            // Without a form, or for an unknown field, the raw field name and
                            // value are shown.
                            if (form != null) {
                                val field = form.getField(fieldName)
                                if (field != null) {
                                    displayName = field.displayName
                                }
                                if (field != null && !field.isLookup) {
                                    if (ZCFieldType.isMultiChoiceField(field.type)) {
                                        try {
                                            // Non-lookup multi-choice values are JSON arrays of
                                            // keys, shown as their labels joined by ", ". If the
                                            // value is not an array, or any element fails to read,
                                            // the raw text is kept.
                                            val valuesArray = JSONArray(fieldValue)
                                            var choicesInString = ""
                                            var parsedAll = true
                                            val ln = valuesArray.length()
                                            for (k in 0 until ln) {
                                                try {
                                                    choicesInString = if (choicesInString.length == 0) {
                                                        field.getChoiceForKey(valuesArray.getString(k))
                                                    } else {
                                                        choicesInString + ", " + field.getChoiceForKey(valuesArray.getString(k))
                                                    }
                                                } catch (e: JSONException) {
                                                    // exception occurred so keep the raw value.
                                                    parsedAll = false
                                                    break
                                                }

                                            }
                                            if (parsedAll) {
                                                fieldValue = choicesInString
                                            }
                                        } catch (e: JSONException) {
                                            // exception occurred so ignore.

                                        }

                                    } else if (ZCFieldType.isSingleChoiceField(field.type)) {
                                        // Single-choice values are replaced with the result of the
                                        // field's own key lookup.
                                        fieldValue = field.getChoiceForKey(fieldValue)
                                    }
                                }
                            }
                            // Each entry is stored as display name, separator, value. Example:
                            // field "Status" shown as "Order Status" with value "Open" gives
                            // "Order Status@zc-sep@Open". A field name repeated across content
                            // objects keeps its first position in the map but the last value.
                            fieldNameValueMap[fieldName] = displayName + "@zc-sep@" + fieldValue
                        }
                    }
                    // displayValues is set only when the draft has a "content" array; otherwise it
                    // keeps the default from DraftForPreview.
                    preview.displayValues = fieldNameValueMap
                }
                previews.add(preview)
            }
        } catch (je: JSONException) {
            je.printStackTrace();
        }

        return previews
    }
}
