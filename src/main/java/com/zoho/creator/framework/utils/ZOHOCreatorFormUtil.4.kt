package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * Both table methods are synchronized on this object, so creating a lookup table and inserting
 * into one never run at the same time.
 */
object ZOHOCreatorFormUtil {

    /**
     * Inserts a row into the offline lookup table of the given field.
     * Values of "DATE" columns are converted to epoch milliseconds using the form's date format.
     */
    @JvmStatic
    @Synchronized
    @Throws(ParseException::class)
    fun insertIntoLookupOfflineChoice(appLinkName:String, appOwnerName:String, formLinkName:String, field:ZCField, values:MutableList<Any>, tableSchema:HashMap<Int, String>) {
        val dbHelperObj = ZOHOCreator.recordDBHelper!!
        val lookUpTableToInsert = dbHelperObj.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName,
                appOwnerName)
        val size = values.size
        for (i in 0 until size) {
            var fieldVal = values.get(i)

            // Column types are matched by index, so values must be in the same column order as the
            // columnNames passed to createOfflineLookupTable.
            val columnType = tableSchema.get(i)
            if (columnType != null && columnType == "DATE") {
                val dateFormat = if (field.isSubformField) {
                    // Subform fields take the date format from the parent form that holds the
                    // subform field, not from their own base form.
                    field.baseForm!!.baseSubFormField!!.baseForm!!.dateFormat
                } else {
                    field.baseForm!!.dateFormat
                }
                // Only non-empty strings are parsed; an empty date value is written back unchanged
                // instead of failing the parse.
                if ((fieldVal as CharSequence).length > 0) {
                    // Parsing uses the form's date format, so a date string in any other format
                    // throws ParseException out of this method and nothing is inserted.
                    val `val` = SimpleDateFormat(dateFormat).parse(fieldVal as String)
                    fieldVal = `val`.getTime().toString()
                }
            }
            // The converted value is written back into the caller's list, so the caller sees epoch
            // milliseconds in place of date strings after this returns.
            values.set(i, fieldVal)
        }
        dbHelperObj.insertIntoLookupOfflineChoice(lookUpTableToInsert, values)
    }

    /**
     * Creates the offline lookup table of the given field and returns the column type
     * ("TEXT" or "DATE") of each column, keyed by column index.
     */
    @JvmStatic
    @Synchronized
    fun createOfflineLookupTable(appLinkName:String, appOwnerName:String, formLinkName:String, field:ZCField, columnNames:List<String>): HashMap<Int, String> {
        var lookupTableColumnNames = ""
        val lookupTableColumnType = HashMap<Int, String>()
        val size = columnNames.size
        for (i in 0 until size) {
            val columnHeader = columnNames.get(i)
            // The "key" column is the primary key of the lookup table, so inserting two rows with
            // the same key breaks that constraint.
            var columnDefinition = if (columnHeader == "key") {
                lookupTableColumnType.put(i, "TEXT")
                "zclookup_" + columnHeader + " text PRIMARY KEY"
            } else if (columnHeader == "value") {
                lookupTableColumnType.put(i, "TEXT")
                "zclookup_" + columnHeader + " text"
            } else {
                val fType = zcFieldTypeOf(field, columnHeader)
                var columnFldType = ZCFieldType.UNKNOWN
                // A column without a known criteria type stays UNKNOWN and becomes a text column
                // unless a search display field gives it a type.
                if (fType != null) {
                    columnFldType = ZCFieldType.getFieldType(fType)
                }
                if (field.isAdvancedSearchEnabled) {
                    val iterator = field.displayFieldsForSearch.iterator()

                    while (iterator.hasNext()) {
                        val displayFieldForSearch = iterator.next() as DisplayFieldForSearch
                        if (columnHeader.equals(displayFieldForSearch.formCompID)) {
                            // Records where this search field sits in the lookup table, as a side
                            // effect on the field's search configuration.
                            displayFieldForSearch.columnNoInLookupTable = i
                            // The search field's type is used only when the criteria types don't know the column
                            if (fType == null) {
                                columnFldType = displayFieldForSearch.fieldType
                            }
                            break
                        }
                    }
                }
                // Date columns are stored as real and marked "DATE", which makes
                // insertIntoLookupOfflineChoice convert their values to epoch milliseconds.
                if (ZCFieldType.isDateField(columnFldType)) {
                    lookupTableColumnType.put(i, "DATE")
                    "zclookup_" + columnHeader + " real"
                } else {
                    lookupTableColumnType.put(i, "TEXT")
                    "zclookup_" + columnHeader + " text"
                }
            }
            // A separator is added after every definition except the last, so the joined list has
            // no trailing comma.
            if (i != columnNames.size - 1) {
                columnDefinition = columnDefinition + ", "
            }
            lookupTableColumnNames = lookupTableColumnNames + columnDefinition
        }
        val dbHelperObj = ZOHOCreator.recordDBHelper!!
        val lookUpTableToInsert = dbHelperObj.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName,
                appOwnerName)

        val tableNameForLookupHashTable = dbHelperObj.getTableNameForLookupHashTable(appLinkName, appOwnerName, formLinkName)
        dbHelperObj.createTableForLookupOfflineChoice(lookUpTableToInsert, lookupTableColumnNames, tableNameForLookupHashTable)
        return lookupTableColumnType
    }

    private fun zcFieldTypeOf(field:ZCField, columnHeader:String): Int? {
        return field.lookupCriteriaFieldTypes.get(columnHeader)
    }

    /**
     * Loads the given form for adding a record.
     * Unless skipOnLoad is set, the form's rules, initial value formulas, on add on load
     * and on load input scanning are run as well.
     *
     * @param component the form component to load.
     * @param fieldValue value sent for fieldLinkName; the other parameters below are only sent when it is not null.
     * @param fieldLinkName name of the parameter that carries fieldValue.
     * @param lookupValue value sent for lookupFieldLinkName.
     * @param lookupFieldLinkName name of the parameter that carries lookupValue, when it differs from fieldLinkName.
     * @param queryParameters extra query parameters.
     * @param viewLinkName the view the form is opened from.
     * @param isDraft indicates if the form is a draft.
     * @param skipOnLoad if `true`, the on load actions are skipped and the scanning and initial value lists are cleared.
     * @return the loaded form.
     */
    @JvmStatic
    suspend fun getFormForAddRecord(component: ZCComponent, fieldValue: String?, fieldLinkName:String?, lookupValue:String?, lookupFieldLinkName:String?, queryParameters:List<BasicNameValuePair>?, viewLinkName:String?, isDraft:Boolean, skipOnLoad: Boolean):ZCForm {
        val formName = component.componentLinkName
        val queryParams = ArrayList<BasicNameValuePair>()
        if (fieldValue != null) {
            queryParams.add(BasicNameValuePair(fieldLinkName!!, fieldValue))
            // The lookup value is sent as a separate parameter only when its name differs from
            // fieldLinkName; when both names match, only fieldValue is sent.
            if (fieldLinkName != lookupFieldLinkName) {
                queryParams.add(BasicNameValuePair(lookupFieldLinkName!!, lookupValue))
            }
            // Extra query parameters are added only when fieldValue is present.
            if (queryParameters != null) {
                for (params in queryParameters) {
                    queryParams.add(params)
                }
            }
        }
        val qs = component.queryString
        // Parameters from the component's own query string are always added, after any lookup
        // parameters.
        queryParams.addAll(ZOHOCreator.getQueryStringParams(qs))
        queryParams.add(BasicNameValuePair("viewLinkName", viewLinkName))

        val appLinkName = component.appLinkName
        val appOwner = component.appOwner
        val zcApp = component.zcApp
        // Requests the form with the mode value 2, the same value passed to callFormOnAddOnLoad
        // below.
        val form = getForm(appLinkName, formName, appOwner, 2, queryParams, isDraft, qs, zcApp) as ZCForm
        form.viewLinkName = viewLinkName
        // When on load is skipped, scanning and initial value lists are cleared so later steps do
        // not run them on this form.
        if (skipOnLoad) {
            val onLoadInputScanningList = form.onLoadInputScanningList

            onLoadInputScanningList?.clear()
            form.fieldsWithInitialValue = ArrayList()
            return form
        }
        // Rules run before the initial value formulas, and both run before the on add on load
        // action and input scanning.
        checkAndExecuteRules(form)
        checkForInitialValuesToExecuteFormula(form)
        if (form.hasOnLoad()) {
            callFormOnAddOnLoad(form, 2)
        }
        checkAndPrepareARFieldInScanOnLoad(form)
        return form
    }

}
