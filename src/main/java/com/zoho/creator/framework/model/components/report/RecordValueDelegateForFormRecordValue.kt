package com.zoho.creator.framework.model.components.report

import android.graphics.Color

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.general.Barcode

/**
 * Adapts a form-side ZCRecordValueNew to the report ZCRecordValue interface. Typed getters cast
 * recordValue to the concrete subtype they need, so calling one for a field of another type throws
 * ClassCastException.
 */
class RecordValueDelegateForFormRecordValue(private val report: ZCReport?, private val recordValue: ZCRecordValueNew) : ZCRecordValue {
    
    /**
     * Resolved once at construction, so with a non-null report the form field must already exist
     * as a report column, else the !! in the lookup throws.
     */
    override var field: ZCColumn = getReportColumnFromFormField(report, recordValue.getField())

    /**
     * Starts truncated, so quick view shows shortened content until a caller sets this to false.
     */
    override var isQuickViewTruncated = true

    /**
     * The live map is returned, not a copy, so callers update truncation state in place.
     */
    override val isDetailViewTruncatedMap = HashMap<String, Boolean>()

    /**
     * Form values carry no conditional formatting, so every style flag is false and
     * setConditionalFormatting ignores its input.
     */
    override val isBold: Boolean
        get() = false

    override val isItalic: Boolean
        get() = false

    override val isLineThrough: Boolean
        get() = false

    override val isTextColorApplied: Boolean
        get() = false

    override val isUnderLine: Boolean
        get() = false

    override val textColor: Int
        get() = Color.parseColor("#232930")

    // Fully transparent, so no background is painted behind the value.
    override val bgColor: Int
        get() = Color.parseColor("#00000000")

    override val fontSize: String
        get() = ""

    override fun setConditionalFormatting(conditionalFormatting: ZCConditionalFormatting) {

    }

    override val isMultipleAddress: Boolean
        get() = (recordValue as AddressRecordValue).isMultipleAddress

    override val urlTitleValue: String
        get() = (recordValue as UrlRecordValue).urlTitle

    override val urlValue: String
        get() = (recordValue as UrlRecordValue).url

    /**
     * Formatting is shared with report values by passing this delegate, so the typed getters below
     * must answer for the field's type.
     */
    override val displayValue: String
        get() = ZCReportRecordValueImpl.getDisplayValue(this.field, this)

    override val choiceValue: ZCChoice?
        get() = (recordValue as SingleChoiceRecordValue).value?.choice

    override val choiceValues: ArrayList<ZCChoice>
        get() = (recordValue as MultiChoiceRecordValue).getChoiceValuesAsNewList()

    override val firstNameValue: String
        get() = (recordValue as NameRecordValue).firstName

    override val lastNameValue: String
        get() = (recordValue as NameRecordValue).lastName

    override val prefixValue: String
        get() = (recordValue as NameRecordValue).prefix

    override val suffixValue: String
        get() = (recordValue as NameRecordValue).suffix

    override val addressLine1Value: String
        get() = (recordValue as AddressRecordValue).addressLine1

    override val addressLine2Value: String
        get() = (recordValue as AddressRecordValue).addressLine2

    override val districtCityValue: String
        get() = (recordValue as AddressRecordValue).districtCity

    override val stateProvinceValue: String
        get() = (recordValue as AddressRecordValue).stateProvince

    override val postalCodeValue: String
        get() = (recordValue as AddressRecordValue).postalCode

    override val countryValue: String
        get() = (recordValue as AddressRecordValue).country

    override val latitude: String
        get() = (recordValue as AddressRecordValue).latitude

    override val longitude: String
        get() = (recordValue as AddressRecordValue).longitude

    /**
     * Form values hold no barcode data, so indexed access always throws, while getBarCodesList
     * returns an empty list instead.
     */
    override fun getBarcodeValue(index: Int): Barcode {
        throw java.lang.UnsupportedOperationException("Form Record Values does not have barcode data")
    }

    override val barCodesList: List<Barcode>
        get() = ArrayList()

    override val otherChoiceValue: String?
        get() = (recordValue as SingleChoiceRecordValue).otherChoiceValue

    override val fileValue: Any?
        get() = (recordValue as FileRecordValue).getFileValue()

    override val fileName: String?
        get() = (recordValue as FileRecordValue).getFileName()

    override val filePath: String
        get() = (recordValue as FileRecordValue).getFilePath()

    override val size: Float
        get() = (recordValue as FileRecordValue).getSize()

    private var formMultiValueModelList: List<MultiFileValueModel>? = null
    private var reportMultiValueModelList: List<com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel>? = null
    /**
     * The converted list is cached and rebuilt only when the form's fileValues list differs by
     * equality, so repeated calls on an unchanged value reuse the same result.
     */
    override val multiFileValueList: List<com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel>?
        get() {
            val localFormMultiValueModelList = (recordValue as MultiFileRecordValue).getValue()?.fileValues
            if (localFormMultiValueModelList == formMultiValueModelList) {
                return reportMultiValueModelList
            }
            formMultiValueModelList = localFormMultiValueModelList
            // All files go into one report MultiFileValueModel. A null form list still yields one
            // model holding an empty list, not null.
            reportMultiValueModelList = listOf(
                com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel(
                    localFormMultiValueModelList?.map {
                        // An annotated image path takes precedence, and the plain file path is used
                        // only when the annotated path is empty.
                        val filePath = it.annotatedImageFilePath.ifEmpty { it.filePath }
                        FileValue(filePath, it.fileName, null)
                    } ?: emptyList()
                )
            )
            return reportMultiValueModelList
        }

    override val arModels: List<*>?
        get() = (recordValue as ARRecordValue).arModels

    override val subformEntriesKeyValueList: LinkedHashMap<String, String>?
        get() = (recordValue as TextRecordValue).getSubformEntriesKeyValueList()

    override val subformDisplayValue: String?
        get() = (recordValue as TextRecordValue).getSubformDisplayValue()

    fun getFormRecordValue(): ZCRecordValueNew {
        return recordValue
    }

    /**
     * Comparison is delegated to the shared helper so form and report values compare the same way.
     */
    override fun checkColumnValuesAreSame(newZCRecordValue: ZCRecordValue): Boolean {
        return ZCRecordValuesHelperUtil.checkZCRecordValuesAreSame(this, newZCRecordValue)
    }

    override var value: String
        get() = recordValue.getFieldValue()
        set(value) {
            (recordValue as TextRecordValue).setTextValue(value)
        }

    override val urlLinkNameValue: String
        get() = (recordValue as UrlRecordValue).urlLinkName

    companion object {

        /**
         * Builds the report column that stands for a form field.
         */
        fun getReportColumnFromFormField(report: ZCReport?, formField: ZCField): ZCColumn {
            val baseForm: ZCForm? = formField.baseForm
            // Fields inside a subform get a standalone column
            if (baseForm?.baseSubFormField != null) {
                return ZCColumn(formField.fieldName, formField.type, formField.displayName ?: "")
            }
            if (report != null) {
                // Throws if the report has no column for this field name.
                return report.getColumn(formField.fieldName)!!
            }
            // Without a report, a missing display name falls back to the field name, unlike the
            // subform case above.
            return ZCColumn(formField.fieldName, formField.type, formField.displayName ?: formField.fieldName)
        }
    }
}
