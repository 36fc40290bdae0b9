package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Helpers that prefill a form and build search payloads from field values.
 */
object ZOHOCreatorFormUtil {

    /**
     * For each field in the form's on-load scanning list whose type is AR_FIELD, this loads its AR
     * set. The loads run one after another on the calling coroutine. An empty or null list does
     * nothing.
     */
    private suspend fun checkAndPrepareARFieldInScanOnLoad(form: ZCForm){
        val fieldList = form.getOnLoadInputScanningList()
        val size = fieldList?.size ?: 0
        if (size > 0) {
            val field = fieldList
            var i = 0
            val i2 = field?.size ?: 0
            while (i < i2) {
                val field2 = field?.get(i)
                if (field2?.getType() == ZCFieldType.AR_FIELD) {
                    val recordValue = field2?.getRecordValueNew() as ARRecordValue
                    recordValue.loadARSet()
                }
                i++
            }
        }
    }

    /**
     * Copies name/value pairs onto the form's record values. A name without a dot is a field link
     * name. A name with a dot is "<fieldLinkName>.<subFieldLabel>" and targets a NAME or ADDRESS
     * sub-field. Unknown fields and unmatched sub-labels are ignored. Any exception stops the
     * remaining pairs, and values already applied stay applied.
     */
    private fun applyQueryParamValuesIntoOfflineForm(form: ZCForm, list: List<BasicNameValuePair>) {
        try {
            val it = list.iterator()
            while (it.hasNext()) {
                val name = it.next() as BasicNameValuePair
                val name2 = name.getName()
                val value = name.getValue()
                // Pairs with a null value are skipped, so they never clear an existing value.
                if (value != null) {
                    // Composite fields are addressed as "<fieldLinkName>.<subFieldLabel>"
                    if (name2.contains(".")) {
                        // Only the first two segments are used. For "addr.city.x", the field is
                        // "addr" and the sub-label is "city".
                        val split =  name2.split(".")
                        val firstValue = split[0]
                        val secondValue = split[1]
                        val field = form.getZCFieldByLinkName(firstValue)
                        val recordValue = field?.getRecordValueNew()
                        if (field != null && recordValue != null) {
                            if (field.getType() == ZCFieldType.NAME) {
                                recordValue as NameRecordValue
                                // The prefix is set only if the value equals one of the field's
                                // prefix choice values. Otherwise the current prefix is kept.
                                if (field.getPrefixLabelName() == secondValue) {
                                    val prefixValues = field.getPrefixValues()
                                    val it2 = (prefixValues as List<ZCChoice>).iterator()
                                    while (it2.hasNext()) {
                                        if (it2.next().value == value) {
                                            (recordValue as NameRecordValue).setPrefix(value)
                                            break
                                        }
                                    }
                                } else if (field.getFirstNameLabelName() == secondValue) {
                                    (recordValue as NameRecordValue).setFirstName(value)
                                } else if (field.getLastNameLabelName() == secondValue) {
                                    (recordValue as NameRecordValue).setLastName(value)
                                } else if (field.getSuffixLabelName() == secondValue) {
                                    (recordValue as NameRecordValue).setSuffix(value)
                                }
                            } else if (field.getType() == ZCFieldType.ADDRESS) {
                                recordValue as AddressRecordValue
                                if (field.getAddressLine1LabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setAddressLine1(value)
                                } else if (field.getAddressLine2LabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setAddressLine2(value)
                                } else if (field.getDistrictCityLabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setDistrictCity(value)
                                } else if (field.getStateProvinceLabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setStateProvince(value)
                                } else if (field.getPostalCodeLabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setPostalCode(value)
                                } else if (field.getCountryLabelName() == secondValue) {
                                    (recordValue as AddressRecordValue).setCountry(value)
                                } else if (field.isCaptureGeoCoordinates()) {
                                    // Latitude and longitude are checked only when no other
                                    // address label matched and the field captures geo
                                    // coordinates. They match by containment, so the sub-label
                                    // only has to appear within the label name, not equal it.
                                    if (field.getLatitudeLabelName().contains(secondValue)) {
                                        (recordValue as AddressRecordValue).setLatitude(value)
                                        (recordValue as AddressRecordValue).setCoordinatesAvailable(true)
                                    } else if (field.getLongitudeLabelName().contains(secondValue)) {
                                        (recordValue as AddressRecordValue).setLongitude(value)
                                        (recordValue as AddressRecordValue).setCoordinatesAvailable(true)
                                    }
                                }
                            }
                        }
                    } else {
                        val field2 = form.getZCFieldByLinkName(name2)
                        val varRecordValue = field2?.getRecordValueNew()
                        if (field2 != null && varRecordValue != null) {
                            if (ZCFieldType.Companion.isChoiceField(field2.getType())) {
                                // Lookup fields take their choices from the offline database.
                                // Other choice fields use the choices already on the record value.
                                val choices = if (field2.isLookup()) {
                                    ZCOfflineUtil.readAndSetLookUpChoicesFromDBNew(
                                        form,
                                        field2,
                                        varRecordValue as ChoiceRecordValue,
                                        form.appLinkName
                                    )
                                } else {
                                    (varRecordValue as ChoiceRecordValue).getChoices()
                                }
                                // The value is compared with each choice key, and the first match
                                // is selected. If nothing matches and "other" is allowed, the
                                // "other" choice is selected and the raw value is stored as its
                                // text. Otherwise the current selection is left unchanged.
                                if (ZCFieldType.Companion.isSingleChoiceField(field2.getType())) {
                                    var choice: ZCChoice? = null
                                    val it3 = choices.iterator()
                                    while (true) {
                                        if (!it3.hasNext()) {
                                            if ((varRecordValue as SingleChoiceRecordValue).isAllowotherchoice()) {
                                                (varRecordValue as SingleChoiceRecordValue).setChoice(
                                                    ZCChoice(
                                                        ChoiceRecordValue.Companion.getAllowOtherChoiceKey(),
                                                        ZOHOCreator.getResourceString().getString(
                                                            "other_choice"
                                                        )
                                                    )
                                                )
                                                (varRecordValue as SingleChoiceRecordValue).setOtherChoiceValue(value)
                                                break
                                            }
                                            break
                                        }
                                        choice = it3.next()
                                        if (choice.key == value) {
                                            (varRecordValue as SingleChoiceRecordValue).setChoice(choice)
                                            break
                                        }
                                    }
                                } else if (ZCFieldType.Companion.isMultiChoiceField(field2.getType())) {
                                    varRecordValue as MultiChoiceRecordValue
                                    // The value is split on commas without trimming, so "a, b"
                                    // yields "a" and " b", and " b" never matches. Selected
                                    // choices follow the order of the choice list, not the input
                                    // order.
                                    val split2 =  value.split(",")
                                    val list2 = ArrayList<ZCChoice>()
                                    val it4 = choices.iterator()
                                    while (it4.hasNext()) {
                                        val choice2 = it4.next()
                                        val size = split2.size
                                        var i = 0
                                        while (i < size) {
                                            if (choice2.key == split2[i]) {
                                                list2.add(choice2)
                                            }
                                            i++
                                        }
                                    }
                                    // If no key matches, the existing selection is kept rather
                                    // than cleared.
                                    if (!list2.isEmpty()) {
                                        (varRecordValue as MultiChoiceRecordValue).setChoiceValues(list2)
                                    }
                                }
                            } else {
                                if (ZCFieldType.PHONE_NUMBER == varRecordValue.getField().getType()) {
                                    varRecordValue as PhoneNumberRecordValue
                                    // An empty phone value is ignored, and the previous number and
                                    // error state remain.
                                    if (value.length > 0) {
                                        val number = removePrependedZero(
                                            (varRecordValue as PhoneNumberRecordValue).getSelectedRegionCode(),
                                            value
                                        )
                                        // A number that already resolves to a region, or that
                                        // starts with "+", is stored as is. Otherwise the field's
                                        // initial region and its dial code are applied before the
                                        // number is stored.
                                        if (getRegionCodeFromNumber(number).length != 0 || number.startsWith("+")) {
                                            (varRecordValue as PhoneNumberRecordValue).setPhoneNumber(
                                                number
                                            )
                                        } else {
                                            val initialRegionCode = getInitialRegionCode(field2)
                                            val dialCodeFormRegion = getDialCodeFormRegion(initialRegionCode)
                                            (varRecordValue as PhoneNumberRecordValue).setSelectedRegionCode(
                                                initialRegionCode
                                            )
                                            (varRecordValue as PhoneNumberRecordValue).setDialCode(dialCodeFormRegion)
                                            (varRecordValue as PhoneNumberRecordValue).setPhoneNumber(
                                                number
                                            )
                                        }
                                        (varRecordValue as PhoneNumberRecordValue).setErrorOccured(false)
                                    }
                                } else if (ZCFieldType.DATE_TIME == varRecordValue.getField().getType()) {
                                    // When the value cannot be formatted, the field is set to an
                                    // empty string, which clears any earlier value.
                                    var formattedTime = getFormattedTime(value, field2.getTimeFormat(), true)
                                    if (formattedTime == null) {
                                        formattedTime = ""
                                    }
                                    (varRecordValue as TextRecordValue).setTextValue(formattedTime)
                                } else if (ZCFieldType.TIME == varRecordValue.getField().getType()) {
                                    var formattedTime2 = getFormattedTime(value, field2.getTimeFormat(), false)
                                    if (formattedTime2 == null) {
                                        formattedTime2 = ""
                                    }
                                    (varRecordValue as TextRecordValue).setTextValue(formattedTime2)
                                } else {
                                    // Notes are stored after image URLs are rewritten by
                                    // replaceURLForCreatorImage. URL fields and record values that
                                    // are not TextRecordValue are left untouched.
                                    if (field2.getType() != ZCFieldType.NOTES) {
                                        if (ZCFieldType.Companion.isChoiceField(field2.getType())) {
                                            continue
                                        } else if (field2.getType() != ZCFieldType.URL && (varRecordValue as? TextRecordValue) != null) {
                                            (varRecordValue as? TextRecordValue)?.setTextValue(value)
                                        }
                                    } else {
                                        (varRecordValue as TextRecordValue).setTextValue(JSONParserKt.replaceURLForCreatorImage(value))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a JSON array with one object per entry that has a non-empty searchValue. For example,
     * [{"labelName":"City","value":"Paris"}]. It returns null when the list is null or no entry
     * has a value, so callers can tell "no search" apart from an empty array.
     */
    private fun getSearchValueForIntegrationField(list: MutableList<DisplayFieldForSearch>?): String? {
        var list2: MutableList<DisplayFieldForSearch> = list ?: return null
        val jSONArray = JSONArray()
        var z = false
        val it = list2.iterator()
        while (it.hasNext()) {
            val next = it.next()
            // Entries with a null or empty searchValue are dropped rather than sent as blanks.
            if (next.searchValue != null && next.searchValue!!.length != 0) {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("labelName", next.labelName)
                    jSONObject.put("value", next.searchValue)
                    jSONArray.put(jSONObject)
                    z = true
                } catch (e: JSONException) {
                }
            }
        }
        return if (z) {
            jSONArray.toString()
        } else {
            null
        }
    }

    /**
     * Builds {"criteria":[...]}, with one object per entry that has a condition. Each object holds
     * the condition's operator, the search value, the form component id, and the label name under
     * the key "fieldLinkName". It returns null when the list is null or no entry has a condition.
     */
    private fun getAdvanceSearchValue(list: MutableList<DisplayFieldForSearch>?): String? {
        var list2: MutableList<DisplayFieldForSearch> = list ?: return null
        val jSONArray = JSONArray()
        val it = list2.iterator()
        var z = false
        while (it.hasNext()) {
            val next = it.next()
            if (next.zcCondition != null) {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("search_filter", next.zcCondition!!.getOperator())
                    // With org.json, putting a null value removes the key, so an entry without a
                    // search value has no "search_value" at all.
                    jSONObject.put("search_value", next.searchValue)
                    jSONObject.put("formComponentID", next.formCompID)
                    jSONObject.put("fieldLinkName", next.labelName)
                    jSONArray.put(jSONObject)
                    z = true
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // The wrapper object is built only when at least one criterion was added.
        if (z) {
            val jSONObject2 = JSONObject()
            jSONObject2.put("criteria", jSONArray)
            return jSONObject2.toString()
        }
        return null
    }
}
