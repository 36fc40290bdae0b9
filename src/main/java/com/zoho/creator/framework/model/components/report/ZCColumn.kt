/*
 * Describes one report column: a field name, type and display name fixed at construction, plus
 * mutable settings for formatting, lookups, subforms and visibility that callers fill in
 * afterwards. Columns nest: assigning subColumns links each child back through parentZCColumn, and
 * getSubColumn finds a child by field name. Derived flags such as isCompositeField are recomputed
 * from type and displayFormat on every read, so they follow later changes. storeHiddenState
 * snapshots the hidden flag and resetHiddenState restores it.
 */
package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCSubField
import com.zoho.creator.framework.model.components.report.type.ZCReport

/**
 * The JvmName annotations rename the property getters so they do not clash on the JVM with the
 * explicit getFieldName, getType and getDisplayName functions below.
 */
class ZCColumn(@get:JvmName("fieldNameValue") val fieldName: String, @get:JvmName("typeValue") val type: ZCFieldType,
               @get:JvmName("displayNameValue") val displayName: String) {

    fun getFieldName(): String = fieldName

    fun getType(): ZCFieldType = type

    fun getDisplayName(): String = displayName


    var baseLookupRecID = "-1"

    var trueDisplayValueofDecisionBox = "true"

    var falseDisplayValueofDecisionBox = "false"

    var displayFormat = ""

    var choiceDelimiter = ", "

    var timeFormat = "HH:mm:ss"

    var barCodeType: Int? = null

    val isCoordinateDisplayFormat: Boolean
        get() {
            // True only for ADDRESS columns shown as decimal or DMS coordinates; any other type or
            // format gives false.
            return ZCFieldType.ADDRESS == type &&
                    (displayFormat == "SHOW_AS_DECIMAL_COORDINATES" ||
                            displayFormat == "SHOW_AS_DMS_COORDINATES")
        }

    public var isLinkedLookup = false

    var isRelatedField = false

    val isCompositeField: Boolean
        get() = ZCFieldType.NAME == type || ZCFieldType.ADDRESS == type

    var subType: ZCColumnSubType? = null

    var isEncryptedField = false

    // Subform columns may be searched by a separately configured field type
    var searchFieldType: ZCFieldType? = null

        get() {
            // The stored value is used only for SUB_FORM columns that have one set; a TEXT column
            // with searchFieldType assigned still reports TEXT.
            if (type == ZCFieldType.SUB_FORM && field != null) {
                return field
            }
            return type
        }

    private var refFormComponent: ZCComponent? = null

    fun setRefFormComponent(refFormComponent: ZCComponent?) {
        this.refFormComponent = refFormComponent
    }

    var isLinkedSubform = false

    var isHiddenFromRecordListing = false

    var linkSubViewCompId: Long = -1

    var formulaDisplayType = "html"

    var numberFormat = 0

    private var imageType = 3

    var isShowSeconds: Boolean = true

    var isTruncationEnabled = false

    var formulaExpressionType: String? = null

    var subformAppLinkName: String? = null
    var subformViewLinkName: String? = null

    var linkedBaseViewLinkName: String? = null

    var currencySymbol: String? = null

    var recordValue: ZCRecordValue? = null

    var isLookup = false

    var isValueMasked = false

    val isSubfieldSearchEnabled: Boolean
        get() {
            // Because && binds tighter than ||, NAME columns qualify with any displayFormat, while
            // ADDRESS columns need SHOW_AS_TEXT; both still need a non-empty subColumns list and
            // must not be related fields.
            return !isRelatedField && subColumns!=null && subColumns!!.size > 0 &&
                    (ZCFieldType.NAME == type || ZCFieldType.ADDRESS == type && displayFormat == "SHOW_AS_TEXT")
        }

    public var isInlineSubform = false

    public var condition: ZCCondition? = null

    public var isHidden = false

    /**
     * Initialised from isHidden at construction, so resetHiddenState before any storeHiddenState
     * sets isHidden back to false.
     */
    private var oldHiddenState: Boolean = isHidden

    /** Remembers the current hidden state, so a show/hide screen can tell what it changed. */
    fun storeHiddenState() {
        oldHiddenState = isHidden
    }

    fun getOldHiddenState(): Boolean = oldHiddenState

    /** Puts the hidden state back to the one last stored. */
    fun resetHiddenState() {
        isHidden = oldHiddenState
    }

    public var parentZCColumn: ZCColumn? = null

    var subFieldType: ZCSubField.ZCSubFieldType? = null

    public var subColumns: List<ZCColumn>? = null
        set(value) {
            field = value
            // Each child gets this column as parent; a column placed in two lists keeps only the
            // last parent assigned.
            if (value != null) {
                for (subColumn: ZCColumn in value) {
                    subColumn.parentZCColumn = this
                }

            }
        }

    fun getSubColumn(fieldName: String?): ZCColumn? {
        var subColumnToReturn: ZCColumn? = null
        // A null or empty name, or no subColumns, returns null without searching; otherwise the
        // first child with an equal fieldName wins.
        if (fieldName != null && fieldName.length > 0 && subColumns != null) {

            for (subColumn: ZCColumn in subColumns!!) {
                if (fieldName == subColumn.fieldName) {
                    subColumnToReturn = subColumn
                    break;
                }
            }
        }
        return subColumnToReturn
    }

    var lookupView: ZCReport? = null
        set(value) {
            field = value
            if (value != null) {
                // Registers this column with the report as its base lookup field; setting null
                // leaves any previously assigned report's link untouched.
                value.setBaseLookupField(this)
            }
        }

    var baseView: ZCReport? = null

    var isLinkToMapEnabled = false
        /**
         * Changed only through setLinkToMap.
         */
        private set

    private var displayType = 1

    var isShowDecryptedValueOnClick = false

    var sortValue = 0

    var isInQuickView = false

    var isInDetailView = false

    private var choices: List<String>? = null

    fun setChoices(choices: List<String>?) {
        this.choices = choices
    }

    fun setLinkToMap(linkToMap: Boolean) {
        isLinkToMapEnabled = linkToMap
    }

    private var filterApplied = false

    var linkedFieldName: String? = null

    fun setFilterApplied(filterApplied: Boolean) {
        this.filterApplied = filterApplied
    }

    var isMediaDownloadable = true

        set(value) {
            // Values are accepted only for image, signature, audio, video and multi-image columns;
            // for any other type the assignment is ignored and the flag stays true.
            if (ZCFieldType.IMAGE == type || ZCFieldType.SIGNATURE == type || ZCFieldType.AUDIO == type || ZCFieldType.VIDEO == type || ZCFieldType.IMAGE_MULTI_FILE == type) {
                field = value
            }
        }

    var isSortOrderForGroupByAscending = true

    var isSortOrderForSortByAscending = true

    companion object

}
