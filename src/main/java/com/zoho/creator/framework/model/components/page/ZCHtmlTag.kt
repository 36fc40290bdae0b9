/*
 * Holds one embedded component's tag parameters as plain mutable properties: report-action
 * permissions that default to allowed, two opt-in flags that default to off, and nullable display
 * strings. The secondary constructor copies every property, including the private hasTitle, so one
 * tag can seed another without sharing state, since all values are primitives or strings. The
 * internal functions at the end only read or write the same properties as the public accessors and
 * add no checks.
 */
package com.zoho.creator.framework.model.components.page

/**
 * The parameters an embedded component's tag sets: which report actions are allowed (all are by
 * default), and display settings such as the loading message, header colours and button names.
 */
class ZCHtmlTag() {

    var isAddRecordAllowed: Boolean = true
    var isAutoFilterAllowed: Boolean = true
    var isBulkDeleteAllowed: Boolean = true
    var isBulkDuplicateAllowed: Boolean = true
    var isBulkEditAllowed: Boolean = true
    var isDeleteRecordAllowed: Boolean = true
    var isDuplicateRecordAllowed: Boolean = true
    var isEditRecordAllowed: Boolean = true
    var isFooterMenuAllowed: Boolean = true
    var isHeaderMenuAllowed: Boolean = true
    var isPrintAllowed: Boolean = true
    var isRecordExportAllowed: Boolean = true
    var isSearchAllowed: Boolean = true
    var isShowRecordsCount: Boolean = true
    var isZiaSearchAllowed: Boolean = true
    var isCustomFilterAllowed: Boolean = true
    var isGroupByAllowed: Boolean = true
    var isSortAllowed: Boolean = true
    /**
     * Unlike the permissions above, these two start off and must be turned on.
     */
    var isFocusEnabled: Boolean = false
    var isSaveImage: Boolean = false
    /**
     * Private; read and written only through hasTitle() and setHasTitle().
     */
    private var hasTitle = true
    var description: String? = null
    var fieldValueParams: String? = null
    /** The header text colour as a colour int; -1 (Color.WHITE) when the tag sets none. */
    var headerTextColor: Int = -1
    var loadingMessage: String? = null
    var reportGroupHeaderTextcolor: String? = null
    var type: String? = null
    var nextUrl: String? = null
    var nextUrlWindowType: String? = null
    var resetBtnName: String? = null
    var submitBtnName: String? = null
    var successMessage: String? = null
    var cameraPosition: String? = null
    var geometryPosition: String? = null
    /** The record action of an embedded form; cleared for a form placed in a named frame. */
    var recordAction: String? = null
    /** Whether an embedded page shows its pull-to-refresh layout; off in a named frame. */
    var showRefreshLayout: Boolean = true

    /** A copy of another tag's parameters. */
    constructor(other: ZCHtmlTag) : this() {
        // A field-by-field copy: any property added to the class must also be added here, or
        // copies will fall back to its default.
        isAddRecordAllowed = other.isAddRecordAllowed
        isAutoFilterAllowed = other.isAutoFilterAllowed
        isBulkDeleteAllowed = other.isBulkDeleteAllowed
        isBulkDuplicateAllowed = other.isBulkDuplicateAllowed
        isBulkEditAllowed = other.isBulkEditAllowed
        isDeleteRecordAllowed = other.isDeleteRecordAllowed
        isDuplicateRecordAllowed = other.isDuplicateRecordAllowed
        isEditRecordAllowed = other.isEditRecordAllowed
        isFooterMenuAllowed = other.isFooterMenuAllowed
        isHeaderMenuAllowed = other.isHeaderMenuAllowed
        isPrintAllowed = other.isPrintAllowed
        isRecordExportAllowed = other.isRecordExportAllowed
        isSearchAllowed = other.isSearchAllowed
        isShowRecordsCount = other.isShowRecordsCount
        isZiaSearchAllowed = other.isZiaSearchAllowed
        isCustomFilterAllowed = other.isCustomFilterAllowed
        isGroupByAllowed = other.isGroupByAllowed
        isSortAllowed = other.isSortAllowed
        isFocusEnabled = other.isFocusEnabled
        isSaveImage = other.isSaveImage
        // hasTitle is private, but code in the same class may read another instance's private
        // field.
        hasTitle = other.hasTitle
        description = other.description
        fieldValueParams = other.fieldValueParams
        headerTextColor = other.headerTextColor
        loadingMessage = other.loadingMessage
        reportGroupHeaderTextcolor = other.reportGroupHeaderTextcolor
        type = other.type
        nextUrl = other.nextUrl
        nextUrlWindowType = other.nextUrlWindowType
        resetBtnName = other.resetBtnName
        submitBtnName = other.submitBtnName
        successMessage = other.successMessage
        cameraPosition = other.cameraPosition
        geometryPosition = other.geometryPosition
        recordAction = other.recordAction
        showRefreshLayout = other.showRefreshLayout
    }

    fun hasTitle(): Boolean = hasTitle

    fun setHasTitle(value: Boolean) {
        hasTitle = value
    }

    /**
     * Has the same effect as assigning isAutoFilterAllowed; its internal visibility makes it
     * callable only within the module.
     */
    internal fun setAutoFilterAllowed(value: Boolean) {
        isAutoFilterAllowed = value
    }

    /**
     * Returns the property of the same name; Kotlin lets a function and a property share a name.
     */
    internal fun isDeleteRecordAllowed(): Boolean = isDeleteRecordAllowed

    internal fun setFooterMenuAllowed(value: Boolean) {
        isFooterMenuAllowed = value
    }

    internal fun setHeaderMenuAllowed(value: Boolean) {
        isHeaderMenuAllowed = value
    }

    internal fun isPrintAllowed(): Boolean = isPrintAllowed

    internal fun setCustomFilterAllowed(value: Boolean) {
        isCustomFilterAllowed = value
    }

    internal fun setGroupByAllowed(value: Boolean) {
        isGroupByAllowed = value
    }

    internal fun setSortAllowed(value: Boolean) {
        isSortAllowed = value
    }

    internal fun setFocusEnabled(value: Boolean) {
        isFocusEnabled = value
    }

    internal fun setSaveImage(value: Boolean) {
        isSaveImage = value
    }

    /**
     * Stores the value as given, null included, like the other internal setters below.
     */
    internal fun setFieldValueParams(value: String?) {
        fieldValueParams = value
    }

    internal fun setHeaderTextColor(value: Int) {
        headerTextColor = value
    }

    internal fun setReportGroupHeaderTextcolor(value: String?) {
        reportGroupHeaderTextcolor = value
    }

    internal fun setNextUrl(value: String?) {
        nextUrl = value
    }

    internal fun setNextUrlWindowType(value: String?) {
        nextUrlWindowType = value
    }

    internal fun setResetBtnName(value: String?) {
        resetBtnName = value
    }

    internal fun setSubmitBtnName(value: String?) {
        submitBtnName = value
    }

    /**
     * Stores the message as given; a null clears it.
     */
    internal fun setSuccessMessage(value: String?) {
        successMessage = value
    }
}
