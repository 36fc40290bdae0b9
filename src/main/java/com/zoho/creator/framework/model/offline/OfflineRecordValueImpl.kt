/*
 * Wraps a report record value with state used only offline: a choice-paging flag, annotation JSON,
 * a file-selected flag, an allow-other-choice flag and a detail-view truncation map. Every
 * constructor forwards its arguments unchanged to the matching ZCReportRecordValueImpl constructor
 * for that field kind, and the init block then marks the quick view as truncated. The flags are
 * plain vars, set after construction by the offline helper that builds these values.
 */
package com.zoho.creator.framework.model.offline

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl

class OfflineRecordValueImpl : ZCReportRecordValueImpl, OfflineRecordValue {
    /**
     * Stays false unless a caller copies it from the field's choice record value after
     * construction.
     */
    var isLastReachedForChoices = false

    private var annotateJson = ""

    override fun getAnnotateJson(): String = annotateJson

    private var tempAnnotateJson = ""

    /**
     * Kotlin runs this init block inside every secondary constructor, after the super call, so
     * each instance starts with its quick view marked truncated.
     */
    init { setQuickViewTruncated(true) }
    /**
     * The getter below returns this same map object, so entries that callers add or remove change
     * this instance's state directly.
     */
    private val isDetailViewTruncatedMap = hashMapOf<Any, Any>()

    override fun isDetailViewTruncatedMap() = isDetailViewTruncatedMap

    /**
     * When true, the offline helper may store typed "other" text for a single-choice value.
     */
    var isAllowotherchoice = false
        get() = field
        set(booleanValue) {
            field = booleanValue
        }
    /**
     * Stays false unless a file or image factory sets it after building the value.
     */
    var isFileSelected = false
        get() = field
        set(booleanValue) {
            field = booleanValue
        }

    constructor(field: ZCColumn, choice: ZCChoice?) : super(field, choice)
    constructor(field: ZCColumn, value: Any?, fieldType: ZCFieldType) : super(field, value, fieldType)
    constructor(field: ZCColumn, value: String) : super(field, value)
    constructor(field: ZCColumn, url: String, urlTitleValue: String, urlLinkNameValue: String) : super(
        field,
        url,
        urlTitleValue,
        urlLinkNameValue
    )

    constructor(field: ZCColumn, prefix: String, firstName: String, lastName: String, suffix: String) : super(
        field,
        prefix,
        firstName,
        lastName,
        suffix
    )

    constructor(
        field: ZCColumn,
        addressLine1: String,
        addressLine2: String,
        districtCity: String,
        stateProvince: String,
        postalCode: String,
        country: String
    ) : super(field, addressLine1, addressLine2, districtCity, stateProvince, postalCode, country)

    constructor(
        field: ZCColumn,
        addressLine1: String,
        addressLine2: String,
        districtCity: String,
        stateProvince: String,
        postalCode: String,
        country: String,
        latitude: String,
        longitude: String
    ) : super(field, addressLine1, addressLine2, districtCity, stateProvince, postalCode, country, latitude, longitude)

    constructor(field: ZCColumn, multiFileValueList: MutableList<com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel>, isMultiFileList: Boolean) : super(field, multiFileValueList, isMultiFileList)

    /**
     * The cast is unchecked: elements are not verified here, so a list holding anything but
     * ZCChoice fails only when an element is later read as one.
     */
    constructor(field: ZCColumn, choiceValues: List<*>) : super(field, choiceValues as MutableList<ZCChoice>)

    /**
     * Both values are replaced together; the image factory in the helper passes the same string
     * for both.
     */
    fun setAnnotateJson(annotateJsonValue: String, tempAnnotateJsonValue: String) {
        annotateJson = annotateJsonValue
        tempAnnotateJson = tempAnnotateJsonValue
    }
}
