/*
 * Holds one report cell's value for a ZCColumn and turns it into text. Each secondary constructor
 * fills one kind of storage: plain text, barcode list, URL, Name, Address, subform map, choice
 * list, AR models or multi-file list. Each then passes a null choice to the primary constructor.
 * getValue and getDisplayValue choose which storage to read from the column's field type, so the
 * field type has to match the constructor that was used. Styling flags and colors are kept apart
 * from the value and are filled from a ZCConditionalFormatting. The companion getDisplayValue
 * repeats the rendering for any ZCRecordValue through its interface getters.
 */
package com.zoho.creator.framework.model.components.report

import android.graphics.Color
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel
import com.zoho.creator.framework.model.general.Address
import com.zoho.creator.framework.model.general.Barcode
import com.zoho.creator.framework.model.general.BarcodeList
import com.zoho.creator.framework.model.general.Name
import com.zoho.creator.framework.model.general.URL

/**
 * Only the primary constructor can set choiceValue, which cannot change afterwards. field can be
 * reassigned, but every type-based branch below reads it, so changing it changes how the stored
 * data is rendered.
 */
open class ZCReportRecordValueImpl(final override var field: ZCColumn, private val choiceValue: ZCChoice?) : ZCRecordValue {
    /**
     * isDetailViewTruncatedMap returns this map as it is, so all callers share one map; nothing in
     * this class writes to it.
     */
    private var detailViewTruncatedMap = HashMap<Any, Any>()
    /**
     * Starts true and changes only through setQuickViewTruncated.
     */
    private var isQuickViewTruncated = true
    private var isTextColorApplied = false
    private var isBold = false
    private var isItalic = false
    private var isUnderlined = false
    private var isLineThrough = false
    /**
     * These default colors stay in place until conditional formatting supplies a color string that
     * parses.
     */
    private var textColor = Color.parseColor("#232930")
    private var bgColor = Color.parseColor("#00000000")
    /**
     * Plain text storage. getValue and getDisplayValue read it directly for every type except
     * barcode and multi-file. It is set by the String, Any? and AR constructors or by setValue.
     */
    private var value: String = ""
    /**
     * Read only by multi-choice rendering; the list constructor stores the caller's own list
     * reference.
     */
    private var choiceValues: MutableList<ZCChoice> = ArrayList()
    private val dialCode = ""
    /**
     * Text shown for a single choice whose key equals ZCRecordValue.allowOtherChoiceKey; only
     * setOtherChoiceValue changes it.
     */
    private var otherChoiceValue: String? = null
    /**
     * Empty until the barcode constructor replaces it.
     */
    private var barcodeValues = BarcodeList(emptyList())
    private var filepath = ""
    private val fontSize = ""
    private val fileValue: Any? = null
    private var fileName: String? = null
    /**
     * Can be changed through setFileValueId or directly from anywhere in the same module, because
     * it is internal.
     */
    internal var fileValueId = ""
    private var size = 0f
    /**
     * Each of these holders stays null unless its own constructor ran. The getters below turn a
     * null holder, or a null part, into an empty string.
     */
    private var urlValue: URL? = null
    private var nameValue: Name? = null
    private var addressValue: Address? = null
    /**
     * Starts empty; the map constructor and the setter replace the whole map and do not merge into
     * it.
     */
    private var subformEntriesKeyValueList = LinkedHashMap<Any, MutableList<ZCRecordValue>>()
    private var subformDisplayValue = ""
    private var arModels: MutableList<*>? = null
    private var isMultipleAddress = false
    internal var countryFlag = ""
    /**
     * Null unless the multi-file constructor ran, and then multi-file fields render as an empty
     * string.
     */
    private var multiFileValueList: MutableList<MultiFileValueModel>? = null

    /**
     * Returns the live map typed with star projections, so callers can read entries but cannot put
     * new ones through this reference.
     */
    override fun isDetailViewTruncatedMap(): HashMap<*, *> {
        return detailViewTruncatedMap
    }

    override fun isQuickViewTruncated(): Boolean {
        return isQuickViewTruncated
    }

    override fun setQuickViewTruncated(value: Boolean) {
        isQuickViewTruncated = value
    }

    /**
     * Leaves value empty, so a barcode column is rendered only from this list.
     */
    constructor(field: ZCColumn, barcodeValues: BarcodeList) : this(field, null as ZCChoice?) {
        this.barcodeValues = barcodeValues
    }

    constructor(field: ZCColumn, value: String) : this(field, null as ZCChoice?) {
        this.value = value
    }

    /**
     * Builds the URL holder from its parts in the order url, title, link name.
     */
    constructor(field: ZCColumn, urlValue: String, urlTitle: String, urlLinkName: String) : this(field, null as ZCChoice?) {
        this.urlValue = URL(urlValue, urlTitle, urlLinkName)
    }

    /**
     * Stored as one Name, whose four parts the name getters below read back.
     */
    constructor(field: ZCColumn, prefix: String, firstName: String, lastName: String, suffix: String) : this(field, null as ZCChoice?) {
        nameValue = Name(prefix, firstName, lastName, suffix)
    }

    /**
     * Latitude and longitude are kept as strings and can be replaced later through setLatitude and
     * setLongitude.
     */
    constructor(field: ZCColumn, addressLine1: String, addressLine2: String, districtCity: String, stateProvince: String, postalCode: String, country: String, latitude: String, longitude: String) : this(field, null as ZCChoice?) {
        addressValue = Address(addressLine1, addressLine2, districtCity, stateProvince, postalCode, country, latitude, longitude)
    }

    // A value of any other type, kept as its text.
    constructor(field: ZCColumn, value: Any?, fieldType: ZCFieldType) : this(field, null as ZCChoice?) {
        // A null value becomes an empty string; fieldType picks this overload but is not kept.
        this.value = value?.toString() ?: ""
    }

    /**
     * Delegates to the full address constructor with empty latitude and longitude.
     */
    constructor(field: ZCColumn, addressLine1: String, addressLine2: String, districtCity: String, stateProvince: String, postalCode: String, country: String) : this(field, addressLine1, addressLine2, districtCity, stateProvince, postalCode, country, "", "")

    constructor(field: ZCColumn, subformEntriesKeyValueList: LinkedHashMap<*, *>) : this(field, null as ZCChoice?) {
        // Callers must map each key to a list of ZCRecordValue. The type arguments are erased, so
        // this cast does not check the entries.
        this.subformEntriesKeyValueList = subformEntriesKeyValueList as LinkedHashMap<Any, MutableList<ZCRecordValue>>
    }

    constructor(field: ZCColumn, choiceValues: MutableList<ZCChoice>) : this(field, null as ZCChoice?) {
        this.choiceValues = choiceValues
    }

    /**
     * Keeps both the AR model list and a text value, so getValue still returns that text for this
     * column.
     */
    constructor(field: ZCColumn, arModels: MutableList<*>, value: String) : this(field, null as ZCChoice?) {
        this.arModels = arModels
        this.value = value
    }

    // The flag only selects this overload for multi-file values; it is not stored.
    constructor(field: ZCColumn, multiFileValueList: MutableList<MultiFileValueModel>, isMultiFileList: Boolean) : this(field, null as ZCChoice?) {
        this.multiFileValueList = multiFileValueList
    }

    override fun getArModels(): MutableList<*>? {
        return arModels
    }

    open fun setArModels(arModels: MutableList<*>?) {
        this.arModels = arModels
    }

    override fun getMultiFileValueList(): MutableList<MultiFileValueModel>? {
        return multiFileValueList
    }

    /**
     * Copies styling only when the formatting is not record-specific; otherwise this call changes
     * nothing. The style flags go through the open setters, so subclass overrides see each call.
     * Colors arrive as strings and pass through the private parsing overloads. A string that
     * Color.parseColor rejects is logged and the previous color stays. isTextColorApplied is still
     * taken from the formatting either way.
     */
    override fun setConditionalFormatting(conditionalFormatting: ZCConditionalFormatting) {

        if(!conditionalFormatting.isRecordSpecificConditionalFormatting()) {

            setBold(conditionalFormatting.isBold);
            setItalic(conditionalFormatting.isItalic);
            setUnderLine(conditionalFormatting.isUnderlined);
            setLineThrough(conditionalFormatting.isLineThrough);
            setTextColor(conditionalFormatting.textColor);
            setBgColor(conditionalFormatting.bgColor);
            setTextColorApplied(conditionalFormatting.isTextColorApplied)
        }
    }

    /**
     * Kotlin picks this overload for String arguments. It hands the parsed Int to the protected
     * setter, so a string that fails to parse never reaches that setter.
     */
    private fun setTextColor(textColor: String) {
        try {
            setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as the text color overload: parse, then delegate, and on failure keep the old
     * color.
     */
    private fun setBgColor(bgColor: String) {
        try {
            setBgColor(Color.parseColor(bgColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when no address holder exists, because only the address constructors create
     * addressValue.
     */
    open fun setLatitude(value: String?) {
        addressValue?.setLatitude(value)
    }

    open fun setLongitude(value: String?) {
        addressValue?.setLongitude(value)
    }

    /**
     * The comparison itself is done by ZCRecordValuesHelperUtil, with this record as the first
     * argument.
     */
    override fun checkColumnValuesAreSame(newRecord: ZCRecordValue): Boolean {
        return ZCRecordValuesHelperUtil.checkZCRecordValuesAreSame(this, newRecord);
    }

    override fun isBold(): Boolean {
        return isBold
    }

    open fun setBold(isBold: Boolean) {
        this.isBold = isBold
    }

    override fun isItalic(): Boolean {
        return isItalic
    }

    open fun setItalic(isItalic: Boolean) {
        this.isItalic = isItalic
    }

    override val isUnderLine: Boolean get() {
        return isUnderlined
    }

    open fun setUnderLine(isUnderLine: Boolean) {
        this.isUnderlined = isUnderLine
    }

    override fun isLineThrough(): Boolean {
        return isLineThrough
    }

    open fun setLineThrough(isLineThrough: Boolean) {
        this.isLineThrough = isLineThrough
    }

    override fun getFontSize(): String {
        return fontSize
    }

    override fun getTextColor(): Int {
        return textColor
    }

    /**
     * Protected and open so subclasses can intercept colors; the String overload also passes
     * through here.
     */
    protected open fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    override fun getBgColor(): Int {
        return bgColor
    }

    protected open fun setBgColor(bgColor: Int) {
        this.bgColor = bgColor
    }

    /**
     * Reports the flag copied from conditional formatting. It is kept apart from textColor, which
     * keeps its default if formatting never ran.
     */
    override fun isTextColorApplied(): Boolean {
        return isTextColorApplied
    }

    protected open fun setTextColorApplied(isTextColorApplied: Boolean) {
        this.isTextColorApplied = isTextColorApplied
    }

    /**
     * Each URL getter returns an empty string when there is no URL holder or the requested part is
     * null, so callers never receive null.
     */
    override fun getUrlLinkNameValue(): String {
        var urlLinkName = ""
        if (urlValue != null) {
            if (urlValue!!.urlLinkName != null) {
                urlLinkName = urlValue!!.urlLinkName!!
            }
        }
        return urlLinkName
    }

    override fun getUrlTitleValue(): String {
        var urlTitle = ""
        if (urlValue != null) {
            if (urlValue!!.urlTitle != null) {
                urlTitle = urlValue!!.urlTitle!!
            }
        }
        return urlTitle
    }

    override fun getUrlValue(): String {
        var urlValue1 = ""
        if (urlValue != null) {
            if (urlValue!!.url != null) {
                urlValue1 = urlValue!!.url!!
            }
        }
        return urlValue1
    }

    /**
     * Returns the list held by barcodeValues, which is empty unless the barcode constructor ran.
     */
    override fun getBarCodesList(): List<Barcode> {
        return barcodeValues.getBarcodeList();
    }

    /**
     * No range check here: position goes straight to the list's get, so an index outside 0 until
     * size throws from the list.
     */
    override fun getBarcodeValue(position: Int): Barcode {
        return barcodeValues.getBarcodeList().get(position);
    }

    /**
     * Returns the raw value chosen by field type. Barcode columns join each barcode's file path,
     * multi-file columns flatten every file path, and all other types return value unchanged. As a
     * result, setValue has no visible effect on barcode or multi-file columns.
     */
    override fun getValue(): String {

        var retValue = ""
        // Example: barcodes with paths p1 and p2 give "p1, p2", and an empty list gives an empty
        // string.
        if ((field.getType() == ZCFieldType.BARCODE)) {
            var barcodeStringBuilder = StringBuilder();
            val barcodeValueList = barcodeValues.getBarcodeList();
            val barcodeValueListSize = barcodeValueList.size;
            for(item in 0 until barcodeValueListSize ) {
                val barcodeVal = barcodeValueList.get(item);
                if(item > 0) {
                    barcodeStringBuilder.append(", ");
                }
                barcodeStringBuilder.append(barcodeVal.getFilepath());
            }

            retValue = barcodeStringBuilder.toString()
        }
        else if (ZCFieldType.isMediaFieldMultiFile(field.getType())) {
            // All file paths of all entries, joined into one comma-separated string
            if (multiFileValueList != null) {
                // Example: entries holding files [a, b] and [c] give "a, b, c"; when the list is
                // null, retValue stays empty.
                retValue = multiFileValueList?.joinToString(", ") { multiFileModel ->
                    multiFileModel.fileValueList.joinToString(", ") { fileValueModel ->
                        fileValueModel.filePath
                    }
                } ?: ""
            }
        } else {
            retValue = value
        }

        return retValue
    }

    /**
     * Set only by the primary constructor; every secondary constructor passes null here.
     */
    override fun getChoiceValue(): ZCChoice? {
        return choiceValue
    }

    override fun getOtherChoiceValue(): String? {
        return otherChoiceValue
    }

    /**
     * Returns the live list, so changes a caller makes appear in the multi-choice display.
     */
    override fun getChoiceValues(): MutableList<ZCChoice> {
        return choiceValues;
    }

    override fun getSize(): Float {
        return size
    }

    open fun setSize(size: Float) {
        this.size = size
    }

    override fun getFileValue(): Any? {
        return fileValue
    }

    override fun getFilePath(): String {
        return filepath
    }

    override fun getFileName(): String? {
        return fileName
    }

    open fun setFilePath(filePath: String) {
        this.filepath = filePath
    }

    open fun setFileName(fileName: String?) {
        this.fileName = fileName
    }

    open fun setFileValueId(fileValueId: String) {
        this.fileValueId = fileValueId
    }

    open fun setCountryFlag(countryFlag: String) {
        this.countryFlag = countryFlag
    }

    override fun getSubformEntriesKeyValueList(): LinkedHashMap<Any, MutableList<ZCRecordValue>> {
        return subformEntriesKeyValueList
    }

    open fun setSubformEntriesKeyValueList(subformEntriesKeyValueList: LinkedHashMap<Any, MutableList<ZCRecordValue>>) {
        this.subformEntriesKeyValueList = subformEntriesKeyValueList
    }

    override fun getSubformDisplayValue(): String {
        return subformDisplayValue
    }

    open fun setSubformDisplayValue(subformDisplayValue: String) {
        this.subformDisplayValue = subformDisplayValue
    }

    override fun setValue(value: String) {
        this.value = value
    }

    /**
     * Builds readable text by testing the field type in this order: multi-choice, single choice,
     * URL, decision box, formula, currency, barcode, multi-file, then a fallback on value. The
     * first branch that matches decides the result.
     */
    override fun getDisplayValue(): String {
        var returnVal = ""
        // Joins the choice texts with the column's choiceDelimiter and puts none after the last.
        // For example, A, B, C with delimiter ";" give "A;B;C", and an empty list gives an empty
        // string.
        if (ZCFieldType.isMultiChoiceField(field.getType())) {
            val buffer = StringBuffer()
            for (i in choiceValues.indices) {
                buffer.append(choiceValues[i].value)
                if (i != choiceValues.size - 1) {
                    buffer.append(field.choiceDelimiter)
                }
            }
            returnVal = buffer.toString()
        } else if (ZCFieldType.isSingleChoiceField(field.getType())) {
            // A missing choice shows nothing. The allow-other key shows the free text from
            // otherChoiceValue instead of the choice's own value, or nothing when that text is
            // null.
            if (choiceValue == null) {
                returnVal = ""

            } else if (choiceValue.getKey() == ZCRecordValue.allowOtherChoiceKey) {
                returnVal = if (otherChoiceValue != null) {
                    otherChoiceValue.toString()
                } else {
                    ""
                }
            } else {
                returnVal = choiceValue.value
            }
        } else if (ZCFieldType.URL == field.getType()) {
            returnVal = if (urlValue == null) {
                ""
            } else {
                urlValue!!.url ?: ""
            }
        } else if (ZCFieldType.DECISION_CHECK_BOX == field.getType()) {
            // Compares getValue() with the exact strings true and false and maps them to the
            // column's configured labels. Anything else, such as "TRUE", falls back to value as
            // stored.
            if (getValue() == "true") {
                returnVal = field.trueDisplayValueofDecisionBox
            } else if (getValue() == "false") {
                returnVal = field.falseDisplayValueofDecisionBox
            } else {
                returnVal = value
            }
        } else if (ZCFieldType.FORMULA == field.getType()) {
            // For formula and currency columns getValue returns value. These branches therefore
            // return the stored text even when it is empty, and the name and address fallback is
            // skipped.
            returnVal = getValue()
        } else if (ZCFieldType.CURRENCY == field.getType()) {

            returnVal = getValue()

        } else if ((ZCFieldType.BARCODE == field.getType())) {
            // Same comma join of barcode file paths as in getValue.
            var barcodeStringBuilder = StringBuilder();
            val barcodeValueList = barcodeValues.getBarcodeList();
            val barcodeValueListSize = barcodeValueList.size;
            for(item in 0 until barcodeValueListSize) {
                val barcodeVal = barcodeValueList.get(item);
                if(item > 0) {
                    barcodeStringBuilder.append(", ");
                }
                barcodeStringBuilder.append(barcodeVal.getFilepath());
            }
            returnVal = barcodeStringBuilder.toString()
        }

        else if (ZCFieldType.isMediaFieldMultiFile(field.getType())) {
            // Same flattening as in getValue. Inside the null check, toString receives the joined
            // string and never null.
            if (multiFileValueList != null) {
                returnVal = multiFileValueList?.joinToString(", ") { multiFileModel ->
                    multiFileModel.fileValueList.joinToString(", ") { fileValueModel ->
                        fileValueModel.filePath
                    }
                }.toString()
            }
        }

        else if (value.isEmpty()) {
            // Reached only when value is empty and no earlier type matched. Name and address
            // columns then use their holder's displayValue, and every other type shows nothing. A
            // non-empty value on a name or address column is returned instead of the holder's
            // text.
            returnVal = if (ZCFieldType.NAME == field.getType()) {
                if (nameValue == null) {
                    ""
                } else {
                    nameValue!!.displayValue ?: ""
                }
            } else if (ZCFieldType.ADDRESS == field.getType()) {
                if (addressValue == null) {
                    ""
                } else {
                    addressValue!!.displayValue ?: ""
                }
            } else {
                ""
            }
        } else {
            returnVal = value
        }

        return returnVal

    }


    /**
     * Name part getters: a missing Name or a null part yields an empty string.
     */
    override fun getFirstNameValue(): String {
        var firstName = ""
        if (nameValue != null) {
            if (nameValue!!.firstName != null) {
                firstName = nameValue!!.firstName!!
            }
        }
        return firstName
    }

    override fun getLastNameValue(): String {
        var lastName = ""
        if (nameValue != null) {
            if (nameValue!!.lastName != null) {
                lastName = nameValue!!.lastName!!
            }
        }
        return lastName
    }

    override fun getPrefixValue(): String {
        var prefix = ""
        if (nameValue != null) {
            if (nameValue!!.prefix != null) {
                prefix = nameValue!!.prefix!!
            }
        }
        return prefix
    }

    override fun getSuffixValue(): String {
        var suffix = ""
        if (nameValue != null) {
            if (nameValue!!.suffix != null) {
                suffix = nameValue!!.suffix!!
            }
        }
        return suffix
    }

    /**
     * The address part getters follow the same rule: a null holder or a null part gives an empty
     * string.
     */
    override fun getAddressLine1Value(): String {
        var addressLine1 = ""
        if (addressValue != null) {
            if (addressValue!!.line1 != null) {
                addressLine1 = addressValue!!.line1!!
            }
        }
        return addressLine1
    }

    override fun getAddressLine2Value(): String {
        var addressLine2 = ""
        if (addressValue != null) {
            if (addressValue!!.line2 != null) {
                addressLine2 = addressValue!!.line2!!
            }
        }
        return addressLine2
    }

    override fun getDistrictCityValue(): String {
        var districtCity = ""
        if (addressValue != null) {
            if (addressValue!!.getDistrictOrCity() != null) {
                districtCity = addressValue!!.getDistrictOrCity()!!
            }
        }
        return districtCity
    }

    override fun getStateProvinceValue(): String {
        var districtCity = ""
        if (addressValue != null) {
            if (addressValue!!.getStateOrProvince() != null) {
                districtCity = addressValue!!.getStateOrProvince()!!
            }
        }
        return districtCity
    }

    override fun getPostalCodeValue(): String {
        var postalCode = ""
        if (addressValue != null) {
            if (addressValue!!.getPostalCode() != null) {
                postalCode = addressValue!!.getPostalCode()!!
            }
        }
        return postalCode
    }

    override fun getCountryValue(): String {
        var country = ""
        if (addressValue != null) {
            if (addressValue!!.getCountry() != null) {
                country = addressValue!!.getCountry()!!
            }
        }
        return country
    }

    /**
     * Only stored and reported; no rendering in this class depends on it.
     */
    override fun isMultipleAddress(): Boolean {
        return isMultipleAddress
    }

    open fun setMultipleAddress(isMultipleAddress: Boolean) {
        this.isMultipleAddress = isMultipleAddress
    }

    /**
     * Read from the address holder on each access, so it reflects any later setLatitude call;
     * empty when no address exists.
     */
    override val latitude: String get() {
        var latitude = ""
        if (addressValue != null) {
            if (addressValue!!.getLatitude() != null) {
                latitude = addressValue!!.getLatitude()!!
            }
        }
        return latitude
    }

    override val longitude: String get() {
        var longitude = ""
        if (addressValue != null) {
            if (addressValue!!.getLongitude() != null) {
                longitude = addressValue!!.getLongitude()!!
            }
        }
        return longitude
    }

    /**
     * Affects display only when the single choice carries the allow-other key.
     */
    open fun setOtherChoiceValue(otherChoiceValue: String?) {
        this.otherChoiceValue = otherChoiceValue
    }


    companion object {
        /**
         * Renders any ZCRecordValue through its interface getters, using the column passed in,
         * which need not be recordValue's own field. The branch order matches the instance method.
         * getValue is read once up front and reused by the decision box, formula, currency and
         * fallback branches.
         */
        fun getDisplayValue(field: ZCColumn, recordValue: ZCRecordValue): String {

            var returnVal = ""
            val value = recordValue.getValue()
            if (ZCFieldType.isMultiChoiceField(field.getType())) {
                val buffer = StringBuffer()
                val choiceValues = recordValue.getChoiceValues()
                // The choice list is asserted non-null, so an implementation that returns null
                // throws here.
                for (i in choiceValues!!.indices) {
                    buffer.append(choiceValues[i].value)
                    if (i != choiceValues.size - 1) {
                        buffer.append(field.choiceDelimiter)
                    }
                }
                returnVal = buffer.toString()
            } else if (ZCFieldType.isSingleChoiceField(field.getType())) {
                val choice = recordValue.getChoiceValue()
                if (choice != null) {
                    returnVal = if (choice.getKey() == ZCRecordValue.allowOtherChoiceKey) {
                        if (recordValue.getOtherChoiceValue() != null) {
                            recordValue.getOtherChoiceValue()!!
                        } else {
                            ""
                        }
                    } else {
                        choice.value
                    }
                } else {
                    returnVal = ""
                }
            } else if (ZCFieldType.URL == field.getType()) {
                returnVal = recordValue.getUrlValue() ?: ""
            } else if (ZCFieldType.DECISION_CHECK_BOX == field.getType()) {
                if (value == "true") {
                    returnVal = field.trueDisplayValueofDecisionBox
                } else if (value == "false") {
                    returnVal = field.falseDisplayValueofDecisionBox
                } else {
                    returnVal = value
                }
            } else if (ZCFieldType.FORMULA == field.getType()) {
                returnVal = value
            } else if (ZCFieldType.CURRENCY == field.getType()) {

                returnVal = value
            }
            else if ((ZCFieldType.BARCODE == field.getType())) {
                // Built from getBarCodesList rather than from the value read above, so for this
                // class the output matches the instance method.
                var barcodeStringBuilder = StringBuilder();
                val barcodeValueList = recordValue.getBarCodesList();
                val barcodeValueListSize = barcodeValueList.size;
                for(item in 0 until barcodeValueListSize ) {
                    val barcodeVal = barcodeValueList.get(item);
                    if(item > 0) {
                        barcodeStringBuilder.append(", ");
                    }
                    barcodeStringBuilder.append(barcodeVal.getFilepath());
                }
                returnVal = barcodeStringBuilder.toString()
            }
            else if (ZCFieldType.isMediaFieldMultiFile(field.getType())) {
                if (recordValue.getMultiFileValueList() != null) {
                    returnVal = recordValue.getMultiFileValueList()?.joinToString(", ") { multiFileModel ->
                        multiFileModel.fileValueList.joinToString(", ") { fileValueModel ->
                            fileValueModel.filePath
                        }
                    }.toString()
                }
            }

            else if (value.isEmpty()) {

                // Unlike the instance method, names and addresses are rebuilt from their part
                // getters through Name.getDisplayValue and Address.getDisplayValue. Any
                // implementation that exposes the parts therefore renders, even without a holder
                // object. Latitude and longitude are not passed to the address text.
                returnVal = if (ZCFieldType.NAME == field.getType()) {

                        val namePrefixValue = recordValue.getPrefixValue()
                        val namefirstValue = recordValue.getFirstNameValue()
                        val namelastValue = recordValue.getLastNameValue()
                        val namesuffixValue = recordValue.getSuffixValue()
                        Name.getDisplayValue(namePrefixValue,namefirstValue,namelastValue,namesuffixValue)
                } else if (ZCFieldType.ADDRESS == field.getType()) {

                        val namePrefixValue = recordValue.getAddressLine1Value()
                        val namefirstValue = recordValue.getAddressLine2Value()
                        val namelastValue = recordValue.getDistrictCityValue()
                        val namesuffixValue = recordValue.getStateProvinceValue()
                        val namemm = recordValue.getPostalCodeValue()
                        val nameandd = recordValue.getCountryValue()
                    Address.getDisplayValue(namePrefixValue,namefirstValue,namelastValue,namesuffixValue,namemm,nameandd)
                } else {
                    ""
                }
            } else {
                returnVal = value
            }
            return returnVal
        }
    }

}
