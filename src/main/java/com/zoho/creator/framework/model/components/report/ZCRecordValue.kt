package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel
import com.zoho.creator.framework.model.general.Barcode

/**
 * The value of one column in a report record, as text plus the typed parts each kind of field has
 * (choices, name and address parts, files, barcodes), with its conditional formatting.
 */
interface ZCRecordValue {

    var field: ZCColumn

    fun getValue(): String

    fun setValue(value: String)

    fun getDisplayValue(): String

    fun checkColumnValuesAreSame(newRecordValue: ZCRecordValue): Boolean

    fun isQuickViewTruncated(): Boolean

    fun setQuickViewTruncated(truncated: Boolean)

    fun isDetailViewTruncatedMap(): HashMap<*, *>

    fun setConditionalFormatting(conditionalFormatting: ZCConditionalFormatting)

    fun isBold(): Boolean

    fun isItalic(): Boolean

    val isUnderLine: Boolean

    fun isLineThrough(): Boolean

    fun isTextColorApplied(): Boolean

    fun getFontSize(): String

    fun getTextColor(): Int

    fun getBgColor(): Int

    fun getChoiceValue(): ZCChoice?

    fun getChoiceValues(): MutableList<ZCChoice>

    fun getOtherChoiceValue(): String?

    fun getUrlValue(): String

    fun getUrlTitleValue(): String

    fun getUrlLinkNameValue(): String

    fun getFirstNameValue(): String

    fun getLastNameValue(): String

    fun getPrefixValue(): String

    fun getSuffixValue(): String

    fun getAddressLine1Value(): String

    fun getAddressLine2Value(): String

    fun getDistrictCityValue(): String

    fun getStateProvinceValue(): String

    fun getPostalCodeValue(): String

    fun getCountryValue(): String

    fun isMultipleAddress(): Boolean

    val latitude: String

    val longitude: String

    fun getBarcodeValue(position: Int): Barcode

    fun getBarCodesList(): List<Barcode>

    fun getFileValue(): Any?

    fun getFileName(): String?

    fun getFilePath(): String

    fun getSize(): Float

    fun getMultiFileValueList(): List<MultiFileValueModel>?

    fun getArModels(): List<*>?

    fun getSubformEntriesKeyValueList(): LinkedHashMap<*, *>?

    fun getSubformDisplayValue(): String?

    companion object {
        /** Key of the "other" choice a choice field offers when it allows a value outside its list. */
        const val allowOtherChoiceKey = "ALLOW_OTHER_CHOICES"
    }
}
