/*
 * Holds the state of a report's export settings screen and turns it into a download request.
 * `init` copies the report's quick-view and detail-view columns into selection maps, all checked.
 * It also records each column's sub-columns other than latitude/longitude and applies report-level
 * defaults that lock orientation, margins and paper size. The UI edits `exportConfig`, the
 * selection maps and the LiveData fields, and `updateFieldValuesString` renders a summary label of
 * the current selection. `exportRecords` folds the selections into `exportConfig`, builds the
 * export URL, starts the download into the public Downloads folder and signals `closeSheets`.
 * `init` must run before either method, because `report` is lateinit.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCSubField.ZCSubFieldType
import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper
import com.zoho.creator.ui.report.base.ZCViewUtil

class ExportSettingsViewModel:ViewModel()
{
    /**
     * Set only by `init`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var report: ZCReport
        private set
    /**
     * Starts as a pdf export; `exportRecords` writes the selection results back into this same
     * object.
     */
    var exportConfig = ExportConfig("pdf")
        private set
    /**
     * Columns visible in quick view or detail view, in the order of `report.columns`; `init`
     * appends to it.
     */
    val allFieldsList: MutableList<ZCColumn> = ArrayList()
    var quickViewFieldsList: MutableList<ZCColumn> = ArrayList()
        private set
    var detailViewFieldsList: MutableList<ZCColumn> = ArrayList()
        private set
    /**
     * True means the column is selected for export; `init` sets every entry to true.
     */
    val fieldSelectionMap = mutableMapOf<ZCColumn,Boolean>()
    /**
     * Present only for columns that have at least one sub-column other than latitude or longitude.
     */
    val subColumnMap = mutableMapOf<ZCColumn,List<ZCColumn>>()
    /**
     * Checked state of each non-geo sub-column, keyed by the same parent columns as
     * `subColumnMap`.
     */
    val subColumnFieldSelectionMap = mutableMapOf<ZCColumn,MutableMap<ZCColumn,Boolean>>()
    /**
     * Export-as mode per composite column, initialised to "default" by `init`.
     */
    val subFieldExportType: MutableMap<ZCColumn, String> = mutableMapOf()
    val headerFooterUpdated = MutableLiveData<ViewModelEvent<Unit>>()
    val fieldSelectionValues = MutableLiveData("")
    val closeSheets = MutableLiveData<Unit>()
    val clearPassword = MutableLiveData<ViewModelEvent<Unit>>()
    val updateErrors = MutableLiveData<ViewModelEvent<Int>>()
    val isPasswordProtected = MutableLiveData<Boolean>()
    val compositeFieldColumnLiveData = MutableLiveData<ZCColumn>()
    val compositeFieldSelectedLiveData = MutableLiveData<Any>()
    val headerMapLiveData = MutableLiveData<MutableMap<String, Pair<String, String>>>()
    val footerMapLiveData = MutableLiveData<MutableMap<String, Pair<String, String>>>()
    val subfieldsExportAsMapLiveData = MutableLiveData<ViewModelEvent<MutableMap<ZCColumn, String>>>()
    val subfieldsCheckedMapLiveData = MutableLiveData<ViewModelEvent<MutableMap<ZCColumn, MutableMap<ZCColumn, Boolean>>>>()

    /**
     * Takes its value once, at construction, from `exportConfig`, so it starts as "pdf".
     */
    val fileType = MutableLiveData(exportConfig.exportType)


    var columnSelectionRecyclerMinHeight = 0
    /**
     * A null list is passed unchanged to the export URL builder and to the download.
     */
    var recordIds:List<String>? = null
        private set
    /**
     * The lock flags are set by `init` when the report supplies a default; nothing in this class
     * clears them.
     */
    var lockMargins = false
        private set
    var lockPaperSize = false
        private set
    var lockOrientation = false
        private set
    var password: String = ""
    var confirmPassword: String = ""
    var isHeadersEnabled = false
    var isFootersEnabled = false


    companion object {
        //characters that are replaced when sanitizing export file names
        private val illegalFileNameRegex = Regex("[|\\\\?*<\":>/]")

        /**
         * Each illegal character becomes an underscore, e.g. "Q1/Q2:Sales" becomes "Q1_Q2_Sales".
         */
        fun sanitizeFilename(fileName: String): String {
            return illegalFileNameRegex.replace(fileName, "_")
        }
    }

    fun init(report:ZCReport, recordIds:List<String>?)
    {
        this.report = report
        this.recordIds = recordIds
        run {
            report.columns.forEach { column ->
                if (column.isInQuickView || column.isInDetailView) {
                    allFieldsList.add(column)
                    fieldSelectionMap[column] = true
                    val subColumns = column.subColumns
                    val nonGeoSubColumns = ArrayList<ZCColumn>()
                    val nonGeoSubColumnsMap = mutableMapOf<ZCColumn, Boolean>()
                    // Example: sub-columns street, city, latitude and longitude keep only street
                    // and city, both checked.
                    subColumns?.forEach { subColumn ->
                        if (subColumn.subFieldType != ZCSubFieldType.LATITUDE && subColumn.subFieldType != ZCSubFieldType.LONGITUDE) {
                            nonGeoSubColumns.add(subColumn)
                            nonGeoSubColumnsMap[subColumn] = true
                        }
                    }
                    // A column whose only sub-columns are geo ones gets no entry in the three
                    // sub-column maps.
                    if (nonGeoSubColumns.isNotEmpty()) {
                        subColumnMap[column] = nonGeoSubColumns
                        subColumnFieldSelectionMap[column] = nonGeoSubColumnsMap
                        subFieldExportType[column] = "default"
                    }
                }
            }
        }

        quickViewFieldsList.addAll(allFieldsList.filter { it.isInQuickView })
        detailViewFieldsList.addAll(allFieldsList.filter { it.isInDetailView })

        // A non-null default orientation replaces the config value and locks it.
        report.defaultExportOrientation?.let {
            exportConfig.orientation = it
            lockOrientation = true
        }
        // A negative default margin means none is set; zero or more is applied to all four sides.
        if(report.defaultExportMargin >= 0)
        {
            exportConfig.marginLeft = report.defaultExportMargin
            exportConfig.marginRight = report.defaultExportMargin
            exportConfig.marginTop = report.defaultExportMargin
            exportConfig.marginBottom = report.defaultExportMargin
            lockMargins = true
        }
        if(report.defaultExportPaperSize != null)
        {
            // Matches case-insensitively against `PAPER_SIZES`; with no match the current size is
            // kept and `lockPaperSize` stays false.
            exportConfig.paperSize = ExportConfig.PAPER_SIZES.find { it.equals(report.defaultExportPaperSize, true) }?.also {
                lockPaperSize = true
            } ?: exportConfig.paperSize
        }

        exportConfig.fileName = report.componentName.trim()
    }

    fun exportRecords(activity:Activity, fragment: ZCFragment?)
    {
        ZOHOCreator.addJAnalyticsEvent(15034)
        // Disabled headers and footers are cleared from `exportConfig` itself, not just left out
        // of this request.
        if(!isHeadersEnabled)
        {
            exportConfig.headers.clear()
        }
        if(!isFootersEnabled)
        {
            exportConfig.footers.clear()
        }
        // Only an empty name falls back to the trimmed report name; a name of spaces passes
        // through.
        if (exportConfig.fileName.isEmpty()) {
            exportConfig.fileName = report.componentName.trim()
        }
        // Replace characters that are not allowed in the file name
        exportConfig.fileName = sanitizeFilename(exportConfig.fileName)
        // Filter types: 1 quick view, 2 detail view, 3 all fields, 4 custom selection
        val map = mutableMapOf<ZCColumn,Boolean>()
        // Filters 1 and 2 also drop selected columns outside that view; any other filter keeps
        // every selected column.
        fieldSelectionMap.forEach {  entry ->
            val addField = when(exportConfig.filterType)
            {
                1 -> entry.value && entry.key.isInQuickView
                2 -> entry.value && entry.key.isInDetailView
                else -> entry.value
            }
            if(addField)
            {
                map[entry.key] = entry.value
            }
        }
        val selectedColumns = map.keys.map{ it.fieldName }.toMutableList()
        // With nothing selected, `selectedColumns` keeps whatever value `exportConfig` already
        // held.
        if(selectedColumns.isNotEmpty())
        {
            exportConfig.selectedColumns = selectedColumns
        }
        // A partial selection becomes custom: with filter 1, five quick-view fields and four
        // selected, `filterType` is set to 4 and stays 4 afterwards.
        if((exportConfig.filterType == 1 && selectedColumns.size < quickViewFieldsList.size) ||
            (exportConfig.filterType == 2 && selectedColumns.size < detailViewFieldsList.size) ||
            (exportConfig.filterType == 3 && selectedColumns.size < allFieldsList.size) )
        {
            exportConfig.filterType = 4
        }


        val compositeFieldSelectedSubfieldsMap = HashMap<String, List<String>>()
        // Sent only for checked sub-columns of columns that pass `isExportPreferenceColumn` and
        // are among `selectedColumns`.
        subColumnFieldSelectionMap.forEach { (column, map) ->
            val filteredMap = mutableMapOf<ZCColumn, Boolean>()
            map.forEach { (subColumn, isChecked) ->
                if (isChecked) {
                    filteredMap[subColumn] = isChecked
                }
            }
            val subFieldNames = filteredMap.keys.map { it.fieldName }
            if (subFieldNames.isNotEmpty() && isExportPreferenceColumn(column)) {
                val selectedCols = exportConfig.selectedColumns
                if (selectedCols != null && selectedCols.contains(column.fieldName)) {
                    compositeFieldSelectedSubfieldsMap[column.fieldName] = subFieldNames
                }
            }
        }
        if (compositeFieldSelectedSubfieldsMap.isNotEmpty()) {
            exportConfig.compositeFieldSelectedSubfields = compositeFieldSelectedSubfieldsMap
        }

        val compositeFieldSubFieldExportAsTypeMap = mutableMapOf<String, String>()
        // Unlike sub-field selection, the export-as mode is sent even when none of the column's
        // sub-fields are checked.
        subFieldExportType.forEach { (column, exportType) ->
            if (isExportPreferenceColumn(column)) {
                val selectedCols = exportConfig.selectedColumns
                if (selectedCols != null && selectedCols.contains(column.fieldName)) {
                    compositeFieldSubFieldExportAsTypeMap[column.fieldName] = exportType
                }
            }
        }

        if (compositeFieldSubFieldExportAsTypeMap.isNotEmpty()) {
            exportConfig.compositeFieldSubFieldExportAsType = compositeFieldSubFieldExportAsTypeMap
        }

        val criteriaParams = ArrayList<BasicNameValuePair>()
        // Starts from the report's criteria params as built for a records fetch, then removes the
        // search entry below.
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(report,false,criteriaParams)
        //search criteria are not passed to the export request
        criteriaParams.removeAll { it.name == "searchCrit" }

        val exportUrl = ZOHOCreatorReportUtil.getReportExportURL(report.zcApp,"",report.componentLinkName,0,1,recordIds,criteriaParams,exportConfig)
        var fileName = "${exportConfig.fileName}.${exportConfig.exportType}"
        // Password-protected exports of a listed type are named as zip, e.g. "Orders.xlsx" becomes
        // "Orders.zip".
        if (exportConfig.isPasswordProtected && ExportConfig.PASSWORD_PROTECTED_ZIP_EXPORT_FILE_TYPE_LIST.contains(exportConfig.exportType)) {
            fileName = "${exportConfig.fileName}.zip"
        }
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The name returned for the Downloads directory is used both for the download and in the
        // toast.
        val finalFileName = ExternalPublicStorageHelper.getUniqueFileName(path, fileName)
        ZCViewUtil.downloadRecords(activity,fragment,exportUrl, finalFileName,recordIds)
        // These two maps are reset once the URL is built, so the next export recomputes them from
        // the current selections.
        exportConfig.compositeFieldSubFieldExportAsType = null
        exportConfig.compositeFieldSelectedSubfields = null
        Toast.makeText(activity,activity.getString(com.zoho.creator.ui.report.base.R.string.report_export_settings_toast_exportinitiated,finalFileName),Toast.LENGTH_SHORT).show()
        // Observers of `closeSheets` react to the value being set; the `Unit` carries no data.
        closeSheets.value = Unit
    }

    /**
     * Decides whether a column's sub-field preferences are sent. Checks run in order: latest API,
     * more than one non-geo sub-column for composite fields, and address shown as text. Only then
     * does the type rule apply. Example: a text-formatted address with street and city returns
     * true for csv and false for pdf.
     */
    fun isExportPreferenceColumn(column: ZCColumn): Boolean {
        val exportType = exportConfig.exportType
        val fieldType = column.type
        val subColumns = column.subColumns
        val nonGeoSubColumns = ArrayList<ZCColumn>()
        subColumns?.forEach { subColumn ->
            if (subColumn.subFieldType != ZCSubFieldType.LATITUDE && subColumn.subFieldType != ZCSubFieldType.LONGITUDE) {
                nonGeoSubColumns.add(subColumn)
            }
        }
        if (!ExportConfig.isLatestApi()) {
            return false
        }
        // A composite field with one or no non-geo sub-columns has nothing to choose between, so
        // it is excluded.
        if (column.isCompositeField && nonGeoSubColumns.size <= 1) {
            return false
        }
        if (column.type == ZCFieldType.ADDRESS && column.displayFormat != "SHOW_AS_TEXT") {
            return false
        }
        // Composite types qualify for any export type except pdf; subforms qualify only for xlsx.
        return (exportType != "pdf" && ZCFieldType.isCompositeField(fieldType)) ||
                (exportType == "xlsx" && fieldType == ZCFieldType.SUB_FORM)
    }

    /**
     * Sets `fieldSelectionValues` to a label naming the preset when the whole preset is selected,
     * otherwise a count of selected fields.
     */
    fun updateFieldValuesString(context: Context) {
        // Only the selected fields
        val selectedFieldsMap = LinkedHashMap<ZCColumn, Boolean>()
        // The `LinkedHashMap` keeps `fieldSelectionMap` order; only true entries are copied.
        fieldSelectionMap.forEach { (column, isSelected) ->
            if (isSelected) {
                selectedFieldsMap[column] = isSelected
            }
        }

        // For `filterType` 4 or any other value, no branch runs and the label keeps its previous
        // value.
        when (exportConfig.filterType) {
            1 -> {
                val filteredMap = LinkedHashMap<ZCColumn, Boolean>()
                selectedFieldsMap.forEach { (column, isSelected) ->
                    if (column.isInQuickView) {
                        filteredMap[column] = isSelected
                    }
                }
                // The label is for the quick-view preset only when every quick-view field is
                // checked, e.g. 3 of 3; 2 of 3 shows the custom label with 2.
                if (filteredMap.size == quickViewFieldsList.size) {
                    fieldSelectionValues.value = context.getString(com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_quickfields)
                } else {
                    fieldSelectionValues.value = context.getString(
                        com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_custom_selected,
                        filteredMap.size
                    )
                }
            }

            2 -> {
                val filteredMap = LinkedHashMap<ZCColumn, Boolean>()
                selectedFieldsMap.forEach { (column, isSelected) ->
                    if (column.isInDetailView) {
                        filteredMap[column] = isSelected
                    }
                }
                // Same rule as the quick-view case, counted against `detailViewFieldsList`.
                if (filteredMap.size == detailViewFieldsList.size) {
                    fieldSelectionValues.value = context.getString(com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_detailfields)
                } else {
                    fieldSelectionValues.value = context.getString(
                        com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_custom_selected,
                        filteredMap.size
                    )
                }
            }

            3 -> {
                // Compares all selected fields against `allFieldsList`, because filter 3 applies
                // no view restriction.
                if (selectedFieldsMap.size == allFieldsList.size) {
                    fieldSelectionValues.value = context.getString(com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_allfields)
                } else {
                    fieldSelectionValues.value = context.getString(
                        com.zoho.creator.ui.report.base.R.string.report_export_settings_label_columnsselection_custom_selected,
                        selectedFieldsMap.size
                    )
                }
            }
        }
    }
}
