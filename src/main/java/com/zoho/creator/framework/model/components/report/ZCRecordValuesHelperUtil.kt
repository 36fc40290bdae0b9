/*
 * Decides whether the old and new values of a record field are equal. checkZCRecordValuesAreSame
 * first requires the two field types to match, then uses the new value's field type to pick a
 * type-specific comparer, and falls back to plain getValue equality. The list comparers check
 * sizes first and then compare entries pairwise by index, so the same items in a different order
 * count as different. A null list on either side makes the multi-file and AR comparisons return
 * false, even when both sides are null.
 */
package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.ZCFieldType

object ZCRecordValuesHelperUtil {
    fun checkZCRecordValuesAreSame(oldZCRecordValue: ZCRecordValue, newZCRecordValue: ZCRecordValue): Boolean {
        // After this check both types are equal, so the branches below test only the new value's
        // type.
        if (oldZCRecordValue.field.type != newZCRecordValue.field.type) {
            return false
        }
        // Branch order decides the comparer, and the first predicate that matches wins. For
        // example, a lookup field whose type is a choice type is compared by its choice values and
        // never reaches the isLookup branch.
        return if (ZCFieldType.isMediaFieldMultiFile(newZCRecordValue.field.type)) {
            checkMultiFileValuesAreSame(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.isMultiChoiceField(newZCRecordValue.field.type)) {
            checkMultiChoiceValuesAreSame(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.isSingleChoiceField(newZCRecordValue.field.type)) {
            // Compares only each choice's value. The safe calls make two missing choices equal,
            // since null == null is true.
            oldZCRecordValue.getChoiceValue()?.value == newZCRecordValue.getChoiceValue()?.value
        } else if (newZCRecordValue.field.type == ZCFieldType.URL) {
            checkURLValuesAreSame(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.VIDEO == newZCRecordValue.field.type || ZCFieldType.AUDIO == newZCRecordValue.field.type) {
            // Video and audio also compare size, so the same value with a different size counts as
            // changed.
            oldZCRecordValue.getValue() == newZCRecordValue.getValue() && oldZCRecordValue.getSize() == newZCRecordValue.getSize()
        } else if (ZCFieldType.AR_FIELD == newZCRecordValue.field.type) {
            checkARModelValues(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.BARCODE == newZCRecordValue.field.type) {
            checkBarcodeValues(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.NAME == newZCRecordValue.field.type) {
            checkNameValuesAreSame(oldZCRecordValue, newZCRecordValue)
        } else if (ZCFieldType.ADDRESS == newZCRecordValue.field.type) {
            checkAddressValuesAreSame(oldZCRecordValue, newZCRecordValue)
        } else if (newZCRecordValue.field.type == ZCFieldType.SUB_FORM || newZCRecordValue.field.isLookup) {
            checkSubFormValuesSame(
                oldZCRecordValue.getSubformEntriesKeyValueList() as LinkedHashMap<String, String>,
                newZCRecordValue.getSubformEntriesKeyValueList() as LinkedHashMap<String, String>
            )
        } else {
            // Any type not matched above falls back to equals on the raw values.
            oldZCRecordValue.getValue() == newZCRecordValue.getValue()
        }
    }

    fun checkMultiFileValuesAreSame(
        oldZCRecordValue: ZCRecordValue,
        newZCRecordValue: ZCRecordValue
    ): Boolean {
        val oldMultiFileValueList = oldZCRecordValue.getMultiFileValueList()
        val newMultiFileValueList = newZCRecordValue.getMultiFileValueList()
        // A null list on either side returns false, so two null lists are still reported as
        // different.
        if (oldMultiFileValueList == null || newMultiFileValueList == null) {
            return false
        } else if (oldMultiFileValueList.size != newMultiFileValueList.size) {
            return false
        }
        // Entries are matched by position. For example, old files [a, b] against new files [b, a]
        // fail at index 0.
        for (i in newMultiFileValueList.indices) {
            val oldFileValueList = oldMultiFileValueList[i].fileValueList
            val newFileValueList = newMultiFileValueList[i].fileValueList
            if (oldFileValueList.size != newFileValueList.size) {
                return false
            }
            for (j in newFileValueList.indices) {
                val oldFileValue = oldFileValueList[j]
                val newFileValue = newFileValueList[j]
                // Only the file path and related record ID decide equality, and any other file
                // property is ignored.
                if (oldFileValue.filePath != newFileValue.filePath ||
                    oldFileValue.relatedRecordID != newFileValue.relatedRecordID
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Choices are compared by position on their value alone, so old [Red, Blue] against new [Blue,
     * Red] returns false, while two empty lists return true.
     */
    fun checkMultiChoiceValuesAreSame(
        oldZCRecordValue: ZCRecordValue,
        newZCRecordValue: ZCRecordValue
    ): Boolean {
        val oldChoiceValues = oldZCRecordValue.getChoiceValues()
        val newChoiceValues = newZCRecordValue.getChoiceValues()
        if (oldChoiceValues.size != newChoiceValues.size) {
            return false
        }
        for (i in newChoiceValues.indices) {
            val oldChoice = oldChoiceValues[i]
            val newChoice = newChoiceValues[i]
            if (oldChoice.value != newChoice.value) {
                return false
            }
        }
        return true
    }

    /**
     * All three URL parts must match. Equality uses ==, so a part that is null on both sides
     * counts as equal.
     */
    fun checkURLValuesAreSame(oldZCRecordValue: ZCRecordValue, newZCRecordValue: ZCRecordValue): Boolean {
        return (oldZCRecordValue.getUrlValue() == newZCRecordValue.getUrlValue()
                && oldZCRecordValue.getUrlTitleValue() == newZCRecordValue.getUrlTitleValue()
                && (oldZCRecordValue.getUrlLinkNameValue() == newZCRecordValue.getUrlLinkNameValue()))
    }

    /**
     * Uses the same null rule as the multi-file check. Each element is cast to ARModel, so a list
     * holding any other type throws ClassCastException.
     */
    fun checkARModelValues(
        oldZCRecordValue: ZCRecordValue,
        newZCRecordValue: ZCRecordValue
    ): Boolean {
        val oldARModelList = oldZCRecordValue.getArModels()
        val newARModelList = newZCRecordValue.getArModels()
        if (oldARModelList == null || newARModelList == null) {
            return false
        } else if (oldARModelList.size != newARModelList.size) {
            return false
        }
        for (i in newARModelList.indices) {
            val oldARModel: ARModel =
                oldARModelList[i] as ARModel
            val newARModel: ARModel =
                newARModelList[i] as ARModel
            // All eight AR properties must match, so a change to any one of them, such as only the
            // thumbnail key, marks the values as different.
            if (oldARModel.name != newARModel.name ||
                oldARModel.id != newARModel.id ||
                oldARModel.modelFileKey != newARModel.modelFileKey ||
                oldARModel.modelFileUrl != newARModel.modelFileUrl ||
                oldARModel.thumbnailFileKey != newARModel.thumbnailFileKey ||
                oldARModel.hasAnnotations != newARModel.hasAnnotations ||
                oldARModel.isRenderDetailsFetchRequired != newARModel.isRenderDetailsFetchRequired ||
                oldARModel.relatedRecordId != newARModel.relatedRecordId
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Unlike the multi-file and AR checks, this has no null test, and the two list sizes are
     * compared directly.
     */
    fun checkBarcodeValues(
        oldZCRecordValue: ZCRecordValue,
        newZCRecordValue: ZCRecordValue
    ): Boolean {
        val oldBarcodeValues = oldZCRecordValue.getBarCodesList()
        val newBarcodeValues = newZCRecordValue.getBarCodesList()
        if (oldBarcodeValues.size != newBarcodeValues.size) {
            return false
        }
        for (i in newBarcodeValues.indices) {
            val oldBarcode = oldBarcodeValues[i]
            val newBarcode = newBarcodeValues[i]
            // A barcode still waiting to be generated differs from a generated one even when its
            // data and path are the same.
            if (oldBarcode.isYetToGenerate != newBarcode.isYetToGenerate ||
                oldBarcode.filepath != newBarcode.filepath ||
                oldBarcode.relatedRecordID != newBarcode.relatedRecordID ||
                oldBarcode.barcodeData != newBarcode.barcodeData
            ) {
                return false
            }
        }
        return true
    }

    /**
     * A name is equal only when prefix, first name, last name and suffix all match, and null on
     * both sides counts as equal.
     */
    fun checkNameValuesAreSame(oldZCRecordValue: ZCRecordValue, newZCRecordValue: ZCRecordValue): Boolean {
        return (oldZCRecordValue.getPrefixValue() == newZCRecordValue.getPrefixValue()
                && oldZCRecordValue.getFirstNameValue() == newZCRecordValue.getFirstNameValue()
                && oldZCRecordValue.getLastNameValue() == newZCRecordValue.getLastNameValue()
                && (oldZCRecordValue.getSuffixValue() == newZCRecordValue.getSuffixValue()))
    }

    fun checkAddressValuesAreSame(
        oldZCRecordValue: ZCRecordValue,
        newZCRecordValue: ZCRecordValue
    ): Boolean {
        // All six text parts plus latitude and longitude must match, so a moved pin with the same
        // text still counts as changed.
        return (oldZCRecordValue.getAddressLine1Value() == newZCRecordValue.getAddressLine1Value()
                && oldZCRecordValue.getAddressLine2Value() == newZCRecordValue.getAddressLine2Value()
                && oldZCRecordValue.getDistrictCityValue() == newZCRecordValue.getDistrictCityValue()
                && oldZCRecordValue.getStateProvinceValue() == newZCRecordValue.getStateProvinceValue()
                && oldZCRecordValue.getPostalCodeValue() == newZCRecordValue.getPostalCodeValue()
                && oldZCRecordValue.getCountryValue() == newZCRecordValue.getCountryValue()
                && oldZCRecordValue.latitude == newZCRecordValue.latitude
                && (oldZCRecordValue.longitude == newZCRecordValue.longitude))
    }

    /**
     * Compares contents and ignores key order. For example, {a=1, b=2} against {b=2, a=1} returns
     * true. Because the sizes are equal and every key of map1 must be found in map2, the key sets
     * end up identical.
     */
    fun checkSubFormValuesSame(map1: LinkedHashMap<String, String>, map2: LinkedHashMap<String, String>): Boolean {
        if (map1.size != map2.size) {
            return false
        }
        for ((prevKey, prevValue) in map1) {
            // The values are non-null Strings, so a null result here means the key is missing from
            // map2.
            val newValue = map2[prevKey] ?: return false
            if (prevValue != newValue) {
                return false
            }
        }
        return true
    }
}
