/*
 * Adapts a form-side record value to the report-side ZCRecordValue interface, so report display
 * code can read a record that is still held in a form. Each typed getter casts the wrapped value
 * to the subclass it expects, such as address, name, URL, choice, file or text, and reads through
 * it. Calling a getter on the wrong kind of value throws ClassCastException. The report column is
 * resolved once at construction by the companion helper. Styling getters return fixed defaults and
 * ignore conditional formatting, while the multi-file list is converted to report models and
 * cached until the form's file list changes.
 */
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

class RecordValueDelegateForFormRecordValue(private val report: ZCReport?, private val recordValue: ZCRecordValueNew) : ZCRecordValue {
    
    /**
     * Resolved at construction time; when a report is given and the field is not inside a subform,
     * the report must contain a column with this field name, or the `!!` in the helper throws
     * NullPointerException.
     */
    override var field: ZCColumn = getReportColumnFromFormField(report, recordValue.getField())

    /**
     * Starts as true and changes only through setQuickViewTruncated.
     */
    private var isQuickViewTruncated = true
    override fun isQuickViewTruncated(): Boolean {
        return isQuickViewTruncated
    }

    override fun setQuickViewTruncated(quickViewTruncated: Boolean) {
        isQuickViewTruncated = quickViewTruncated
    }

    private var isDetailViewTruncatedMap = HashMap<String, Boolean>()
    /**
     * Returns the live map rather than a copy, so callers that update truncation flags mutate this
     * instance's state directly.
     */
    override fun isDetailViewTruncatedMap(): HashMap<String, Boolean> {
        return isDetailViewTruncatedMap
    }

    override fun isBold(): Boolean {
        return false
    }

    override fun isItalic(): Boolean {
        return false
    }

    override fun isLineThrough(): Boolean {
        return false
    }

    override fun isTextColorApplied(): Boolean {
        return false
    }

    override val isUnderLine: Boolean get() {
        return false
    }

    /**
     * Fixed text colour for every field and value, consistent with isTextColorApplied returning
     * false.
     */
    override fun getTextColor(): Int {
        return Color.parseColor("#232930")
    }

    /**
     * The eight-digit form is parsed as alpha first, so alpha 00 gives a fully transparent
     * background.
     */
    override fun getBgColor(): Int {
        return Color.parseColor("#00000000")
    }

    override fun getFontSize(): String {
        return ""
    }

    /**
     * Intentionally a no-op: formatting is not stored, so the style getters above keep returning
     * their defaults.
     */
    override fun setConditionalFormatting(conditionalFormatting: ZCConditionalFormatting) {

    }

    override fun isMultipleAddress(): Boolean {
        return (recordValue as AddressRecordValue).isMultipleAddress
    }

    override fun getUrlTitleValue(): String {
        return (recordValue as UrlRecordValue).urlTitle
    }

    override fun getUrlValue(): String {
        return (recordValue as UrlRecordValue).url
    }

    override fun getDisplayValue(): String {
        // The shared report formatter receives the resolved column and this delegate, so it calls
        // back into the typed getters here that match the column type.
        return ZCReportRecordValueImpl.getDisplayValue(field, this)
    }

    override fun getChoiceValue(): ZCChoice? {
        // Returns null when the single-choice value itself is null.
        return (recordValue as SingleChoiceRecordValue).value?.choice
    }

    override fun getChoiceValues(): ArrayList<ZCChoice> {
        return (recordValue as MultiChoiceRecordValue).getChoiceValuesAsNewList()
    }

    override fun getFirstNameValue(): String {
        return (recordValue as NameRecordValue).firstName
    }

    override fun getLastNameValue(): String {
        return (recordValue as NameRecordValue).lastName
    }

    override fun getPrefixValue(): String {
        return (recordValue as NameRecordValue).prefix
    }

    override fun getSuffixValue(): String {
        return (recordValue as NameRecordValue).suffix
    }

    override fun getAddressLine1Value(): String {
        return (recordValue as AddressRecordValue).addressLine1
    }

    override fun getAddressLine2Value(): String {
        return (recordValue as AddressRecordValue).addressLine2
    }

    override fun getDistrictCityValue(): String {
        return (recordValue as AddressRecordValue).districtCity
    }

    override fun getStateProvinceValue(): String {
        return (recordValue as AddressRecordValue).stateProvince
    }

    override fun getPostalCodeValue(): String {
        return (recordValue as AddressRecordValue).postalCode
    }

    override fun getCountryValue(): String {
        return (recordValue as AddressRecordValue).country
    }

    override val latitude: String get() {
        return (recordValue as AddressRecordValue).latitude
    }

    override val longitude: String get() {
        return (recordValue as AddressRecordValue).longitude
    }

    /**
     * Always throws, whereas getBarCodesList returns an empty list, so callers must check the list
     * before asking for an index.
     */
    override fun getBarcodeValue(index: Int): Barcode {
        throw java.lang.UnsupportedOperationException("Form Record Values does not have barcode data")
    }

    override fun getBarCodesList(): List<Barcode> {
        return ArrayList()
    }

    override fun getOtherChoiceValue(): String? {
        return (recordValue as SingleChoiceRecordValue).otherChoiceValue
    }

    override fun getFileValue(): Any? {
        return (recordValue as FileRecordValue).getFileValue()
    }

    override fun getFileName(): String? {
        return (recordValue as FileRecordValue).getFileName()
    }

    override fun getFilePath(): String {
        return (recordValue as FileRecordValue).getFilePath()
    }

    override fun getSize(): Float {
        return (recordValue as FileRecordValue).getSize()
    }

    private var formMultiValueModelList: List<MultiFileValueModel>? = null
    private var reportMultiValueModelList: List<com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel>? = null
    override fun getMultiFileValueList(): List<com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel>? {
        val localFormMultiValueModelList = (recordValue as MultiFileRecordValue).getValue()?.fileValues
        // The cache is reused only if a converted list exists and the current form list equals the
        // last one seen. A null form list on the first call still builds, because the cached
        // report list is null at that point.
        if (reportMultiValueModelList != null && localFormMultiValueModelList == formMultiValueModelList) {
            return reportMultiValueModelList
        }
        formMultiValueModelList = localFormMultiValueModelList
        // All files go into one report model rather than one model per file. For example, two form
        // files give a single MultiFileValueModel holding two FileValue entries, and a null form
        // list gives one model with an empty list.
        reportMultiValueModelList = listOf(
            com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel(
                localFormMultiValueModelList?.map {
                    // Prefers the annotated image path and falls back to the original file path
                    // only when the annotated path is empty.
                    val filePath = it.annotatedImageFilePath.ifEmpty { it.filePath }
                    FileValue(filePath, it.fileName, null)
                } ?: emptyList()
            )
        )
        return reportMultiValueModelList
    }

    override fun getArModels(): List<*>? {
        return (recordValue as ARRecordValue).arModels
    }

    override fun getSubformEntriesKeyValueList(): LinkedHashMap<String, String>? {
        return (recordValue as TextRecordValue).getSubformEntriesKeyValueList()
    }

    override fun getSubformDisplayValue(): String? {
        return (recordValue as TextRecordValue).getSubformDisplayValue()
    }

    /**
     * Writes only through TextRecordValue; for any other value type the cast throws.
     */
    override fun setValue(value: String) {
        (recordValue as TextRecordValue).setTextValue(value)
    }

    fun getFormRecordValue(): ZCRecordValueNew {
        return recordValue
    }

    override fun checkColumnValuesAreSame(newZCRecordValue: ZCRecordValue): Boolean {
        // Comparison is delegated to the shared helper, with this delegate passed as the first
        // argument.
        return ZCRecordValuesHelperUtil.checkZCRecordValuesAreSame(this, newZCRecordValue)
    }

    override fun getValue(): String {
        // Reads the raw field value from the form value, independent of the resolved column.
        return recordValue.getFieldValue()
    }

    override fun getUrlLinkNameValue(): String {
        return (recordValue as UrlRecordValue).urlLinkName
    }

    companion object {

        /**
         * The subform check comes first, so subform fields are never looked up in the report.
         * Those columns use the display name or an empty string. Without a report, the display
         * name falls back to the field name. For example, a field named Email with a null display
         * name and no report gets the display name Email, but inside a subform it gets an empty
         * one.
         */
        fun getReportColumnFromFormField(report: ZCReport?, formField: ZCField): ZCColumn {
            val baseForm: ZCForm? = formField.baseForm
            // Fields inside a subform get a standalone column
            if (baseForm?.baseSubFormField != null) {
                return ZCColumn(formField.fieldName, formField.type, formField.displayName ?: "")
            }
            if (report != null) {
                return report.getColumn(formField.fieldName)!!
            }
            return ZCColumn(formField.fieldName, formField.type, formField.displayName ?: formField.fieldName)
        }
    }
}
