/*
 * Turns raw report field values (address, AR and multi-file data arriving as strings or org.json
 * objects) into record values, and prepares already parsed records by applying conditional
 * formatting, per-record filtered actions and calendar day grouping. The object keeps no state of
 * its own; every function works only on its arguments and changes the records, groups or lists it
 * is handed. The formatting pass removes the map-marker rules it collects from the caller's
 * formatting list, so the caller sees that list changed. Action filtering works on cloned actions,
 * so records never share one changed action instance.
 */
package com.zoho.creator.framework.utils.parser.components.report

import android.graphics.Color
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.ZCSubField
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCConditionalFormatting
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.recordvalue.model.FileValue
import com.zoho.creator.framework.model.components.report.recordvalue.model.MultiFileValueModel
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.JSONParserKt

import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A stateless singleton; its functions share no fields and can be called in any order.
 */
object ReportParserUtil {
    /**
     * Handles three input shapes. A String becomes the address text with no parts or coordinates.
     * A JSONArray is read element by element, and with more than one element it becomes an HTML
     * list flagged as a multiple address. A JSONObject fills the individual address parts and
     * coordinates. Any other type yields a value whose strings are all empty. Coordinates that
     * fail JSONParserKt.isValidMapCoordinates are blanked, so they never reach the record value.
     */
    fun parseAndGetAddressFieldValue(zcField: ZCColumn, fieldValueObject: Any): ZCRecordValue {
        var addressLine1 = ""
        var addressLine2 = ""
        var districtCity = ""
        var stateProvince = ""
        var country = ""
        var postalCode = ""
        var fullAddress = ""
        var latitude = ""
        var longitude = ""
        var isMultipleAddress = false
        var addressJSON: JSONObject
        var linkName = ""
        try {
            if (fieldValueObject is String) {
                fullAddress = fieldValueObject
            } else if (fieldValueObject is JSONArray) {
                val addresssArrayJSON: JSONArray = fieldValueObject
                val addressJSONArrayLength: Int = addresssArrayJSON.length()
                for (i in 0 until addressJSONArrayLength) {
                    // Coordinates are reset for each element, so one address's latitude and
                    // longitude never carry over to the next element.
                    latitude = ""
                    longitude = latitude
                    addressJSON = addresssArrayJSON.getJSONObject(i)
                    if (addressJSON.has("address")) {
                        linkName = addressJSON.getString("address")
                    }
                    if (addressJSON.has("latitude")) {
                        latitude = addressJSON.getString("latitude")
                    }
                    if (addressJSON.has("longitude")) {
                        longitude = addressJSON.getString("longitude")
                    }
                    // Keys named by the column's latitude and longitude sub-fields override the
                    // plain "latitude" and "longitude" keys read above. If several sub-fields
                    // match, the last one in the list wins.
                    val subFieldsList: List<ZCColumn>? = zcField.subColumns
                    if (subFieldsList != null) {
                        for (subField in subFieldsList) {
                            if (ZCSubField.ZCSubFieldType.LATITUDE == subField.subFieldType
                                && addressJSON.has(subField.fieldName)
                            ) {
                                latitude = addressJSON.getString(subField.fieldName)
                            } else if (ZCSubField.ZCSubFieldType.LONGITUDE == subField.subFieldType
                                && addressJSON.has(subField.fieldName)
                            ) {
                                longitude = addressJSON.getString(subField.fieldName)
                            }
                        }
                    }
                    if (!JSONParserKt.isValidMapCoordinates(latitude)) {
                        latitude = ""
                    }
                    if (!JSONParserKt.isValidMapCoordinates(longitude)) {
                        longitude = ""
                    }
                    if (fieldValueObject.length() > 1) {
                        isMultipleAddress = true
                        // The separator is added only when text already exists and this element
                        // has a name, so the result never starts with a break.
                        if (fullAddress.isNotEmpty() && linkName.isNotEmpty()) {
                            fullAddress += "<br><br>"
                        }
                        // The name goes into HTML both as link text and inside the quoted href, so
                        // it is escaped first to keep quotes and angle brackets from breaking the
                        // markup.
                        val escapedLinkName = escapeHtml(linkName)
                        if (zcField.isLinkToMapEnabled && longitude.isNotEmpty() && latitude.isNotEmpty()) {
                            fullAddress += "<a href=" + "\"" + latitude + "@ZCSep@" + longitude +
                                    "@ZCSep@" + escapedLinkName + "\" >" + escapedLinkName + "</a>"
                        } else {
                            fullAddress += escapedLinkName
                        }
                    } else {
                        // With a single element the name is kept as plain, unescaped text, and its
                        // coordinates stay available for the single-address constructor below.
                        fullAddress = linkName
                    }
                }
            } else if (fieldValueObject is JSONObject) {
                // A single object may carry the whole address under "address" as well as separate
                // parts keyed by each sub-field's name. Sub-field types not listed in the when are
                // ignored.
                addressJSON = fieldValueObject
                if (addressJSON.has("address")) {
                    fullAddress = addressJSON.getString("address")
                }
                if (addressJSON.has("latitude")) {
                    latitude = addressJSON.getString("latitude")
                }
                if (addressJSON.has("longitude")) {
                    longitude = addressJSON.getString("longitude")
                }
                val subFieldsList: List<ZCColumn>? = zcField.subColumns
                if (subFieldsList != null) {
                    for (subField in subFieldsList) {
                        if (addressJSON.has(subField.fieldName)) {
                            val value: String = addressJSON.getString(subField.fieldName)
                            when (subField.subFieldType) {
                                ZCSubField.ZCSubFieldType.ADDRESS_LINE_1 -> addressLine1 = value
                                ZCSubField.ZCSubFieldType.ADDRESS_LINE_2 -> addressLine2 = value
                                ZCSubField.ZCSubFieldType.DISTRICT_CITY -> districtCity = value
                                ZCSubField.ZCSubFieldType.STATE_PROVINCE -> stateProvince = value
                                ZCSubField.ZCSubFieldType.POSTAL_CODE -> postalCode = value
                                ZCSubField.ZCSubFieldType.COUNTRY -> country = value
                                ZCSubField.ZCSubFieldType.LATITUDE -> latitude = value
                                ZCSubField.ZCSubFieldType.LONGITUDE -> longitude = value
                                else -> {}
                            }
                        }
                    }
                }
                if (!JSONParserKt.isValidMapCoordinates(latitude)) {
                    latitude = ""
                }
                if (!JSONParserKt.isValidMapCoordinates(longitude)) {
                    longitude = ""
                }
            }
        } catch (e: JSONException) {
            // Drop the partly parsed address text and coordinates
            fullAddress = ""
            // Address line parts already read and the multiple flag keep the values they had when
            // the exception was thrown.
            latitude = ""
            longitude = ""
        }
        val zcRecordValue: ZCReportRecordValueImpl
        // A multiple address carries its coordinates inside each link, so the record-level
        // coordinates are set empty.
        if (isMultipleAddress) {
            zcRecordValue = ZCReportRecordValueImpl(zcField, fullAddress)
            zcRecordValue.setLatitude("")
            zcRecordValue.setLongitude("")

        } else {
            // Parts not found in the input stay as empty strings here. For a String input, every
            // part is empty and only the text set below carries the address.
            zcRecordValue = ZCReportRecordValueImpl(
                zcField,
                addressLine1,
                addressLine2,
                districtCity,
                stateProvince,
                postalCode,
                country,
                latitude,
                longitude
            )
            zcRecordValue.setValue(fullAddress)
        }
        zcRecordValue.setMultipleAddress(isMultipleAddress)
        return zcRecordValue
    }

    /**
     * Replaces the five characters `&`, `<`, `>`, `"` and `'` with entities. For example, `a<b`
     * becomes `a&lt;b`. All other characters are copied unchanged.
     */
    private fun escapeHtml(text: String): String {
        // The capacity matches the input length. The builder grows when entities lengthen the
        // text.
        val builder = StringBuilder(text.length)
        for (ch in text) {
            when (ch) {
                '&' -> builder.append("&amp;")
                '<' -> builder.append("&lt;")
                '>' -> builder.append("&gt;")
                '"' -> builder.append("&quot;")
                '\'' -> builder.append("&#39;")
                else -> builder.append(ch)
            }
        }
        return builder.toString()
    }

    /**
     * Works in two phases for each record. First, rules with formatType 3 set the record's map
     * marker color, icon name and icon color. A later matching rule overwrites an earlier one.
     * Second, every remaining rule that is not record-specific is applied to matching field values
     * and to the event title. A rule flagged isCriteria applies only when its ruleId is in the
     * record's restricted ID list, which must be non-null then. A color string that
     * Color.parseColor cannot read throws IllegalArgumentException, which is not caught here.
     */
    fun setConditionalFormattingForRecords(
        recordsList: List<ZCRecord>,
        zcConditionalFormattingList: MutableList<ZCConditionalFormatting>
    ) {
        //Group the common controlling color formatting for all records
        var isLoopFirstTime = true
        val commonControllingFormattingsList = ArrayList<ZCConditionalFormatting>()
        for (zcRecord in recordsList) {
            // loop thru all records one by one and set conditional formattings
            val zcRecordValuesList: List<ZCRecordValue?> = zcRecord.getValues()
            // The first record scans the full caller list. Every later record scans only the
            // type-3 rules collected while the first record was processed.
            val zcConditionalFormattingsIterator =
                (if (!isLoopFirstTime) commonControllingFormattingsList else zcConditionalFormattingList).iterator()
            while (zcConditionalFormattingsIterator.hasNext()) {
                val zcConditionalFormatting = zcConditionalFormattingsIterator
                    .next()
                if (zcConditionalFormatting.formatType == 3) {
                    if (zcConditionalFormatting.isCriteria) {
                        if (zcRecord.restrictedConditionalFormattingsIDWithCriteria!!.contains(
                                zcConditionalFormatting
                                    .ruleId
                            )
                        ) {
                            zcRecord.mapMarkerColor = Color.parseColor(zcConditionalFormatting.textColor)
                            zcRecord.mapIconName = zcConditionalFormatting.mapIconName
                            zcRecord.mapIconColor = Color.parseColor(zcConditionalFormatting.mapIconColor)
                        }
                    } else {
                        zcRecord.mapMarkerColor = Color.parseColor(zcConditionalFormatting.textColor)
                        zcRecord.mapIconName = zcConditionalFormatting.mapIconName
                        zcRecord.mapIconColor = Color.parseColor(zcConditionalFormatting.mapIconColor)
                    }
                    // Type-3 rules are collected only during the first record. The contains check
                    // keeps a rule from being added twice.
                    if (isLoopFirstTime) {
                        if (!commonControllingFormattingsList.contains(
                                zcConditionalFormatting
                            )
                        ) {
                            commonControllingFormattingsList.add(zcConditionalFormatting)
                        }
                    }
                }
            }

            // With an empty records list this block never runs, so the caller's list is left
            // unchanged.
            if (isLoopFirstTime) {
                isLoopFirstTime = false
                // Removing the collected rules from the caller's list means the per-field pass
                // below, and any later use of that list by the caller, no longer sees map-marker
                // rules.
                zcConditionalFormattingList.removeAll(commonControllingFormattingsList)
            }
            //Conditional Formattings
            for (zcRecordValue in zcRecordValuesList) {
                if (zcRecordValue != null) {
                    val linkName: String = zcRecordValue.field.getFieldName()
                    // Rules are applied in list order, and setConditionalFormatting is called once
                    // for each rule that matches a value.
                    for (i in zcConditionalFormattingList.indices) {
                        val zcConditionalFormatting: ZCConditionalFormatting =
                            zcConditionalFormattingList.get(i)
                        if (!zcConditionalFormatting.isRecordSpecificConditionalFormatting()) {
                            // An event-title rule whose field is not the record's event title
                            // field falls through to the linkNameList check in the else branch.
                            if (zcConditionalFormatting.isEventTitle && (linkName == zcRecord
                                    .eventTitleLinkName)
                            ) {
                                // Besides the value's formatting, the record's event title
                                // background and text colors are set from the rule.
                                if (!zcConditionalFormatting.isCriteria) {
                                    zcRecord.eventTitleBgColor = zcConditionalFormatting.bgColor
                                    zcRecord.eventTitleTextColor = zcConditionalFormatting.textColor
                                    zcRecordValue.setConditionalFormatting(zcConditionalFormatting)
                                } else if (zcRecord.restrictedConditionalFormattingsIDWithCriteria!!.contains(
                                        zcConditionalFormatting
                                            .ruleId
                                    )
                                ) {
                                    zcRecord.eventTitleBgColor = zcConditionalFormatting.bgColor
                                    zcRecord.eventTitleTextColor = zcConditionalFormatting.textColor
                                    zcRecordValue.setConditionalFormatting(zcConditionalFormatting)
                                }
                            } else if (zcConditionalFormatting.linkNameList.contains(linkName)) {
                                if (!zcConditionalFormatting.isCriteria) {
                                    zcRecordValue.setConditionalFormatting(
                                        zcConditionalFormatting
                                    )
                                } else if (zcRecord.restrictedConditionalFormattingsIDWithCriteria!!.contains(
                                        zcConditionalFormatting
                                            .ruleId
                                    )
                                ) {
                                    zcRecordValue.setConditionalFormatting(
                                        zcConditionalFormatting
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from action templates: five come from the first quick view datablock's action map
     * (keys 1, 2, 4, 3 and 6, in the order assigned below) and six come from the report's summary
     * action fields. For each record, every template is cloned and stripped of custom actions the
     * record does not satisfy. With no quick view datablocks, the five datablock actions are null.
     * The same list object is returned.
     */
    fun setActionDisplayCriteriaToRecords(
        zcReport: ZCReport,
        recordsList: List<ZCRecord>?
    ): List<ZCRecord> {
        val onTapRecordAction: ZCRecordAction?
        val onLongPressRecordAction: ZCRecordAction?
        val onRightSwipeRecordAction: ZCRecordAction?
        val onLeftSwipeRecordAction: ZCRecordAction?
        val recordMenuAction: ZCRecordAction?

        //set default quick view datablock actions to records
        if (!zcReport.quickViewDatablocksList.isEmpty()) {
            // Only the first quick view datablock is read; any others are ignored.
            val zcQuickViewDatablock: ZCDatablock = zcReport.quickViewDatablocksList[0]
            val quickViewActionsMap = zcQuickViewDatablock.datablockActionsMap
            onTapRecordAction = quickViewActionsMap[1]
            onLongPressRecordAction =
                quickViewActionsMap[2]
            onRightSwipeRecordAction =
                quickViewActionsMap[4]
            onLeftSwipeRecordAction =
                quickViewActionsMap[3]

            recordMenuAction = quickViewActionsMap[6]
        }else{
            onTapRecordAction=null
            onLongPressRecordAction=null
            onRightSwipeRecordAction=null
            onLeftSwipeRecordAction=null
            recordMenuAction=null
        }

        val onTapRecordActionInSummary=zcReport.onTapRecordActionInSummary
        val onLongPressRecordActionInSummary=zcReport.onLongPressRecordActionInSummary
        val headerMenuAction=zcReport.headerMenuActionInSummary
        val footerMenuAction=zcReport.footerMenuActionInSummary
        val navigationTitleAction=zcReport.navigationTitleActionInSummary
        val navigationMenuAction=zcReport.navigationMenuActionInSummary

        // A null records list throws NullPointerException here.
        for (zcRecord in recordsList!!) {
            zcRecord.onTapRecordAction = onTapRecordAction
            zcRecord.onLongPressRecordAction = onLongPressRecordAction
            zcRecord.onRightSwipeRecordAction =
                onRightSwipeRecordAction
            zcRecord.onLeftSwipeRecordAction = onLeftSwipeRecordAction
            zcRecord.recordMenuAction = recordMenuAction

            zcRecord.onTapRecordActionInSummary=onTapRecordActionInSummary

            zcRecord.onLongPressRecordActionInSummary=onLongPressRecordActionInSummary

            zcRecord.headerMenuActionInSummary=headerMenuAction
            zcRecord.footerMenuActionInSummary=footerMenuAction

            zcRecord.navigationTitleActionInSummary=navigationTitleAction
            zcRecord.navigationMenuActionInSummary=navigationMenuAction
        }

        //check actions restrictions
        for (zcRecord in recordsList) {
            // Each record gets its own copy of every template, so removing actions for one record
            // leaves the templates and other records untouched.
            val onTapRecordActionClone = if (onTapRecordAction == null) null else onTapRecordAction.clone() as ZCRecordAction
            val onTapActionRecordInSummary=if (onTapRecordActionInSummary == null) null else onTapRecordActionInSummary.clone() as ZCRecordAction
            val onRightSwipeRecordActionClone =
                if (onRightSwipeRecordAction == null) null else onRightSwipeRecordAction.clone() as ZCRecordAction
            val onLeftSwipeRecordActionClone =
                if (onLeftSwipeRecordAction == null) null else onLeftSwipeRecordAction.clone() as ZCRecordAction
            val onLongPressRecordActionClone =
                if (onLongPressRecordAction == null) null else onLongPressRecordAction.clone() as ZCRecordAction
            val onLongPressActionInSummary=if(onLongPressRecordActionInSummary==null) null else onLongPressRecordActionInSummary.clone() as ZCRecordAction

            val navigationTitleActionClone=if(navigationTitleAction==null) null else navigationTitleAction.clone() as ZCRecordAction
            val recordMenuActionClone = if (recordMenuAction == null) null else recordMenuAction.clone() as ZCRecordAction
            val navigationMenuActionClone =
                if (navigationMenuAction == null) null else navigationMenuAction.clone() as ZCRecordAction
            val headerMenuActionClone=if(headerMenuAction==null) null else headerMenuAction.clone() as ZCRecordAction
            val footerMenuActionClone = if (footerMenuAction == null) null else footerMenuAction.clone() as ZCRecordAction

            // Each call returns null for a null template. Otherwise it returns a copy holding only
            // the custom actions whose criteria this record meets, along with all actions of other
            // types.
            val filteredOnTapRecordAction=setCustomActionCriteriaForRecordAction(onTapRecordActionClone, zcRecord)
            val filteredOnLongPressRecordAction = setCustomActionCriteriaForRecordAction(onLongPressRecordActionClone, zcRecord)
            val filteredOnLeftSwipeRecordAction =
                setCustomActionCriteriaForRecordAction(
                    onLeftSwipeRecordActionClone,
                    zcRecord
                )
            val filteredOnRightSwipeRecordAction =
                setCustomActionCriteriaForRecordAction(
                    onRightSwipeRecordActionClone,
                    zcRecord
                )
            val filteredRecordMenuAction = setCustomActionCriteriaForRecordAction(recordMenuActionClone, zcRecord)
            val filteredNavigationMenuAction =
                setCustomActionCriteriaForRecordAction(navigationMenuActionClone, zcRecord)
            val filteredHeaderMenuAction = setCustomActionCriteriaForRecordAction(headerMenuActionClone, zcRecord)
            val filteredOnTapActionInSummary = setCustomActionCriteriaForRecordAction(onTapActionRecordInSummary,zcRecord)
            val filteredOnLongPressActionInSummary = setCustomActionCriteriaForRecordAction(onLongPressActionInSummary,zcRecord)
            val filteredNavigationTitleAction = setCustomActionCriteriaForRecordAction(navigationTitleActionClone,zcRecord)
            val filteredFooterMenuAction = setCustomActionCriteriaForRecordAction(footerMenuActionClone, zcRecord)

            // These assignments replace every action field set in the first loop, so each record
            // ends with its own filtered copy.
            zcRecord.onLeftSwipeRecordAction = filteredOnLeftSwipeRecordAction
            zcRecord.onRightSwipeRecordAction = filteredOnRightSwipeRecordAction
            zcRecord.onTapRecordAction = filteredOnTapRecordAction
            zcRecord.onLongPressRecordAction = filteredOnLongPressRecordAction
            zcRecord.recordMenuAction = filteredRecordMenuAction

            zcRecord.onTapRecordActionInSummary = filteredOnTapActionInSummary
            zcRecord.onLongPressRecordActionInSummary = filteredOnLongPressActionInSummary
            zcRecord.headerMenuActionInSummary = filteredHeaderMenuAction
            zcRecord.footerMenuActionInSummary = filteredFooterMenuAction

            zcRecord.navigationTitleActionInSummary = filteredNavigationTitleAction
            zcRecord.navigationMenuActionInSummary = filteredNavigationMenuAction
        }

        return recordsList
    }

    /**
     * Loops over the actions of the unchanged input and removes them by id from a clone. Because
     * of this, the list being walked is never changed during the loop. Only CUSTOM_ACTION entries
     * can be removed, and only when zcRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria
     * returns false for them. A null input returns null.
     */
    private fun setCustomActionCriteriaForRecordAction(
        recordAction: ZCRecordAction?,
        zcRecord: ZCRecord
    ): ZCRecordAction? {
        if (recordAction != null) {
            val recordActionClone: ZCRecordAction = recordAction.clone() as ZCRecordAction
            val recordActionActionsArray: List<ZCAction> = recordAction
                .actions
            for (i in recordActionActionsArray.indices) {
                val action = recordActionActionsArray[i]
                if (action.type == ZCActionType.CUSTOM_ACTION
                    && !zcRecord.isRecordSatisfyCriteriaForCustomActionsWithCriteria(action)
                ) {
                    recordActionClone.removeAction(action.id)
                }
            }
            return recordActionClone
        }
        return null
    }

    /**
     * Registers the record under a midnight key for every calendar day from its start day through
     * its end day, inclusive. Days are computed in the default time zone that GregorianCalendar
     * uses. Example: a start at 22:00 and an end at 01:00 two days later give three keys: the
     * start day, the next day and the end day.
     */
    internal fun addRecordToGroupForCalendar(zcGroup: ZCGroup?, record: ZCRecord) {
        val startDate: Date? = record.startTime
        val endDate: Date? = record.endTime
        // A record missing either time is not added to any day.
        if (startDate == null || endDate == null) {
            return
        }
        val startCal: Calendar = GregorianCalendar()
        startCal.time = startDate
        // Both times are cut to midnight so the day loop compares whole days. Without this, an end
        // time earlier in the day than the start time would drop the last day.
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        startCal[Calendar.MILLISECOND] = 0
        val endCal = GregorianCalendar()
        endCal.time = endDate
        endCal[Calendar.HOUR_OF_DAY] = 0
        endCal[Calendar.MINUTE] = 0
        endCal[Calendar.SECOND] = 0
        endCal[Calendar.MILLISECOND] = 0
        var eventKey = Date(startCal.timeInMillis)
        // The start day is always registered, even when the end falls before the start. A null
        // group leaves the day keys computed but registered nowhere.
        zcGroup?.setEvent(record, eventKey)
        if (startCal.before(endCal)) {
            // Each pass moves one day forward and registers that day. The loop stops once the
            // cursor reaches the end day's midnight.
            while (startCal.before(endCal)) {
                startCal.add(Calendar.DAY_OF_MONTH, 1)
                eventKey = Date(startCal.timeInMillis)
                zcGroup?.setEvent(record, eventKey)
            }
        }
    }

    /**
     * A string that starts with "[" and ends with "]" is read as an array of AR models. Any other
     * string is read as a single model object. The display text joins model names with ", ": for
     * example, names "Chair" and "Lamp" give "Chair, Lamp". On a JSONException the stack trace is
     * printed, and models parsed before the failure are kept.
     */
    fun parseARFieldValueString(zcField: ZCColumn, value: String): ZCRecordValue {
        val list = ArrayList<ARModel>()
        val valueString = StringBuilder()
        try {
            if (value.startsWith("[") && value.endsWith("]")) {
                val arArray = JSONArray(value)
                for (i in 0 until arArray.length()) {
                    val arJson = arArray.optJSONObject(i)
                    // Array elements that are not objects, and objects that
                    // JSONParserKt.parseARModelValueJson returns as null, are skipped without
                    // stopping the loop.
                    if (arJson != null) {
                        val arModel = JSONParserKt.parseARModelValueJson(arJson)
                        if (arModel != null) {
                            list.add(arModel)
                            // The separator is added only after some non-blank text, so the result
                            // never starts with ", ".
                            if (!valueString.isBlank())
                                valueString.append(", ")
                            valueString.append(arModel.getName())
                        }
                    }
                }
            } else {
                val arJson = JSONObject(value)
                val arModel = JSONParserKt.parseARModelValueJson(arJson)
                if (arModel != null) {
                    list.add(arModel)
                    valueString.append(arModel.getName())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return ZCReportRecordValueImpl(zcField, list, valueString.toString())
    }

    /**
     * Invalid JSON, or a nested entry of the wrong type, is reported through printStackTrace and
     * gives a value with an empty file list rather than an exception.
     */
    fun parseMultipleFileValue(column: ZCColumn, value: String): ZCRecordValue {
        var fileValues: List<MultiFileValueModel>
        try {
            val jsonResponse = JSONArray(value)
            fileValues = parseForMultiFileValue(jsonResponse)
        } catch (e: JSONException) {
            e.printStackTrace()
            fileValues = emptyList()
        }
        return ZCReportRecordValueImpl(
            column,
            fileValues.toMutableList(),
            true
        )
    }

    @Throws(JSONException::class)
    private fun parseForMultiFileValue(fileJson: JSONArray): List<MultiFileValueModel> {
        if (fileJson.length() == 0) return emptyList()
        // The type of the first element decides the shape of the whole array. A flat array of
        // objects becomes one group holding every file. An array of arrays becomes one group per
        // inner array. Any other first element gives an empty list. A later element that does not
        // match the first one's type makes getJSONObject or getJSONArray throw JSONException,
        // which reaches the caller.
        if (fileJson.get(0) is JSONObject) {
            val fileList = parseFileValueList(fileJson)
            // Collections.singletonList returns an immutable list. parseMultipleFileValue copies
            // it with toMutableList before building the value.
            return Collections.singletonList(MultiFileValueModel(fileList))
        } else if (fileJson.get(0) is JSONArray) {
            val multiFileValues = ArrayList<MultiFileValueModel>()
            for (i in 0 until fileJson.length()) {
                val fileJsonArray = fileJson.getJSONArray(i)
                val fileList = parseFileValueList(fileJsonArray)
                multiFileValues.add(MultiFileValueModel(fileList))
            }
            return multiFileValues
        }
        return emptyList()
    }

    /**
     * Every element must be a JSON object, or getJSONObject throws JSONException. The file name
     * falls back to the "value" string when "filename" is absent, and the related record id is
     * null when its key is missing.
     */
    @Throws(JSONException::class)
    private fun parseFileValueList(fileJson: JSONArray): List<FileValue> {
        val fileList = ArrayList<FileValue>()
        for (i in 0 until fileJson.length()) {
            val fieldValue = fileJson.getJSONObject(i)
            val fieldValueValue = fieldValue.optString("value")
            val filename = fieldValue.optString("filename", fieldValueValue)
            val relatedRecordId =
                if (fieldValue.has("related_record_id")) fieldValue.getString("related_record_id") else null

            // Entries whose "value" is missing or empty are dropped, so an array holding only such
            // entries yields an empty list.
            if (!fieldValueValue.isNullOrEmpty()) {
                fileList.add(FileValue(fieldValueValue, filename, relatedRecordId))
            }
        }
        return fileList
    }
}
