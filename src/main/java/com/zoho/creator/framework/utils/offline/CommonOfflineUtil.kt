/*
 * Turns a string saved for offline use back into a record value object for one form field,
 * choosing how to parse it by field type. getRecordValueForOfflineValue does the dispatch and
 * hands the parsed parts to the supplied RecordValueHelper, which builds the value returned by
 * every branch. Choice keys are resolved through getChoiceForKey, which scans the form's fields
 * and either matches a static choice or reads an offline lookup row by ID. Multi-choice strings in
 * the older ", " format go through doChoicesReworkForOldValues. Subform values are read row by row
 * from the record database and each cell is parsed by calling getRecordValueForOfflineValue again.
 */
package com.zoho.creator.framework.utils.offline

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own, but getChoiceForKey changes the loaded choices and loading flags on
 * lookup fields' record values as a side effect.
 */
object CommonOfflineUtil {

    /**
     * Branch order matters: multi-choice is tested before single choice, and IMAGE and SIGNATURE
     * fall past every earlier test into the final else. Null or empty input still yields a record
     * value, with empty strings, an empty list or a generic null value depending on the branch.
     */
    fun getRecordValueForOfflineValue(value: String?, zcForm: ZCForm, field: ZCField, recordValueHelper: RecordValueHelper): Any? {
        return when {
            ZCFieldType.isMultiChoiceField(field.type) -> {
                val values = mutableListOf<ZCChoice>()
                if (value != null && value.isNotEmpty()) {
                    // Keys are joined by "#@zc_comma@#"; trailing empty parts are dropped, so
                    // "a#@zc_comma@#b#@zc_comma@#" gives ["a", "b"].
                    val valueSegments = value.split("#@zc_comma@#".toRegex()).dropLastWhile { it.isEmpty() }
                    if (valueSegments.isNotEmpty()) {
                        for (segment in valueSegments) {
                            val choice = getChoiceForKey(zcForm, segment, field)
                            if (choice == null) {
                                // Old-format fallback, used only when no separator was found and
                                // the whole string holds ", ", e.g. "Red, Blue" with no choice
                                // keyed "Red, Blue"; the helper appends its matches straight into
                                // values.
                                if (valueSegments.size == 1 && value.contains(", ")) {
                                    doChoicesReworkForOldValues(0, field, values, value)
                                }
                            } else {
                                values.add(choice)
                            }
                        }
                    }
                }
                recordValueHelper.createRecordValue(field, values)
            }
            ZCFieldType.isSingleChoiceField(field.type) -> {
                var choice: ZCChoice? = null
                if (value != null && value.isNotEmpty()) {
                    choice = getChoiceForKey(zcForm, value, field)
                    // Only EXTERNAL_FIELD gets a second try, reading a "#split#" string whose
                    // first two parts become the ZCChoice arguments, e.g. "k#split#v" gives
                    // ZCChoice("k", "v"); further parts are ignored.
                    if (choice == null && field.type === ZCFieldType.EXTERNAL_FIELD) {
                        val choicesArray = value.split("#split#".toRegex()).dropLastWhile { it.isEmpty() }
                        // Uses the "#split#" value only when it has at least two parts; otherwise
                        // no choice is made.
                        if (choicesArray.size >= 2) {
                            choice = ZCChoice(choicesArray[0], choicesArray[1])
                        }
                    }
                }
                // The raw string is passed along with the resolved choice, which stays null if
                // nothing matched.
                recordValueHelper.createRecordValue(field, value, choice)
            }
            // The same string, or "" for null, is passed for all three URL parts.
            field.type === ZCFieldType.URL -> recordValueHelper.createRecordValue(field, value ?: "", value ?: "", value ?: "")

            // The value is a comma-separated list of subform record IDs; each row is read from the
            // record database and turned into a display string keyed by its row index.
            field.type === ZCFieldType.SUB_FORM -> {
                val subFormRecordMap = mutableMapOf<String, String>()
                var subFormRowsArraySourceJson = ""
                if (value != null && value.isNotEmpty()) {
                    val subformRecordIds = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    if (subformRecordIds.isNotEmpty()) {
                        val subForm = field.subForm
                        // Throws if no record DB helper is registered, but only when there is at
                        // least one ID to read.
                        val recordDBHelper = ZOHOCreator.getRecordDBHelper()!!
                        var subformIndex = 0
                        for (subformRecId in subformRecordIds) {
                            // The table prefix comes from the parent form's app, owner and link
                            // names plus the subform's link name, so it is the same for each row.
                            val tableNamePrefix =
                                "zc_${zcForm.appLinkName}_${zcForm.appOwner}_${zcForm.componentLinkName}_${subForm!!.componentLinkName}"
                            val subformRecordValuesMap =
                                recordDBHelper.readValueFromTableWithRecId(tableNamePrefix, subformRecId)
                            val subFormFields = subForm.fields
                            var displayValue: String? = ""

                            // Number of filled fields in this row, used to join their values
                            var nonNullSubformValueCount = 0

                            val sizeFormFields = subFormFields.size
                            for (i in 0 until sizeFormFields) {
                                val subformField = subFormFields[i]
                                // A column missing from the row map is treated as empty.
                                var valueForField = (subformRecordValuesMap[subformField.fieldName] ?: "").toString()

                                // Builds the combined text: within a row non-empty values are
                                // joined by ", ", and a later row's first value starts on a new
                                // line. E.g. row 0 holding "A" and "B" and row 1 holding "C" give
                                // "A, B\n C". If row 0 has no values, row 1 still starts with "\n
                                // ".
                                if (valueForField.isNotEmpty()) {
                                    nonNullSubformValueCount++
                                    if (nonNullSubformValueCount > 1) {
                                        subFormRowsArraySourceJson += ", $valueForField"
                                    } else if (subformIndex > 0) {
                                        subFormRowsArraySourceJson += "\n $valueForField"
                                    } else {
                                        subFormRowsArraySourceJson = valueForField
                                    }
                                }

                                // Recurses with the subform as the form, so choice keys of subform
                                // fields are looked up among the subform's own fields.
                                val recordValueForSubField =
                                    getRecordValueForOfflineValue(valueForField, subForm, subformField, recordValueHelper)
                                // Display values are joined with "," and no space; an empty part
                                // is kept only after a non-empty one, so "A", "", "B" gives
                                // "A,,B", while "", "B" gives "B".
                                val displayValueForField = recordValueHelper.getDisplayValue(subformField, recordValueForSubField!!)
                                if (!displayValue.isNullOrEmpty()) {
                                    displayValue = "$displayValue,$displayValueForField"
                                } else {
                                    displayValue = displayValueForField
                                }
                            }

                            // Keys are the row positions "0", "1", … in the order the IDs appear
                            // in the value.
                            subFormRecordMap[subformIndex.toString()] = displayValue ?: ""
                            subformIndex += 1
                        }
                    }
                }
                // The copy is a LinkedHashMap, so rows keep their insertion order.
                recordValueHelper.createRecordValue(
                    field,
                    value ?: "",
                    LinkedHashMap(subFormRecordMap),
                    subFormRowsArraySourceJson
                )
            }
            // Handles every type except IMAGE and SIGNATURE; AUDIO, VIDEO and FILE_UPLOAD go to
            // the single-file branch further down, everything else is tried as multi-file, NAME,
            // ADDRESS or plain text.
            ZCFieldType.IMAGE != field.type && ZCFieldType.SIGNATURE != field.type -> {
                if (ZCFieldType.AUDIO != field.type &&
                    ZCFieldType.VIDEO != field.type &&
                    ZCFieldType.FILE_UPLOAD != field.type
                ) {
                    if (ZCFieldType.isMediaFieldMultiFile(field.type)) {
                        val multiFileArrayList = mutableListOf<MultiFileValueModel>()
                        // Without any "@zcfp@" marker the list stays empty. Entries are split on
                        // "#@zc_comma@#" with no trailing trim, but an empty trailing entry has an
                        // empty path and is skipped.
                        if (value != null && value.contains("@zcfp@")) {
                            val multipleFiles = value.split("#@zc_comma@#".toRegex())
                            for (str in multipleFiles) {
                                val strValue = str.split("@zcfp@".toRegex())
                                // Each entry is "path@zcfp@name", or with annotation
                                // "path@zcfp@name@zcfp@annotatedPath@zcfp@annotatedJson"; entries
                                // with an empty path or any other part count are dropped.
                                if (strValue[0].isNotEmpty()) {
                                    if (strValue.size == 2) {
                                        val valueModel =
                                            MultiFileValueModel(ZOHOCreatorFormUtil.generateUniqueID(), field.type)
                                        valueModel.filePath = strValue[0]
                                        valueModel.fileName = strValue[1]
                                        multiFileArrayList.add(valueModel)
                                    } else if (strValue.size == 4 && field.isAnnotate) {
                                        val valueModel =
                                            MultiFileValueModel(ZOHOCreatorFormUtil.generateUniqueID(), field.type)
                                        valueModel.filePath = strValue[0]
                                        valueModel.fileName = strValue[1]
                                        valueModel.annotatedImageFilePath = strValue[2]
                                        valueModel.annotatedJson = strValue[3]
                                        multiFileArrayList.add(valueModel)
                                    }
                                }
                            }
                        }

                        recordValueHelper.createRecordValueForMultiFile(field, multiFileArrayList)
                    } else {
                        // The name is stored as a JSON object; each missing key leaves its part as
                        // "".
                        if (field.type === ZCFieldType.NAME) {
                            var prefix = ""
                            var firstName = ""
                            var lastName = ""
                            var suffix = ""
                            if (value != null && value.isNotEmpty()) {
                                try {
                                    val jsonObject = JSONObject(value)
                                    prefix = if (jsonObject.has("Prefix")) jsonObject.getString("Prefix") else ""
                                    firstName = if (jsonObject.has("First_Name")) jsonObject.getString("First_Name") else ""
                                    lastName = if (jsonObject.has("Last_Name")) jsonObject.getString("Last_Name") else ""
                                    suffix = if (jsonObject.has("Suffix")) jsonObject.getString("Suffix") else ""
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            recordValueHelper.createRecordValue(field, prefix, firstName, lastName, suffix)
                        } else if (field.type === ZCFieldType.ADDRESS) {
                            var addressLine1 = ""
                            var addressLine2 = ""
                            var city = ""
                            var state = ""
                            var postalCode = ""
                            var country = ""
                            // Stays null unless the JSON has "LatLong"; that decides whether the
                            // coordinate overload is used.
                            var latLong: String? = null
                            if (value != null && value.isNotEmpty()) {
                                try {
                                    val jsonObject = JSONObject(value)
                                    addressLine1 =
                                        if (jsonObject.has("Address_Line_1")) jsonObject.getString("Address_Line_1") else ""
                                    addressLine2 =
                                        if (jsonObject.has("Address_Line_2")) jsonObject.getString("Address_Line_2") else ""
                                    city = if (jsonObject.has("City")) jsonObject.getString("City") else ""
                                    state = if (jsonObject.has("State")) jsonObject.getString("State") else ""
                                    postalCode =
                                        if (jsonObject.has("PostalCode")) jsonObject.getString("PostalCode") else ""
                                    country = if (jsonObject.has("Country")) jsonObject.getString("Country") else ""
                                    latLong = if (jsonObject.has("LatLong")) jsonObject.getString("LatLong") else null
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            if (latLong != null) {
                                // "12.9,80.2" gives lat "12.9" and lon "80.2"; "12.9" gives lon
                                // ""; an empty "LatLong" splits to nothing once trailing empties
                                // are dropped, so both are "".
                                val latLongSplit = latLong.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                val lat: String
                                val lon: String
                                if (latLongSplit.size >= 2) {
                                    lat = latLongSplit[0]
                                    lon = latLongSplit[1]
                                } else {
                                    lat = latLongSplit.getOrElse(0) { "" }
                                    lon = ""
                                }
                                recordValueHelper.createRecordValue(
                                    field,
                                    addressLine1,
                                    addressLine2,
                                    city,
                                    state,
                                    postalCode,
                                    country,
                                    lat,
                                    lon
                                )
                            } else {
                                recordValueHelper.createRecordValue(
                                    field,
                                    addressLine1,
                                    addressLine2,
                                    city,
                                    state,
                                    postalCode,
                                    country
                                )
                            }
                        } else {
                            recordValueHelper.createRecordValue(field, value ?: "")
                        }
                    }
                } else {
                    // Single files are stored as "path@zcfp@name"; only exactly two parts with a
                    // non-empty path give a file value, with the path passed as both the file path
                    // and the last argument. "path@zcfp@" loses its empty trailing part, has one
                    // part and gives a generic null value.
                    if (value != null) {
                        if (value.contains("@zcfp@")) {
                            val fileArray = value?.split("@zcfp@".toRegex())?.dropLastWhile { it.isEmpty() }

                            if (fileArray!!.size == 2) {
                                if (!fileArray[0].isEmpty()) {
                                    val filePath = fileArray[0]
                                    val fileName = fileArray[1]
                                    recordValueHelper.createRecordValueForFile(
                                        field,
                                        filePath,
                                        fileName,
                                        filePath
                                    )
                                } else {
                                    recordValueHelper.createRecordValueGeneric(field, null)
                                }
                            } else {
                                recordValueHelper.createRecordValueGeneric(field, null)
                            }
                        } else {
                            recordValueHelper.createRecordValueGeneric(field, null)
                        }
                    } else {
                        recordValueHelper.createRecordValueGeneric(field, null)
                    }
                }
            }
            else -> {
                // IMAGE and SIGNATURE: with imageType 1 the string is always kept as plain text.
                // Otherwise a non-empty value without "/data/" is also kept as text, and null,
                // empty or "/data/" values are parsed as stored files.
                if (field.imageType != 1) {
                    if (value == null || value.isEmpty() || value.contains("/data/")) {
                        if (value != null && value.contains("@zcfp@")) {
                            val fileArray = value?.split("@zcfp@".toRegex())?.dropLastWhile { it.isEmpty() }

                            // The stored image string has an unused first part:
                            // "x@zcfp@path@zcfp@name" gives path "path" and name "name".
                            if (fileArray!!.size == 3) {
                                if (!fileArray[1].isEmpty()) {
                                    val filePath = fileArray[1]
                                    val fileName = fileArray[2]
                                    recordValueHelper.createRecordValueForFile(
                                        field,
                                        filePath,
                                        fileName
                                    )
                                } else {
                                    recordValueHelper.createRecordValueGeneric(field, null)
                                }
                            } else if (fileArray.size == 4 && field.isAnnotate) {
                                if (!fileArray[1].isEmpty()) {
                                    val filePath = fileArray[1]
                                    val fileName = fileArray[2]
                                    val thumbPath = fileArray[3]
                                    recordValueHelper.createRecordValueForImage(
                                        field,
                                        filePath,
                                        fileName,
                                        thumbPath
                                    )
                                } else {
                                    recordValueHelper.createRecordValueGeneric(field, null)
                                }
                            } else {
                                recordValueHelper.createRecordValueGeneric(field, null)
                            }
                        } else {
                            recordValueHelper.createRecordValueGeneric(field, null)
                        }
                    } else {
                        // Reached for a non-empty value that holds no "/data/".
                        recordValueHelper.createRecordValue(field, value ?: "")
                    }
                } else {
                    recordValueHelper.createRecordValue(field, value ?: "")
                }
            }
        }
    }

    /**
     * Returns the choice for a key from the first choice field in the form whose fieldName
     * matches; later fields with the same name are checked only while no choice has been found.
     * For lookup fields the value must parse as a Long, or parseLong throws NumberFormatException.
     */
    private fun getChoiceForKey(form: ZCForm, value: String, field: ZCField): ZCChoice? {
        var choice: ZCChoice? = null
        val fields = form.getFields()
        var i = 0
        for (count in fields.indices) {
            val formField = fields[count]
            if (ZCFieldType.isChoiceField(formField.type) && formField.fieldName == field.fieldName) {
                // Assumes the matching choice field's record value is a ChoiceRecordValue and is
                // not null.
                val choiceRV = formField.getRecordValueNew() as ChoiceRecordValue<*>?
                if (!formField.isLookup()) {
                    i = 0
                    val sizeChoice = choiceRV!!.choices.size
                    while (i < sizeChoice) {
                        val choiceAtIndex = choiceRV.choices[i]
                        // Matches the exact key, or, when the value contains the allow-other
                        // marker, the first choice in list order whose key appears anywhere in the
                        // value.
                        if (choiceAtIndex.key == value ||
                            (value.contains(choiceAtIndex.key as CharSequence) && value.contains(ChoiceRecordValue.allowOtherChoiceKey))
                        ) {
                            choice = choiceAtIndex
                            break
                        }
                        i += 1
                    }
                } else {
                    // Clears the choices already loaded for the lookup and resets its loading
                    // flags, but only when some choices were loaded.
                    if (choiceRV!!.choices.size > 0) {
                        choiceRV.addChoices(ArrayList())
                        choiceRV.isLookupLoadingStarted = false
                        choiceRV.isLastReachedForChoices = false
                    }
                    // A field inside a subform is read against the base form of the subform's
                    // parent field; other fields use the form itself.
                    choice = if (formField.isSubformField()) {
                        val subformField = form.getBaseSubFormField()!!
                        ZCOfflineUtil.readValueFromOfflineLookupByID(
                            subformField.baseForm!!,
                            formField,
                            form.appLinkName,
                            java.lang.Long.parseLong(value)
                        )
                    } else {
                        ZCOfflineUtil.readValueFromOfflineLookupByID(
                            form,
                            formField,
                            form.appLinkName,
                            java.lang.Long.parseLong(value)
                        )
                    }
                    // A lookup row that is not found still yields a choice using the key as both
                    // arguments, so this branch never returns null.
                    if (choice == null) {
                        choice = ZCChoice(value, value)
                    }
                }
                if (choice != null) {
                    break
                }
            }
        }
        return choice
    }

    /**
     * Splits an old-format value, whose choice keys are joined with ", ", into the matching choices.
     */
    private fun doChoicesReworkForOldValues(
        index: Int,
        field: ZCField,
        values: MutableList<ZCChoice>,
        originalValue: String
    ) {
        // Index to resume from when a part of the string matches no choice and is skipped.
        var previousIndex = index
        // Reads the choices from the field's own record value, not from the form's copy that
        // getChoiceForKey uses.
        val choiceRV = field.getRecordValueNew() as ChoiceRecordValue<*>
        val choices = choiceRV.choices
        var newValue = originalValue
        var containSkipCase = true
        var i = index
        // For choices ["Red", "Blue"] and "Red, Blue": "Red" matches and the rest becomes "Blue";
        // the scan restarts at 0, "Blue" matches, nothing is left after it, and the loop stops
        // with both added.
        while (i < choices.size) {
            val choice = choices[i]
            containSkipCase = true
            // Compares by prefix of the remaining text and requires every scanned choice key to be
            // non-null.
            if (newValue.startsWith(choice.key!!)) {
                containSkipCase = false
                previousIndex = i + 1
                values.add(choice)
                val startIndex = newValue.indexOf(choice.key!!)
                // The extra 2 skips the ", " separator, and the strict check makes sure some text
                // remains after it.
                if (startIndex != -1 && startIndex + choice.key!!.length + 2 < newValue.length) {
                    newValue = newValue.substring(startIndex + choice.key!!.length + 2)
                    // Look up the rest of the value from the first choice again
                    i = 0
                    continue
                }
                // The matched key ended the text, so there is nothing left to parse.
                break
            }
            i++
        }
        // True only when the last scan found no choice at the start of the remaining text.
        if (containSkipCase) {
            val startIndex = newValue.indexOf(", ")
            // Skips the unmatched part up to the next ", " and retries from previousIndex, e.g.
            // "Green, Blue" drops "Green" and then adds "Blue"; choices before previousIndex are
            // not checked again for the rest.
            if (startIndex != -1 && startIndex + 2 < newValue.length) {
                newValue = newValue.substring(startIndex + 2)
                doChoicesReworkForOldValues(previousIndex, field, values, newValue)
            }
        }
    }
}
