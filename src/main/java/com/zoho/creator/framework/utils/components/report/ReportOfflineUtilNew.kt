/*
 * Reads report records saved in the local offline database and turns them into ZCRecord objects,
 * groups or calendar groups, and kanban column pages. readAndSetRecordsFormDB and
 * readAndSetKanbanRecordsFromDb fetch a map from column name to a map of row index to stored text,
 * then hand it to readAndSetValuesToRecordsObjectFromDb to build one ZCRecord per row, then pass
 * the records to ReportDataParser.postProcessData. getFormOfflinedRecords builds a list report
 * over entries saved from a form, using getAllOfflinedRecords for the rows. The remaining helpers
 * turn a report's criteria and group-by columns into strings and back.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.report.RecordValueDelegateForFormRecordValue
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.general.Barcode
import com.zoho.creator.framework.model.general.BarcodeList
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.components.form.FormRecordValueHelperForOffline
import com.zoho.creator.framework.utils.offline.CommonOfflineUtil
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import com.zoho.creator.framework.utils.parser.components.report.ReportParserUtil
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanColumnParsedRecordInfo
import com.zoho.creator.framework.utils.parser.components.report.model.KanbanReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel

import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; every method gets the record database helper from ZOHOCreator when it
 * is called.
 */
object ReportOfflineUtilNew {

    /**
     * Builds one ZCRecord per stored row and appends it to records. Each column's text is
     * converted according to the report column's type, and the resulting value is also set as that
     * column's recordValue. Dates and times are formatted with dateFormat and timeZone, which must
     * be non-null whenever a DATE, DATE_TIME, TIME, Modified_Time or Added_Time column is present.
     */
    private fun readAndSetValuesToRecordsObjectFromDb(
        columnValues: HashMap<String, Any?>,
        records: ArrayList<ZCRecord>,
        zCReport: ZCReport,
        columns: List<ZCColumn>,
        dateFormat: String?,
        timeZone: String?
    ) {
        // REC_ID must be present, and its map size sets the row count; rows are then looked up by
        // the keys 0 until that size.
        val anyMapRecId = (columnValues["REC_ID"]!! as HashMap<*, *>)
        val recKeySize = anyMapRecId.size
        // Calendar start and end values are parsed with these patterns; a DATE_TIME field widens
        // the pattern to "yyyy-MM-dd HH:mm:ss", while a DATE field keeps "yyyy-MM-dd".
        var startDateFormat = "yyyy-MM-dd"
        var endDateFormat = "yyyy-MM-dd"
        if(zCReport is ZCCalendarReport) {
            if (zCReport.getStartDateField()?.getType() == ZCFieldType.DATE_TIME) {
                startDateFormat = startDateFormat + " " + "HH:mm:ss"
            }
            if (zCReport.getEndDateField()?.getType() == ZCFieldType.DATE_TIME) {
                endDateFormat = endDateFormat + " " + "HH:mm:ss"
            }
        }
        (0 until recKeySize).forEach forLoop@{ rowIndex ->
            val recordValues = ArrayList<ZCRecordValue>()
            val hashMapRecId = (columnValues["REC_ID"] as HashMap<Int, String?>?)
            val hashMapFormatJSON = (columnValues["FORMAT_OPTIONS_RECORD"] as HashMap<Int, String?>?)
            val conditionalFormatIds = ArrayList<Long>()
            // Every row index must have a REC_ID entry; an empty id is replaced by "0".
            var recId = hashMapRecId!![rowIndex]!!
            if (recId.length <= 0) {
                recId = "0"
            }
            val anyMapLatitude = (columnValues["zc-latitude"] as? HashMap<Int, String>)
            val anyMapLongitude = (columnValues["zc-longitude"] as? HashMap<Int, String>)
            var latitude = 0.0
            var longitude = 0.0
            anyMapLatitude?.let {
                val latitudeString = it[rowIndex]
                latitude = if (latitudeString != null) {
                    latitudeString.toDouble()
                } else {
                    0.0
                }
            }
            anyMapLongitude?.let {
                val longitudeString = it[rowIndex]
                longitude = if (longitudeString != null) {
                    longitudeString.toDouble()
                } else {
                    0.0
                }
            }
            val anyMapStartTime = (columnValues["start-time"] as? HashMap<Int, String>)
            val startTime = anyMapStartTime?.get(rowIndex)
            val anyMapEndTime = (columnValues["end-time"] as? HashMap<Int, String>)
            // A row with no end time takes its start time, so a calendar event spans at least a
            // single point in time.
            var endTime = anyMapEndTime?.get(rowIndex)
            if (endTime == null) {
                endTime = startTime
            }
            var index = 0
            val len = columns.size
            while (index < len) {
                var description = ""
                val choices = ArrayList<ZCChoice>()
                val linkName = columns[index].getFieldName()
                // Every listed column name must resolve to a report column, or the !! throws.
                val column = zCReport.getColumn(linkName)!!
                // The "ID" column is stored under the record id key
                val hashMap =
                    (if (linkName == "ID") columnValues["REC_ID"] else columnValues[linkName]) as HashMap<Int, String?>?


                var value = hashMap!![rowIndex] ?: ""
                // Multi-choice text is stored as JSON array items without brackets, so it is
                // wrapped before parsing. For example, "Red","Blue" becomes choices with keys "0"
                // and "1" and the values Red and Blue, because the key is the position. A parse
                // failure leaves the choice list empty.
                if (ZCFieldType.isMultiChoiceField(column.getType()) && !column.isLookup) {
                    value = "[${value}]"
                    try {
                        with(JSONArray(value)) {
                            for (b in 0 until length()) {
                                getString(b).let {
                                    choices.add(
                                        ZCChoice(
                                            "$b",
                                            it
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e5: JSONException) {
                        e5.printStackTrace()
                    }
                } else {
                    // Other text is split on ", " into choices whose key equals their value, so
                    // "a, b" gives (a,a) and (b,b).
                    val arrayOfString2 = value.split(", ")
                    var arrayOfString1: Array<String> = emptyArray()
                    // Trailing empty parts are dropped
                    val iterator = arrayOfString2.listIterator(arrayOfString2.size)
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length != 0) {
                            arrayOfString1 = arrayOfString2
                                .take(iterator.nextIndex() + 1)
                                .toTypedArray()
                            break
                        }
                    }
                    val n = arrayOfString1.size
                    (0 until n).forEach forLoop2@{ i ->
                        if (arrayOfString1[i] != "") {
                            choices.add(
                                ZCChoice(
                                    arrayOfString1[i],
                                    arrayOfString1[i]
                                )
                            )
                        } else {
                            // This returns from the lambda for this element only, so an empty part
                            // in the middle is skipped and the loop goes on.
                            return@forLoop2
                        }
                    }
                }
                // Built from the text before any date or time conversion below, and used for
                // single-choice columns.
                val choice = ZCChoice(value, value)
                var anyMapSubform: LinkedHashMap<String, Any>? = null
                // The first matching branch rewrites the text. Type checks come before the
                // Modified_Time/Added_Time name check, so those names are converted here only when
                // their column type is neither DATE nor DATE_TIME.
                when {
                    column.getType() === ZCFieldType.DATE -> {
                        value =
                            "" + (ZCOfflineUtil.convertLongtoDateString(value, dateFormat!!, timeZone!!))
                    }
                    column.getType() === ZCFieldType.DATE_TIME -> {
                        value =
                            "" + (ZCOfflineUtil.convertLongTimetoDateString(
                                value,
                                dateFormat!!,
                                timeZone!!
                            ))
                    }
                    linkName == "Modified_Time" || linkName == "Added_Time" -> {
                        value =
                            "" + (ZCOfflineUtil.convertLongTimetoDateString(value, dateFormat!!, timeZone!!))
                    }
                    // Subform and lookup text is wrapped as a JSON array and parsed into an
                    // ordered map. The SUB_FORM-or-lookup branch of the second when depends on
                    // this map, so it needs this branch to have been the one taken.
                    column.getType() === ZCFieldType.SUB_FORM || column.isLookup -> {
                        value = (                           "[$value]")
                        anyMapSubform =
                            (ZCOfflineUtil.parseSubFormValueFromDBForReport(value)) as LinkedHashMap<String, Any>
                    }
                    column.getType() === ZCFieldType.TIME -> {
                        value =(
                            ZCOfflineUtil.convertLongToTimeString(
                                value,
                                timeZone!!
                            )
                        )
                    }
                    // Multi-file media text is wrapped as a JSON array for
                    // ReportParserUtil.parseMultipleFileValue further down.
                    ZCFieldType.isMediaFieldMultiFile(column.getType()) -> {
                        value=("[$value]")
                    }
                }
                var recordValue :ZCRecordValue? = null
                // Branch order matters here: a multi-choice column that is not a lookup is caught
                // before the single-choice, URL and other type checks.
                when {
                    (ZCFieldType.isMultiChoiceField(column.getType()) && !column.isLookup) -> {
                        recordValue = (
                            ZCReportRecordValueImpl(
                                column,
                                choices
                            )
                        )
                    }
                    ZCFieldType.isSingleChoiceField(column.getType()) -> {
                        recordValue = (
                            ZCReportRecordValueImpl(
                                column,
                                choice
                            )
                        )
                    }
                    // The stored JSON gives "urlvalue" as the link text and "urllink" as the
                    // target. For example, urlvalue Site with urllink x gives <a href="x"target =
                    // "_blank">Site</a>, with Site as the value and x as the description. Text
                    // that is not valid JSON leaves the link text empty.
                    column.getType() === ZCFieldType.URL -> {
                        var urlValue = ""
                        if (value.isNotEmpty()) {
                            try {
                                value.let {
                                    val jsonObject = JSONObject(value)
                                    if (jsonObject.has("urlvalue")) {
                                        urlValue = jsonObject.getString("urlvalue")
                                    }
                                    try {
                                        if (jsonObject.has("urllink")) {
                                            description = jsonObject.getString("urllink")
                                        }
                                    } catch (e11: JSONException) {
                                        e11.printStackTrace()
                                    }
                                }


                            } catch (e12: JSONException) {
                                urlValue = ""
                                e12.printStackTrace()
                            }
                        }
                        recordValue = (
                            ZCReportRecordValueImpl(
                                column,
                                "<a href=\"$description\"target = \"_blank\">$urlValue</a>",
                                urlValue, description
                            )
                            )
                    }
                    // Address text is wrapped as a one-element JSON array for ReportParserUtil. If
                    // parsing fails, the column gets an empty value, so the row still holds an
                    // entry for it.
                    column.getType() === ZCFieldType.ADDRESS -> {
                        try {
                            val jsonArray = JSONArray("[$value]")
                            recordValue = (
                                ReportParserUtil.parseAndGetAddressFieldValue(
                                    column,
                                    jsonArray
                                )
                                )
                        } catch (e16: JSONException) {
                            recordValue = (ZCReportRecordValueImpl(column, ""))
                        }
                    }
                    // A single JSON object is wrapped into an array so that one or many numbers
                    // are read the same way. Each entry's "value" is wrapped in an anchor when
                    // "to-tel" is non-empty, and entries are joined with newlines, so two numbers
                    // 1 and 2 give "1\n2". The country flag kept is the last "flag" seen.
                    column.getType() === ZCFieldType.PHONE_NUMBER -> {
                        try {
                            if (value.isNotEmpty()) {
                                if (value.startsWith("{")) {
                                    value = "[$value]"
                                }
                                val jsonArray = JSONArray(value)
                                val jSONArrayLen: Int = jsonArray.length()
                                description = ""
                                var fullLink = ""
                                (0 until jSONArrayLen).forEach forHere@ { phoneIndex ->
                                    if (description.isNotEmpty()) {
                                        description += "\n"
                                    }
                                    val jSONObject = jsonArray.getJSONObject(phoneIndex)
                                    if (jSONObject.has("flag")) {
                                        fullLink = jSONObject.getString("flag")
                                    }
                                    var contact = ""
                                    if (jSONObject.has("value")) {
                                        contact = jSONObject.getString("value")
                                    }
                                    if (jSONObject.has("to-tel")) {
                                        val tel = jSONObject.getString("to-tel")
                                        if (tel != null && tel.isNotEmpty()) {
                                            contact = "<a href=" + tel + ">" + contact + "</a>"
                                        }
                                    }
                                    description += contact
                                }
                                val reportRecord =
                                    ZCReportRecordValueImpl(
                                        column,
                                        description
                                    )
                                recordValue = reportRecord
                                reportRecord.setCountryFlag(fullLink)
                            } else {
                                val reportRecord =
                                    ZCReportRecordValueImpl(
                                        column,
                                        description
                                    )
                                recordValue = (reportRecord)
                                reportRecord.setCountryFlag("")
                            }
                        } catch (e18: JSONException) {
                            // If parsing fails, the value falls back to an empty string, so the
                            // record still has an entry for this column.
                            recordValue = (ZCReportRecordValueImpl(column, ""))
                            e18.printStackTrace()
                        }
                    }
                    // Each JSON entry becomes a Barcode holding its file path, related record id
                    // and value. The image-pending flag is reset after each entry so that it does
                    // not carry over to the next one. If a parse error occurs, the entries read
                    // before it are kept.
                    column.getType() === ZCFieldType.BARCODE -> {
                        val json = ArrayList<Barcode>()
                        try {
                            if (value.startsWith("{")) {
                                value = "[$value]"
                            }
                            val jsonArray = JSONArray(value)
                            val jSONArrayLen = jsonArray.length()
                            var isImageYetToBeGenerated = false
                            for (x in 0 until jSONArrayLen) {
                                val jSONObject = jsonArray.getJSONObject(x)
                                var file=""
                                jSONObject.let {
                                    if (it.has("filepath")) file =
                                        it.getString("filepath")
                                }
                                jSONObject.let {
                                    if (it.has("is_image_yet_to_be_generated")) isImageYetToBeGenerated =
                                        it.getBoolean("is_image_yet_to_be_generated")
                                }
                                var recordId: String? = null
                                jSONObject.let {
                                    if (it.has("related_record_id")) recordId =
                                        it.getString("related_record_id")
                                }
                                var barcodeValue =""
                                jSONObject.let {
                                    if (it.has("value")) barcodeValue = it.getString("value")
                                }

                                json.add(
                                    Barcode(
                                        isImageYetToBeGenerated,
                                        file,
                                        recordId,
                                        barcodeValue
                                    )
                                )
                                isImageYetToBeGenerated = false

                            }
                        } catch (e: JSONException) {

                        }
                        val barcodeList = BarcodeList(json)
                        recordValue = ZCReportRecordValueImpl(column, barcodeList)
                    }
                    (column.getType() == ZCFieldType.AUDIO || column.getType() == ZCFieldType.VIDEO)  -> {
                        var sizeInKB = 0f
                        if (value.isNotEmpty()) {
                            try {
                                value.let {
                                    val jsonObject = JSONObject(it)
                                    if (jsonObject.has("value")) {
                                        value = jsonObject.getString("value")
                                    }
                                    if (jsonObject.has("size")) {
                                        val sizeValue = jsonObject.getString("size")
                                        if (sizeValue != null && sizeValue.length > 0) {
                                            try {
                                                sizeInKB =
                                                    Math.round(sizeValue.toFloat()).toFloat() / 1024
                                            } catch (e21: Exception) {
                                                e21.printStackTrace()
                                                ZOHOCreator.addJAnalyticsNonFatelException(
                                                    "Invalid File Size in Record",
                                                    e21
                                                )
                                            }

                                        }
                                    }
                                }

                            } catch (e22: JSONException) {
                                e22.printStackTrace()
                            }
                        }
                        val reportRecordValueImpl =
                            ZCReportRecordValueImpl(
                                column,
                                value
                            )
                        reportRecordValueImpl.setSize(sizeInKB)
                        recordValue = reportRecordValueImpl
                    }
                    // This uses the map parsed in the first when; a lookup column is caught here
                    // unless an earlier branch, such as single-choice, matched it first.
                    column.getType() === ZCFieldType.SUB_FORM || column.isLookup -> {
                        recordValue = (
                            ZCReportRecordValueImpl(
                                column,
                                anyMapSubform!!
                            )
                            )
                    }
                    // Currency, number and decimal text is formatted through
                    // ReportDataParser.getFormattedValue using the column's settings.
                    column.getType() === ZCFieldType.CURRENCY -> {
                        var formattedValue = ReportDataParser.getFormattedValue(column, value)
                        recordValue = (ZCReportRecordValueImpl(column, formattedValue))
                    }
                    column.getType() === ZCFieldType.NUMBER || column.getType() === ZCFieldType.DECIMAL -> {
                        var formattedValue = ReportDataParser.getFormattedValue(column, value)
                        recordValue = (ZCReportRecordValueImpl(column, formattedValue))
                    }
                    column.getType() === ZCFieldType.AR_FIELD ->{
                        recordValue = (ReportParserUtil.parseARFieldValueString(column,value))

                    }
                    (ZCFieldType.isMediaFieldMultiFile(column.getType())) ->{
                        recordValue = (ReportParserUtil.parseMultipleFileValue(column,value))

                    }

                    else -> {
                        recordValue = (ZCReportRecordValueImpl(column, value))
                    }
                }
                column.recordValue = recordValue
                // The conditional formatting rule ids for the row are read from
                // "conditionalFormatings". The ids are appended on the first column only,
                // although this block is inside the column loop.
                val formatValues = hashMapFormatJSON!![rowIndex]
                // The variable description is reused here to hold the raw id array. When the key
                // is absent, it stays empty, JSONArray("") throws, and no ids are added.
                if (index == 0 && formatValues != null && formatValues.isNotEmpty()) {
                    description = ""
                    try {
                        val jsonObject = JSONObject(formatValues)
                        if (jsonObject.has("conditionalFormatings")) {
                            description =
                                jsonObject.getString("conditionalFormatings")
                        }
                        val jsonArray = JSONArray(description)
                        val f = jsonArray.length()
                        (0 until f).forEach {
                            conditionalFormatIds.add(
                                JSONParserKt.getLongFromJsonObject(jsonArray.get(it))
                            )
                        }


                    } catch (e24: JSONException) {
                        e24.printStackTrace()
                    }

                }
                // A branch that left recordValue null throws here.
                recordValues.add(recordValue!!)
                ++index
            }
            // The record keeps the values in column order, together with the coordinates read
            // above, which are 0.0 when absent.
            val zCRecord = ZCRecord(recId, recordValues)
            zCRecord.latitude = latitude
            zCRecord.longitude = longitude
            // For calendar reports with an event title column, the title comes from the choice
            // value for choice fields, from lookup values joined with " - " for linked lookups,
            // and from the plain value otherwise. A missing value gives an empty title.
            if (zCReport is ZCCalendarReport) {
                val eventTitleLinkName = zCReport.getEventTitleLinkName()
                if (eventTitleLinkName != null) {
                    val eventTitleColumn: ZCColumn = zCReport.getColumn(eventTitleLinkName)!!
                    zCRecord.eventTitleLinkName = zCReport.eventTitleLinkName
                    val recordValueWithField = zCRecord.getRecordValueWithField(eventTitleColumn)
                    if (recordValueWithField != null) {
                        if (ZCFieldType.isChoiceField(recordValueWithField.field.getType())) {
                            val choiceValue = recordValueWithField.getChoiceValue()
                            zCRecord.eventTitle = choiceValue?.getValue()
                        } else if (recordValueWithField.field.isLinkedLookup) {
                            val values =
                                recordValueWithField.getSubformEntriesKeyValueList()!!.values
                            val eventTitle =
                                values.joinToString(separator = " - ")
                            zCRecord.eventTitle = eventTitle
                        } else {
                            zCRecord.eventTitle = recordValueWithField.getValue()
                        }
                    } else {
                        zCRecord.eventTitle = ""
                    }
                    // Start and end times are parsed only when both exist, using the patterns
                    // chosen at the top of this method.
                    if (startTime != null && endTime != null) {
                        zCRecord.startTime = JSONParserKt.getDateValue(startTime,startDateFormat)
                        zCRecord.endTime = JSONParserKt.getDateValue(endTime,endDateFormat)
                    }

                }

            }
            // Each record gets the conditional-format ids collected while its first column was
            // handled; the list is new for each row.
            zCRecord.restrictedConditionalFormattingsIDWithCriteria = conditionalFormatIds
            records.add(zCRecord)
        }


    }

    /**
     * Builds an editable, deletable list report named after the form with "_Offline" appended,
     * whose rows are the entries saved offline in the form's table. isSyncRecords is passed
     * through to the database helper to choose which entry ids are listed. All rows are loaded in
     * one pass, so the report is marked as fully loaded.
     */
    fun getFormOfflinedRecords(zcForm: ZCForm, isSyncRecords: Boolean): ZCListReport {
        val offlineTableName = ZOHOCreator.getOfflineTableName(zcForm)
        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()!!
        val recIdList = recordsDBHelper.getOfflineEntriesRecIdList(offlineTableName, isSyncRecords)
        val references = zcForm.getFields()
        val columns = ArrayList<ZCColumn>()
        var index = 0
        val count = references.size
        while (index < count) {
            val field = references[index]
            // NOTES fields get no column, which matches getAllOfflinedRecords skipping them when
            // reading values.
            if (field.getType() != ZCFieldType.NOTES) {
                val col = ZCColumn(
                    field.getFieldName(), field.getType(), field.getDisplayName()!!
                ).apply {
                    // A number format that is missing or not an integer becomes 0.
                    numberFormat = field.numberFormat?.toIntOrNull() ?: 0
                    // A subform field links its subform back to this field. AUTO_NUMBER columns
                    // are hidden, and so is the form field itself; SECTION columns are hidden in
                    // the report only.
                    if (field.getType().equals(ZCFieldType.SUB_FORM)) {
                        val subForm = field.getSubForm()!!
                        subForm.setBaseSubFormField(field)
                    } else if (field.getType()
                            .equals(ZCFieldType.AUTO_NUMBER)
                    ) {
                        isHidden = true
                        field.setHidden(true)
                    } else if (field.getType()
                            .equals(ZCFieldType.SECTION)
                    ) {
                        isHidden = true
                    }
                }
                columns.add(col)
            }
            index++
        }



        val component = ZCListReport(
            zcForm.getZCApp(), ZCComponentType.REPORT, zcForm.componentName + "_Offline",
            zcForm.componentLinkName + "_Offline"
        )
        component.setEditAllowed(true)
        component.setDeleteAllowed(true)
        component.baseFormLinkName = zcForm.componentLinkName
        component.baseFormDisplayName = zcForm.componentName
        component.addColumns(columns)
        val records = getAllOfflinedRecords(
            recIdList,
            offlineTableName,
            references,
            zcForm,
            component
        )
        // Each value's field is swapped for the report column of the same name, and that column's
        // recordValue is set to the value. buildRecordValueMap is called only after every field in
        // the record has been swapped.
        for (i in records) {
            val values = i.getValues()
            for (j in values) {
                val field = j.field
                if (!field.getType().equals(ZCFieldType.NOTES)) {
                    val colName: String = j.field.getFieldName()
                    val column = component.getColumn(colName) as ZCColumn
                    column.recordValue = j
                    j.field = column
                }
            }
            i.buildRecordValueMap()
        }

        component.addRecords(records)
        component.totalNoOfRecords = records.size
        // Actions and display criteria are applied only after the records are added to the
        // component, since both work on the component's record list.
        ZOHOCreatorReportUtil.setRecordActionAndTabsInView(component, false, true)
        try {
            ReportParserUtil.setActionDisplayCriteriaToRecords(component, component.getRecords())
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        component.setLastReached(true)

        return component        }
    /**
     * Reads a normal report's cached rows and, when group-by columns exist, splits them into
     * ZCGroup objects in the order their group values first appear. If the table is not available,
     * no records are read, but grouping and post-processing still run on the empty list.
     */
    internal fun readAndSetRecordsFormDB(
        zcComp: ZCComponent,
        report: ZCReport?,
        isOfflineReport: Boolean
    ): NormalReportRecordsParsedModel {
        var tableName: String?;
        val records = ArrayList<ZCRecord>()
        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()
        // A component-level table name is used only for reports that are not offline reports;
        // otherwise the saved-view cache name is used, with null turned into "".
        if (zcComp.offlineStoredTableName != null && zcComp.offlineStoredTableName!!
                .isNotEmpty() && !isOfflineReport
        ) {
            tableName = zcComp.offlineStoredTableName
        } else {
            tableName =
                ZCOfflineUtil.getSavedViewTableNameForCache(report!!)
            tableName = if (tableName != null && tableName.length > 0) ZCOfflineUtil.getSavedViewTableNameForCache(report) else ""
        }
        // The download details must exist for this table, or the !! throws; they supply the date
        // format and time zone that were stored with the data.
        val dbDetailsLongObjectHashMap =
            recordsDBHelper!!.getDownloadedReportDetails(tableName!!)!!
        val dateFormat = dbDetailsLongObjectHashMap.get("DATE_FORMAT") as String?
        val timeZone = dbDetailsLongObjectHashMap.get("TIME_ZONE") as String?
        if (recordsDBHelper.isTableAvailable(tableName)) {
            val columns = report!!.getColumns()
            // REC_ID and FORMAT_OPTIONS_RECORD are always requested, since the row converter reads
            // both without checks; coordinate columns are added only for map reports.
            val columnNames = ArrayList<String>()
            columnNames.add("REC_ID")
            columnNames.add("FORMAT_OPTIONS_RECORD")
            if (report.type === ZCComponentType.MAP) {
                columnNames.add("zc-latitude")
                columnNames.add("zc-longitude")
            }
            var index = 0
            val count = columns.size
            while (index < count) {
                columnNames.add(columns[index].getFieldName())
                index++
            }
            // Start and end times are requested only when the table has a start-time column and
            // the report is a calendar or timeline.
            if (recordsDBHelper.isColumnAvailable(
                    tableName,
                    "start-time"
                ) && (report.type === ZCComponentType.CALENDAR || report.type === ZCComponentType.TIMELINE)
            ) {
                columnNames.add("start-time")
                columnNames.add("end-time")
            }
            var c: HashMap<String, Any?>
            // Offline reports read from the report's cachedTableName, passing -1 and -1 to the
            // helper; other reports read through the component.
            if (isOfflineReport) {
                val tableName2: String = report.cachedTableName!!
                c = recordsDBHelper.readValueFromTable(
                    report,
                    columnNames,
                    "view_details",
                    tableName2,
                    -1,
                    -1
                )
            } else {
                c = recordsDBHelper.readValueFromTable(
                    zcComp,
                    report,
                    columnNames,
                    "view_details"
                )
            }
            readAndSetValuesToRecordsObjectFromDb(c, records, report, columns, dateFormat, timeZone)
        }
        // The report's own group-by columns take priority; the offline group-by columns are used
        // only when the first list is empty.
        var groupByColumns = report!!.getGroupByColumns()
        if (groupByColumns!!.isEmpty()) {
            val offlineGroupByColumns: List<ZCColumn>? = report.getOfflineGroupByColumns()
            if (!offlineGroupByColumns!!.isEmpty()) {
                groupByColumns = report.getOfflineGroupByColumns()
            }
        }
        val groups: MutableList<ZCGroup> = ArrayList<ZCGroup>()
        var groupByFieldNames: ArrayList<String>? = null
        var isRecordLoadedInAGroup = false
        if (!groupByColumns!!.isEmpty()) {
            // Records keyed by their group values joined with "-amma-", in first-seen order
            val temo = LinkedHashMap<String, ArrayList<ZCRecord>?>()
            val count3 = records.size
            var num = 0
            while (num < count3) {
                val value: ZCRecord = records.get(num)
                val temp3: StringBuffer = StringBuffer()
                val count4 = groupByColumns.size
                var index = 0
                while (index < count4) {
                    val cor: ZCColumn = groupByColumns.get(index)
                    val recordvalue = value.getRecordValueWithField(cor)!!
                    var displayValue: String? = recordvalue.getDisplayValue()
                    // A phone value rendered as an anchor is cut to the text between the first ">"
                    // and the last "<", so "<a href=t>123</a>" gives "123".
                    if (recordvalue.field.getType() == ZCFieldType.PHONE_NUMBER) {
                        val displayValue1 = recordvalue.getDisplayValue()
                        if (displayValue1 != null && displayValue1
                                .startsWith("<a", false) && displayValue != null
                        ) {
                            val d = displayValue.indexOf(">") + 1
                            val e = displayValue.lastIndexOf("<")
                            displayValue = displayValue.substring(d, e)
                        }
                    }
                    var str: String
                    if (cor.isSortOrderForGroupByAscending) {
                        str = "ASC"
                    } else {
                        str = "DESC"
                    }
                    // For lookup columns, the group value is built from the lookup's entries
                    // joined with " - ", in map order.
                    if (recordvalue.field.isLookup) {
                        val nValues: LinkedHashMap<String, Any> =
                            recordvalue.getSubformEntriesKeyValueList() as LinkedHashMap<String, Any>
                        var mapSize1 = 0
                        for (entre: MutableMap.MutableEntry<String, Any> in nValues.entries) {
                            val lookupValue: Any? = entre.value
                            if (mapSize1 == 0) {
                                displayValue = lookupValue as String?
                            } else {
                                displayValue = displayValue + " - " + lookupValue
                            }
                            mapSize1++
                        }
                    }
                    if (displayValue!!.isEmpty()) {
                        displayValue = ""
                    }
                    temp3.append(displayValue)
                    if (index != groupByColumns.size - 1) {
                        temp3.append("-amma-")
                    }
                    index++
                }
                val temp2 = temp3.toString()
                var record_element2: ArrayList<ZCRecord>? = ArrayList<ZCRecord>()
                if (temo.containsKey(temp2)) {
                    record_element2 = temo[temp2]
                }
                record_element2!!.add(value)
                temo[temp2] = record_element2
                num++
            }
            val iterator: MutableIterator<MutableMap.MutableEntry<String, ArrayList<ZCRecord>?>> =
                temo.entries.iterator()
            // The field names are collected in group-by column order and are returned with the
            // groups.
            groupByFieldNames = ArrayList<String>()
            val count5 = groupByColumns.size
            for (i in 0 until count5) {
                groupByFieldNames.add(groupByColumns[i].getFieldName())
            }
            while (iterator.hasNext()) {
                val value = iterator.next()
                val groupKey: String = value.key
                val value1: ArrayList<ZCRecord>? = temo.get(groupKey)
                val groupHeaderValues = ArrayList<String>()
                if (groupKey.contains("-amma-")) {
                    // Trailing empty group values are dropped by the split and padded back below
                    val strSpt: List<String> = groupKey.split("-amma-").dropLastWhile { it.isEmpty() }

                    // When the key ends with the separator, the trailing empty values are restored
                    // by counting separators. For example, "A-amma-" splits to ["A"] and has one
                    // separator, so one "" is added, giving ["A", ""].
                    val temp2 = groupKey.lastIndexOf("-amma-")
                    val t = temp2 != -1 && temp2 + 6 < groupKey.length
                    if (t) {
                        groupHeaderValues.addAll(strSpt)
                    } else {
                        groupHeaderValues.addAll(strSpt)
                        var index = 0
                        var startIndex = 0
                        while (startIndex >= 0 && startIndex < groupKey.length) {

                            startIndex = groupKey.indexOf("-amma-", startIndex)
                            if (startIndex != -1) {
                                index++
                                startIndex += 6
                            }
                        }
                        if (index != strSpt.size - 1) {
                            var emptyValue = strSpt.size
                            while (emptyValue < index + 1) {
                                groupHeaderValues.add("")
                                emptyValue++
                            }
                        }
                    }
                } else {

                    groupHeaderValues.add(groupKey)

                }
                // A record set is added to the last group when that group's header values, joined
                // with the same separator, equal this key; otherwise a new group is started with
                // this key's header values.
                var grResultSet: ZCGroup? = if(groups.size > 0) groups[groups.size-1] else null
                val temp2 = StringBuffer()
                if (grResultSet != null) {
                    val grHeaderValue = grResultSet.groupHeaderValues
                    val count7 = grHeaderValue.size
                    for (i in 0 until count7) {
                        temp2.append(grHeaderValue[i] as String?)
                        if (i != groupByColumns.size - 1) {
                            temp2.append("-amma-")
                        }
                    }
                }
                val finalGrName: ArrayList<String> = groupHeaderValues
                if (grResultSet == null || temp2.toString() != groupKey) {
                    val group = ZCGroup(finalGrName)
                    groups.add(group)
                    grResultSet = group
                }
                val total = value1!!.size
                for (x in 0 until total) {
                    grResultSet.addRecord(value1.get(x))
                    // Each record is also passed to the calendar helper, so that calendar data is
                    // built alongside the group's record list.
                    ReportParserUtil.addRecordToGroupForCalendar(grResultSet, value1.get(x))
                }
                // The group's record count is that of the records stored for it.
                grResultSet.recordsCount = grResultSet.groupRecords.size
                isRecordLoadedInAGroup = true

            }


        } else {
            // An ungrouped calendar report with an event title gets one group with no header,
            // holding only records that have both a start and an end time. The group is added only
            // if at least one such record exists.
            if (report is ZCCalendarReport && report.getEventTitleLinkName() != null && groups.size == 0) {
                val grResultSet = ZCGroup(ArrayList<String>())
                var x = 0
                for (record in records) {
                    if (record.startTime != null && record.endTime != null) {
                        ++x
                        ReportParserUtil.addRecordToGroupForCalendar(grResultSet, record)
                    }
                }
                if (x > 0) {
                    groups.add(grResultSet)
                }
            }
        }
        ReportDataParser.postProcessData(report,records)

        val count8 = records.size

        // This flag is true when fewer than 50 records were read.
        val isUnm = count8 < 50


        // isRecordLoadedInAGroup and its opposite are both passed on; groupByFieldNames stays null
        // when no grouping applies.
        return NormalReportRecordsParsedModel(groups, records, isRecordLoadedInAGroup, !isRecordLoadedInAGroup, groupByFieldNames, isUnm, null)

    }





    /**
     * Reads each given record id from the table named by "zc_" followed by tableName, and builds
     * its values field by field in form order, skipping NOTES fields. A missing stored value is
     * read as an empty string. Each value is converted by CommonOfflineUtil with one helper shared
     * by all rows, then wrapped for the report. The sync status is read from tableName without the
     * prefix. If there is no helper or no ids, the result is an empty list.
     */
    fun getAllOfflinedRecords(
        recordIds: List<String>,
        tableName: String,
        zcFields: List<ZCField>,
        zcForm: ZCForm,
        report: ZCReport
    ): List<ZCRecord> {
        val list = ArrayList<ZCRecord>()


        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()
        if (recordsDBHelper != null && !recordIds.isEmpty()) {


            val otherHelper = FormRecordValueHelperForOffline()

            recordIds.indices.forEach {
                val str = recordIds[it]

                val recordDetails =  recordsDBHelper.readValueFromTableWithRecId("zc_" + tableName, str)
                val recordValueList = mutableListOf<ZCRecordValue>()
                zcFields.indices.forEach { fi ->
                val field = zcFields[fi]
                    var recordValue: String
                    if (field.getType() !== ZCFieldType.NOTES) {
                        recordValue = recordDetails.get(field.getFieldName()) as String? ?:""

                        val formRecordValue =CommonOfflineUtil.getRecordValueForOfflineValue(
                            recordValue, zcForm, field, otherHelper
                        )
                        recordValueList.add(RecordValueDelegateForFormRecordValue(report,
                            formRecordValue as ZCRecordValueNew
                        ))
                    }


                }
                val record = ZCRecord(str, recordValueList)

                record.syncStatus = recordsDBHelper.getStatusOfRecord(tableName, str)

                list.add(record)
            }
        }
        return list
    }

    /**
     * For each requested kanban column, reads its rows from the cached table and converts them
     * like normal report rows, passing the helper the number of records the column already holds
     * and the number 50. The per-column flag is true when fewer than 50 rows came back. The method
     * returns null when there is no cache table name, and a model with no columns when the table
     * is not available.
     */
    fun readAndSetKanbanRecordsFromDb(
        zcReport: ZCReport,
        kanbanColumnsToLoad: List<ZCKanbanColumn>,
        b: Boolean,
        isOfflineReport: Boolean
    ): KanbanReportRecordsParsedModel? {
        var kanbanReport : KanbanReportRecordsParsedModel? = null
        val recordsDBHelper = ZOHOCreator.getRecordDBHelper()
        if (ZCOfflineUtil.getSavedViewTableNameForCache(zcReport) != null) {
            val tableName = ZCOfflineUtil.getSavedViewTableNameForCache(zcReport)
            if (tableName != null && tableName.length > 0) {
                val tableName1 = ZCOfflineUtil.getSavedViewTableNameForCache(zcReport)
                val dbDetailsLongObjectHashMap =
                    recordsDBHelper!!.getDownloadedReportDetails(tableName1!!)
                val kanbonRecordInfoList = ArrayList<KanbanColumnParsedRecordInfo>()
                val kansbanFormat = dbDetailsLongObjectHashMap!!.get("DATE_FORMAT") as String?
                val kanbanTimezone = dbDetailsLongObjectHashMap.get("TIME_ZONE") as String?
                if (recordsDBHelper.isTableAvailable(tableName1)) {
                    val columns: List<ZCColumn> = zcReport.getColumns()
                    val requiredColumns = ArrayList<String>()
                    requiredColumns.add("REC_ID")
                    requiredColumns.add("FORMAT_OPTIONS_RECORD")
                    val count = columns.size
                    for (index in 0 until count) {
                        requiredColumns.add(columns[index].getFieldName())
                    }
                    var recordInKonbanColumn : HashMap<String,Any?>
                    for (kanbanColumn in kanbanColumnsToLoad) {
                         recordInKonbanColumn = recordsDBHelper.readValueFromTable(
                            zcReport,
                            requiredColumns,
                            "view_details",
                            tableName1,
                            kanbanColumn,
                            kanbanColumn.records.size, 50

                        )
                        val kanbanColumnRecords = ArrayList<ZCRecord>()
                        readAndSetValuesToRecordsObjectFromDb(recordInKonbanColumn, kanbanColumnRecords, zcReport, columns, kansbanFormat, kanbanTimezone)
                        ReportDataParser.postProcessData(zcReport,kanbanColumnRecords)
                        val unm : Boolean
                        unm = kanbanColumnRecords.size < 50
                        var de =KanbanColumnParsedRecordInfo(kanbanColumn.kanbanColumnKey,kanbanColumnRecords,kanbanColumn.kanbanColumnTotalRecordsCount,unm)
                        kanbonRecordInfoList.add(de)
                    }
                }
                kanbanReport = KanbanReportRecordsParsedModel(null,kanbonRecordInfoList)
            }
        }
        return kanbanReport
    }



    /**
     * Collects the report's record-fetch criteria as name and value pairs and encodes them into
     * one string; setReportCriteriaForOffline parses such a string back into the report.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getReportCriteriaForOffline(zcReport: ZCReport): String? {
        val arrayList = ArrayList<BasicNameValuePair>()
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(zcReport, false, arrayList)
        return ZCURL.getEncodedParamsToString(arrayList)
    }

    /**
     * A null or empty criteria string leaves the report unchanged.
     */
    fun setReportCriteriaForOffline(zcReport: ZCReport, criteria: String?) {
        if (criteria != null && criteria.length != 0) {
            ReportQueryStringParser().parseQueryString(zcReport, criteria)
        }
    }

    fun getGroupByColumnsString(zcReport: ZCReport): String? {
        val list = zcReport.getGroupByColumns()
        if (list == null || list!!.isEmpty()) {
            return null
        }
        val stringBuffer = StringBuffer()
        var i = 0
        val size = list.size
        while (i < size) {
            val zCColumn = list!!.get(i)
            stringBuffer.append(zCColumn.getFieldName())
            stringBuffer.append("@@zcGrpVal@@")
            if (zCColumn.isSortOrderForGroupByAscending) {
                stringBuffer.append("ASC")
            } else {
                stringBuffer.append("DESC")
            }
            if (i != list!!.size - 1) {
                stringBuffer.append("@@zcgrpSep@@")
            }
            i++
        }
        return stringBuffer.toString()
    }
}
