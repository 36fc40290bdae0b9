/*
 * Writes incoming values into a form's record values. `clearValueForLookupWithDynamicFilter`
 * resets the choice fields that depend on a field, either in the same subform row or in the main
 * form, so that they refetch filtered choices and rebuild. `setValueInRecordValues` finds the
 * record value whose field name matches, then dispatches on the field type to store a choice, an
 * address or name component, a URL, a phone number, a file or text. Both methods change the record
 * value objects in place. Address handling also records the field in the shared
 * `JSONParserKt.addressFieldsList`.
 */
package com.zoho.creator.framework.model.components.form.recordValue.util

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

import java.util.regex.Pattern

/**
 * A stateless holder for the helpers, so its functions act only on the record values and fields
 * passed in, plus the shared address list in `JSONParserKt`.
 */
object RecordValueUtil {

    /**
     * Call this after this record value changes. Every dependent single- or multi-choice value is
     * cleared to null and flagged to fetch filtered choices, and its field is marked for rebuild.
     * Dependents of other types are left as they are.
     */
    fun ZCRecordValueNew.clearValueForLookupWithDynamicFilter(){
        if(this.field.dynamicLookupFields.size > 0){
            // `subFormRecordEntryPosition` is 1-based: position 2 reads the entry at index 1 and
            // needs at least 2 entries. A position of 0 or less skips the subform path.
            if (this.field.isSubformField && this.subFormRecordEntryPosition > 0) {
                val subformRecordsList = this.field.baseForm?.baseSubFormField?.subFormEntries
                // This path requires the base form, its subform field and its entry list to be
                // non-null, because `!!` throws otherwise.
                val subFormEntriesCount = subformRecordsList?.size!!
                if (subFormEntriesCount > 0 && subFormEntriesCount >= this.subFormRecordEntryPosition) {
                    // The entry is the row being edited, so dependents are looked up among that
                    // row's own values rather than through the field's `recordValueNew`.
                    val srf = subformRecordsList?.get(this.subFormRecordEntryPosition - 1) as ZCRecordForm
                    for (field in this.field.dynamicLookupFields) {
                        // Dependents are matched to the row's values by field name only.
                        for (recordValue in srf.values) {
                            if (recordValue.field.fieldName == field.fieldName) {
                                if (ZCFieldType.isSingleChoiceField(field.type)) {
                                    val singleChoiceRecordValue = recordValue as SingleChoiceRecordValue
                                    singleChoiceRecordValue.initialize(null)
                                    singleChoiceRecordValue.isNeedToFetchFilteredChoices = true
                                    // The rebuild flag goes on the row value's field object, while
                                    // the main-form path flags the dependent field itself.
                                    singleChoiceRecordValue.field.rebuildRequired = true
                                } else if (ZCFieldType.isMultiChoiceField(field.type)) {
                                    val multiChoiceRecordValue = recordValue as MultiChoiceRecordValue
                                    multiChoiceRecordValue.initialize(null)
                                    multiChoiceRecordValue.isNeedToFetchFilteredChoices = true
                                    multiChoiceRecordValue.field.rebuildRequired = true
                                }
                                // Only the first value with the matching name in the row is reset;
                                // scanning then moves to the next dependent.
                                break
                            }
                        }
                    }
                }
            }
            // Main-form dependents hold their current value on the field itself; fields whose
            // `recordValueNew` is null are skipped.
            if(!this.field.isSubformField){
                for (field in this.field.dynamicLookupFields) {
                    val recordValueNew = field.recordValueNew
                    if (recordValueNew != null) {
                        if (ZCFieldType.isSingleChoiceField(field.type)) {
                            val singleChoiceRecordValue = recordValueNew as SingleChoiceRecordValue
                            singleChoiceRecordValue.initialize(null)
                            singleChoiceRecordValue.isNeedToFetchFilteredChoices = true
                            field.rebuildRequired = true
                        } else if (ZCFieldType.isMultiChoiceField(field.type)) {
                            val multiChoiceRecordValue = recordValueNew as MultiChoiceRecordValue
                            multiChoiceRecordValue.initialize(null)
                            multiChoiceRecordValue.isNeedToFetchFilteredChoices = true
                            field.rebuildRequired = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Every element of `zcRecordValues` must be a `ZCRecordValueNew`, and `field` must be
     * non-null, or the cast or the `!!` throws. The first value whose field name matches is
     * updated according to the type of `field`, and most branches return at once. `choice`,
     * `choiceValues`, `newValue` and `labelName` are each read only by the branches that need
     * them.
     */
    internal fun setValueInRecordValues(
        zcRecordValues: List<*>,
        field: ZCField?,
        choiceValues: MutableList<ZCChoice>,
        choice: ZCChoice?,
        newValue: String?,
        labelName: String?
    ) {
        // The parameter is shadowed by a var so that branches can normalise it, for example
        // turning null into an empty string or replacing it with an extracted image URL.
        var newValue = newValue
        for (i in 0 until zcRecordValues.size) {
            if ((zcRecordValues[i] as ZCRecordValueNew).field.fieldName == field!!.fieldName) {
                if (ZCFieldType.isMultiChoiceField(field.type)) {
                    val multiChoiceRecordValue = zcRecordValues[i] as MultiChoiceRecordValue
                    // For a lookup, incoming choices missing from the record's list are appended
                    // first, so that the selection can refer to them.
                    if (field.isLookup) {
                        val availableChoices = multiChoiceRecordValue.getAvailableChoices(choiceValues)
                        val newlyAddedChoices = ArrayList<ZCChoice>()
                        // With nothing known yet, every incoming choice is new, so all of them are
                        // appended.
                        if (availableChoices.size == 0 && choiceValues.size > 0) {
                            newlyAddedChoices.addAll(choiceValues)
                            multiChoiceRecordValue.appendChoices(newlyAddedChoices)
                        } else if (availableChoices.size != choiceValues.size) {
                            for (j in 0 until choiceValues.size) {
                                for (k in availableChoices.indices) {
                                    if (availableChoices[k].key == choiceValues[j].key) {
                                        break
                                    } else if (k == availableChoices.size - 1) {
                                        newlyAddedChoices.add(choiceValues[j])
                                    }
                                }
                            }
                            multiChoiceRecordValue.appendChoices(newlyAddedChoices)
                        }
                        // The selection is set to the full incoming list, which the appends above
                        // have made available.
                        multiChoiceRecordValue.choiceValues = choiceValues
                    } else {
                        // Non-lookup multi-choice fields keep only what `getAvailableChoices`
                        // returns for the incoming list, so choices outside the field's own list
                        // are not added.
                        multiChoiceRecordValue.choiceValues = multiChoiceRecordValue.getAvailableChoices(choiceValues)
                    }
                    return
                } else if (ZCFieldType.isSingleChoiceField(field.type)) {
                    val singleChoiceRecordValue = zcRecordValues[i] as SingleChoiceRecordValue
                    // An external field takes the raw text as both key and value. A null value
                    // leaves the current choice untouched.
                    if (field.type === ZCFieldType.EXTERNAL_FIELD) {
                        if (newValue != null) {
                            singleChoiceRecordValue.choice = ZCChoice(newValue, newValue)
                        }
                    } else {
                        val newlyAddedChoices = ArrayList<ZCChoice>()
                        // The source is chosen in order: an explicit `choice`, then the first of
                        // `choiceValues`, then non-empty `newValue`, and otherwise the value is
                        // cleared.
                        if (choice != null) {
                            // Lookup and user fields may receive choices they have not loaded yet.
                            // An unknown one is appended and then selected, and a known one is
                            // replaced by the record's own instance.
                            if (field.isLookup || field.type == ZCFieldType.USERS) {
                                val availableChoice = singleChoiceRecordValue.getAvailableChoice(choice)
                                if (availableChoice != null) {
                                    singleChoiceRecordValue.choice = availableChoice
                                } else {
                                    newlyAddedChoices.add(choice)
                                    singleChoiceRecordValue.appendChoices(newlyAddedChoices)
                                    singleChoiceRecordValue.choice = choice
                                }
                            } else {
                                // Other single-choice fields select whatever `getAvailableChoice`
                                // returns for the incoming choice; nothing is appended.
                                singleChoiceRecordValue.choice = singleChoiceRecordValue.getAvailableChoice(choice)
                            }
                        } else if (choiceValues.size > 0) {
                            if (field.isLookup || field.type == ZCFieldType.USERS) {
                                // Only the first element of `choiceValues` is used, and it is
                                // appended without first checking whether it is already known.
                                newlyAddedChoices.add(choiceValues[0])
                                singleChoiceRecordValue.appendChoices(newlyAddedChoices)
                                singleChoiceRecordValue.choice = choiceValues[0]
                            } else if (field.ziaType == ZCFieldType.ZIA_SENTIMENT) {
                                val availableChoice = singleChoiceRecordValue.getAvailableChoice(choiceValues[0])
                                if (availableChoice != null) {
                                    singleChoiceRecordValue.choice = availableChoice
                                } else {
                                    newlyAddedChoices.add(choiceValues[0])
                                    singleChoiceRecordValue.appendChoices(newlyAddedChoices)
                                    singleChoiceRecordValue.choice = choiceValues[0]
                                }
                            } else {
                                singleChoiceRecordValue.choice = singleChoiceRecordValue.getAvailableChoice(choiceValues[0])
                            }
                        } else if (newValue != null && newValue.length > 0) {
                            // Plain text becomes a choice whose key and value are both that text.
                            val newChoice = ZCChoice(newValue, newValue)
                            if (field.isLookup) {
                                newlyAddedChoices.add(newChoice)
                                singleChoiceRecordValue.appendChoices(newlyAddedChoices)
                                singleChoiceRecordValue.choice = newChoice
                            } else {
                                singleChoiceRecordValue.choice = singleChoiceRecordValue.getAvailableChoice(newChoice)
                            }
                        } else {
                            singleChoiceRecordValue.value = null
                        }
                    }
                    return
                } else if ((zcRecordValues[i] as ZCRecordValueNew).field.type === ZCFieldType.ADDRESS) {
                    // `labelName` selects which address component receives the value, and null is
                    // stored as an empty string.
                    val addressRecordValue = zcRecordValues[i] as AddressRecordValue
                    val addressField = addressRecordValue.field
                    if (newValue == null) {
                        newValue = ""
                    }
                    if (addressField.addressLine1LabelName == labelName) {
                        addressRecordValue.addressLine1 = newValue
                    } else if (addressField.addressLine2LabelName == labelName) {
                        addressRecordValue.addressLine2 = newValue
                    } else if (addressField.districtCityLabelName == labelName) {
                        addressRecordValue.districtCity = newValue
                    } else if (addressField.stateProvinceLabelName == labelName) {
                        addressRecordValue.stateProvince = newValue
                    } else if (addressField.postalCodeLabelName == labelName) {
                        addressRecordValue.postalCode = newValue
                    } else if (addressField.countryLabelName == labelName) {
                        addressRecordValue.country = newValue
                    } else if (addressField.latitudeLabelName.contains(labelName!!)) {
                        addressRecordValue.latitude = newValue
                        // Setting either coordinate marks the coordinates as available.
                        addressRecordValue.setCoordinatesAvailable(true)
                    } else if (addressField.longitudeLabelName.contains(labelName)) {
                        addressRecordValue.longitude = newValue
                        addressRecordValue.setCoordinatesAvailable(true)
                    }
                    // Each address field that receives a value is recorded once in the shared list
                    // kept by `JSONParserKt`.
                    if (!JSONParserKt.addressFieldsList.contains(addressField)) {
                        JSONParserKt.addressFieldsList.add(addressField)
                    }
                    return
                } else if ((zcRecordValues[i] as ZCRecordValueNew).field.type === ZCFieldType.NAME) {
                    val nameRecordValue = zcRecordValues[i] as NameRecordValue
                    val nameField = nameRecordValue.field
                    // `tempValue` gives the first name, last name and suffix an empty string
                    // instead of null, while the prefix check below still uses the raw `newValue`.
                    var tempValue = newValue
                    if (tempValue == null) {
                        tempValue = ""
                    }
                    // A prefix is stored only when `newValue` equals one of the field's
                    // `prefixValues`. Any other text leaves the prefix unchanged.
                    if (nameField.prefixLabelName == labelName) {
                        val prefixValues = nameField.prefixValues
                        for (k in prefixValues.indices) {
                            if (prefixValues[k].value.contentEquals(newValue)) {
                                nameRecordValue.prefix = if (newValue != null) newValue else ""
                                break
                            }
                        }
                    } else if (nameField.firstNameLabelName == labelName) {
                        nameRecordValue.firstName = tempValue
                    } else if (nameField.lastNameLabelName == labelName) {
                        nameRecordValue.lastName = tempValue
                    } else if (nameField.suffixLabelName == labelName) {
                        nameRecordValue.suffix = tempValue
                    }
                    return
                } else if ((zcRecordValues[i] as ZCRecordValueNew).field.type === ZCFieldType.URL) {
                    val urlRecordValue = zcRecordValues[i] as UrlRecordValue
                    // Anchor markup is parsed instead of stored. The href becomes the URL only
                    // when "href" appears, and the title is updated only when "title" appears, so
                    // missing parts keep their earlier values.
                    if (newValue != null && newValue.startsWith("<a")) {
                        if (newValue.contains("href")) {
                            urlRecordValue.url = JSONParserKt.getHrefValue(newValue)
                        }
                        // A link name that cannot be extracted is stored as an empty string.
                        val linkName = JSONParserKt.getLinkName(newValue)
                        if (linkName != null) {
                            urlRecordValue.urlLinkName = linkName
                        } else {
                            urlRecordValue.urlLinkName = ""
                        }
                        if (newValue.contains("title")) {
                            val titleValue = JSONParserKt.getTitleForUrl(newValue)
                            if (titleValue != null) {
                                urlRecordValue.urlTitle = titleValue
                            } else {
                                urlRecordValue.urlTitle = ""
                            }
                        }
                    } else {
                        // Plain text, or null stored as an empty string, becomes the URL itself,
                        // and the link name and title are cleared.
                        urlRecordValue.url = if (newValue != null) newValue else ""
                        urlRecordValue.urlLinkName = ""
                        urlRecordValue.urlTitle = ""
                    }
                    return
                } else if ((zcRecordValues[i] as ZCRecordValueNew).field.type === ZCFieldType.PHONE_NUMBER) {
                    // A null or empty number is ignored, so the record keeps its previous phone
                    // number, region and error state.
                    val phoneNumberRecordValue = zcRecordValues[i] as PhoneNumberRecordValue
                    if (newValue != null && newValue.length != 0) {
                        // The leading zero is stripped based on the record's currently selected
                        // region before the region lookup below.
                        val newPhoneNumberWithoutZeroPrefix = ZOHOCreatorFormUtil.removePrependedZero(phoneNumberRecordValue.selectedRegionCode, newValue)

                        // No region found in a number without "+": fall back to the field's initial region
                        val regionCode = ZOHOCreatorFormUtil.getRegionCodeFromNumber(newPhoneNumberWithoutZeroPrefix)
                        if (regionCode.isEmpty() && !newPhoneNumberWithoutZeroPrefix.startsWith("+")) {
                            val initialRegionCode = ZOHOCreatorFormUtil.getInitialRegionCode(phoneNumberRecordValue.field)
                            val dialCode = ZOHOCreatorFormUtil.getDialCodeFormRegion(initialRegionCode)
                            phoneNumberRecordValue.selectedRegionCode = initialRegionCode
                            phoneNumberRecordValue.dialCode = dialCode
                            phoneNumberRecordValue.phoneNumber = newPhoneNumberWithoutZeroPrefix
                        } else {
                            // When a region is detected or the number starts with "+", only the
                            // number changes; the selected region and dial code stay as they were.
                            phoneNumberRecordValue.phoneNumber = newPhoneNumberWithoutZeroPrefix
                        }
                        // Storing a number clears any earlier error flag on the value.
                        phoneNumberRecordValue.setErrorOccured(false)
                    }
                    return
                } else if (ZCFieldType.isMediaFieldSingleFile(field.type)) {
                    val fileRecordValue = zcRecordValues[i] as FileRecordValue
                    if (ZCFieldType.IMAGE == fileRecordValue.field.type) {
                        // These image types may hold the value as an <img> tag; take its URL
                        if (fileRecordValue.field.imageType == 3 || fileRecordValue.field.imageType == 1) {
                            if (newValue == null) {
                                newValue = ""
                            }
                            var imageURL: String? = null
                            // Values without an "<img " tag are taken to be the URL already.
                            if (!newValue.contains("<img ")) {
                                imageURL = newValue
                            } else {
                                // Double quotes are turned into single quotes so that one pattern
                                // covers both quoting styles.
                                val strTitle = newValue.replace("\"", "'")
                                // The pattern captures the value after " href=" or " src=", with
                                // optional spaces and an optional single quote, up to a quote,
                                // whitespace or ">". For example, <img src='a/b.png'> yields
                                // a/b.png.
                                val urlPattern = " (?:href|src)\\s?=\\s?'?([^'\\s>]+)"
                                val compiledPattern = Pattern.compile(urlPattern)
                                val patternMatcher = compiledPattern.matcher(strTitle)
                                // The loop keeps the last match, so with several href or src
                                // attributes the final one wins.
                                while (patternMatcher.find()) {
                                    imageURL = patternMatcher.group(1)
                                }
                            }
                            // If nothing matched, the whole value is kept as the URL.
                            if (imageURL == null) {
                                imageURL = newValue
                            }
                            // Export-server and shared links keep the original markup as the file
                            // value; other values are replaced by the extracted URL.
                            if (imageURL.contains(ZCURL.creatorExportServerURLWithoutPrefix) || imageURL.contains("sharedBy/")) {
                                fileRecordValue.setFileValueString(newValue)
                            } else {
                                newValue = imageURL
                            }
                        }
                    }
                    // Null is stored as an empty string. The file is marked as selected only when
                    // a non-null value arrived; the image branch above has already turned null
                    // into an empty string.
                    fileRecordValue.setFileValueString(newValue ?: "")
                    if (newValue != null) {
                        fileRecordValue.setFileSelected(true)
                    }
                    return
                } else if (zcRecordValues[i] is TextRecordValue) {
                    val textRecordValue = zcRecordValues[i] as TextRecordValue
                    if (textRecordValue.field.type === ZCFieldType.NOTES && newValue != null) {
                        // Notes content has its image URLs rewritten by `JSONParserKt` before it
                        // is stored.
                        newValue = JSONParserKt.replaceURLForCreatorImage(newValue)
                    }
                    // Time values are reformatted with the field's time format and the flag set to
                    // false. A null result becomes an empty string.
                    if (ZCFieldType.TIME == textRecordValue.field.type) {
                        newValue = ZOHOCreatorFormUtil.getFormattedTime(newValue, textRecordValue.field.timeFormat, false)
                        if (newValue == null) {
                            newValue = ""
                        }
                    }
                    // Date-time values use the same formatter with the flag set to true, and a
                    // null result again becomes an empty string.
                    if (ZCFieldType.DATE_TIME == textRecordValue.field.type) {
                        newValue = ZOHOCreatorFormUtil.getFormattedTime(newValue, textRecordValue.field.timeFormat, true)
                        if (newValue == null) {
                            newValue = ""
                        }
                    }
                    // Null is stored as an empty string, so the text value is never null.
                    textRecordValue.textValue = newValue ?: ""
                }
            }
        }
    }
}
