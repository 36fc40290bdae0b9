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

    var value: String

    val displayValue: String

    fun checkColumnValuesAreSame(newRecordValue: ZCRecordValue): Boolean

    var isQuickViewTruncated: Boolean

    val isDetailViewTruncatedMap: HashMap<*, *>

    fun setConditionalFormatting(conditionalFormatting: ZCConditionalFormatting)

    val isBold: Boolean

    val isItalic: Boolean

    val isUnderLine: Boolean

    val isLineThrough: Boolean

    val isTextColorApplied: Boolean

    val fontSize: String

    val textColor: Int

    val bgColor: Int

    val choiceValue: ZCChoice?

    val choiceValues: MutableList<ZCChoice>

    val otherChoiceValue: String?

    val urlValue: String

    val urlTitleValue: String

    val urlLinkNameValue: String

    val firstNameValue: String

    val lastNameValue: String

    val prefixValue: String

    val suffixValue: String

    val addressLine1Value: String

    val addressLine2Value: String

    val districtCityValue: String

    val stateProvinceValue: String

    val postalCodeValue: String

    val countryValue: String

    val isMultipleAddress: Boolean

    val latitude: String

    val longitude: String

    fun getBarcodeValue(position: Int): Barcode

    val barCodesList: List<Barcode>

    val fileValue: Any?

    val fileName: String?

    val filePath: String

    val size: Float

    val multiFileValueList: List<MultiFileValueModel>?

    val arModels: List<*>?

    val subformEntriesKeyValueList: LinkedHashMap<*, *>?

    val subformDisplayValue: String?

    companion object {
        /** Key of the "other" choice a choice field offers when it allows a value outside its list. */
        const val allowOtherChoiceKey = "ALLOW_OTHER_CHOICES"
    }
}
