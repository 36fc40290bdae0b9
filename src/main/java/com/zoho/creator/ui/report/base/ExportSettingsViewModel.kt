/*
 * Holds the state of a report's export settings screen and turns it into an export download. init
 * copies the report's columns into the field lists and the selection map, applies the report's
 * default orientation, margins and paper size to the shared ExportConfig and locks those options,
 * and sets the default file name. updateFieldValuesString turns the current filter type and
 * selection into a summary label and an empty-selection flag, which it publishes through LiveData.
 * exportRecords reads the same state to finish the config, builds the export URL, starts the
 * download under a unique name in the public Downloads folder, and signals that the sheets should
 * close. init must run before the other two methods, because report is lateinit.
 */
package com.zoho.creator.ui.report.base

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.creator.framework.model.components.report.ExportConfig
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.storage.ExternalPublicStorageHelper

class ExportSettingsViewModel: ViewModel() {

    companion object {
        /**
         * Matches any one of the characters | \ ? * < " : > / so each can be replaced.
         */
        private val illegalFileNameRegex = Regex("[|\\\\?*<\":>/]")
        /**
         * Each matched character becomes an underscore, so "Sales: Q1/Q2" gives "Sales_ Q1_Q2".
         */
        fun sanitizeFilename(fileName: String): String = fileName.replace(illegalFileNameRegex, "_")
    }

    lateinit var report: ZCReport
        private set
    var recordIds: List<String>? = null
        private set

    /**
     * Starts with the first entry of ExportConfig.FILE_TYPES; init and exportRecords change this
     * one instance in place rather than replacing it.
     */
    var exportConfig = ExportConfig(ExportConfig.FILE_TYPES[0])
        private set
    val allFieldsList: MutableList<ZCColumn> = arrayListOf()
    var quickViewFieldsList: MutableList<ZCColumn> = mutableListOf()
        private set
    var detailViewFieldsList: MutableList<ZCColumn> = mutableListOf()
        private set
    /**
     * A linked map keeps columns in report order, so the exported column list follows that order;
     * init marks every column true.
     */
    val fieldSelectionMap: MutableMap<ZCColumn, Boolean> = linkedMapOf()

    val headerFooterUpdated = MutableLiveData<ViewModelEvent<Unit>>()
    val fieldSelectionValues = MutableLiveData("")
    val closeSheets = MutableLiveData<Unit>()
    val clearPassword = MutableLiveData<ViewModelEvent<Unit>>()
    val updateErrors = MutableLiveData<ViewModelEvent<Int>>()

    val isPasswordProtected = MutableLiveData<Boolean>()
    val showNoFieldsSelectedError = MutableLiveData(false)
    /**
     * Takes the config's export type once, when the view model is constructed.
     */
    val fileType = MutableLiveData(exportConfig.exportType)


    var password: String = ""
    var confirmPassword : String = ""

    var isHeadersEnabled: Boolean = false
    var isFootersEnabled: Boolean = false

    /**
     * Each lock flag becomes true in init only when the report supplies a default for that option.
     */
    var lockMargins: Boolean = false
        private set
    var lockOrientation: Boolean = false
        private set
    var lockPaperSize: Boolean = false
        private set

    fun exportRecords(activity: Activity, fragment: ZCFragment?){
        ZOHOCreator.addJAnalyticsEvent(15034)

        // Header and footer entries are dropped from the config unless their toggle is on.
        if (!isHeadersEnabled) {
            exportConfig.headers.clear()
        }
        if (!isFootersEnabled) {
            exportConfig.footers.clear()
        }
        // An empty name falls back to the trimmed report name, which init also sets as the
        // default.
        if (exportConfig.fileName.isEmpty()) {
            exportConfig.fileName = report.componentName!!.trim()
        }
        exportConfig.fileName = sanitizeFilename(exportConfig.fileName)

        // Filter types: 1 = quick view fields, 2 = detail view fields, 3 = all fields, 4 = custom selection
        val finalHash = if (exportConfig.filterType == 1) {
            // Keeps only columns that are both checked and in the chosen group; for types 3 and 4
            // every checked column is kept.
            fieldSelectionMap.filter {
                it.value && it.key.isInQuickView
            }
        } else if (exportConfig.filterType == 2) {
            fieldSelectionMap.filter {
                it.value && it.key.isInDetailView
            }
        } else {
            fieldSelectionMap.filter {
                it.value
            }
        }
        val colList = finalHash.keys.map { it.fieldName }.toMutableList()
        // When nothing is checked, selectedColumns keeps whatever value it already had.
        if (colList.isNotEmpty()) {
            exportConfig.selectedColumns = colList
        }
        // A partial selection of the chosen field group is exported as a custom selection
        if (exportConfig.filterType == 1 && colList.size < quickViewFieldsList.size
            || exportConfig.filterType == 2 && colList.size < detailViewFieldsList.size
            || exportConfig.filterType == 3 && colList.size < allFieldsList.size) {
            // For example, filter type 1 with 5 quick view fields but only 3 checked is sent as
            // type 4 with those 3 columns.
            exportConfig.filterType = 4
        }

        // recordIds may be null here, as init allows.
        val url = ZOHOCreatorReportUtil.getReportExportURL(
            report.zcApp,
            "",
            report.componentLinkName,
            0,
            1,
            recordIds,
            null,
            exportConfig
        )

        // For example, the name "Orders" with export type "pdf" gives "Orders.pdf".
        val fileName = "${exportConfig.fileName}.${exportConfig.exportType}"
        val parentFolder = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // The helper returns a name for the Downloads folder, and both the download and the toast
        // use that name.
        val newName = ExternalPublicStorageHelper.getUniqueFileName(parentFolder, fileName)
        ZCViewUtil.downloadRecords(activity, fragment, url, newName, recordIds)
        Toast.makeText(
            activity,
            activity.getString(
                R.string.report_export_settings_toast_exportinitiated,
                newName
            ),
            Toast.LENGTH_SHORT
        ).show()
        // Observers of this event close the open settings sheets.
        closeSheets.value = Unit
    }

    /**
     * Appends to the lists and the map without clearing them, so a second call would add duplicate
     * entries to the lists.
     */
    fun init(report: ZCReport, recordIds: List<String>?) {
        this.report = report
        this.recordIds = recordIds


        for(col in report.columns) {
            allFieldsList.add(col)
            fieldSelectionMap[col] = true
        }
        // The group lists are subsets of allFieldsList; their sizes count as a full selection in
        // both the summary and the export.
        quickViewFieldsList.addAll(allFieldsList.filter { it.isInQuickView })
        detailViewFieldsList.addAll(allFieldsList.filter { it.isInDetailView })

        val orientationString = report.defaultExportOrientation
        if (orientationString != null){
            exportConfig.orientation = orientationString
            lockOrientation = true
        }


        // A negative default margin means none is set; zero or more is applied to all four sides
        // and locks the margins.
        if (report.defaultExportMargin >= 0.0) {
            exportConfig.marginLeft = report.defaultExportMargin
            exportConfig.marginRight = report.defaultExportMargin
            exportConfig.marginTop = report.defaultExportMargin
            exportConfig.marginBottom = report.defaultExportMargin
            lockMargins = true
        }

        var paperSizeString = report.defaultExportPaperSize
        if (paperSizeString != null){

            // Compares without regard to case and stores the entry in the list's own spelling.
            val paperSize = ExportConfig.PAPER_SIZES.firstOrNull {
                it.equals(paperSizeString, ignoreCase = true)
            }
            if (paperSize != null) {
                lockPaperSize = true
            }
            // An unrecognised size leaves the current paper size in place and the option unlocked.
            exportConfig.paperSize = paperSize ?: exportConfig.paperSize
        }

        // componentName must not be null here, or the !! throws.
        exportConfig.fileName = report.componentName!!.trim()
    }

    /**
     * Filter type 4 or any other value leaves the label unchanged, but the empty-selection flag is
     * still updated.
     */
    fun updateFieldValuesString(context: Context) {
        var hashMap: Map<ZCColumn, Boolean> = fieldSelectionMap.filter { it.value }
        if (exportConfig.filterType == 1) {
            val quickViewFields: Map<ZCColumn, Boolean> = hashMap.filter {
                it.key.isInQuickView
            }
            hashMap = quickViewFields
            // A full group shows the group label; otherwise the label shows a count, so 3 of 5
            // quick view fields shows the custom text with 3.
            if (quickViewFields.size == quickViewFieldsList.size) {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_quickfields
                )
            } else {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_custom_selected,
                    quickViewFields.size
                )
            }
        } else if (exportConfig.filterType == 2) {
            val detailViewFields: Map<ZCColumn, Boolean> = hashMap.filter {
                it.key.isInDetailView
            }
            hashMap = detailViewFields
            if (detailViewFields.size == detailViewFieldsList.size) {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_detailfields
                )
            } else {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_custom_selected,
                    detailViewFields.size
                )
            }
        } else if (exportConfig.filterType == 3) {
            if (hashMap.size == allFieldsList.size) {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_allfields
                )
            } else {
                fieldSelectionValues.value = context.getString(
                    R.string.report_export_settings_label_columnsselection_custom_selected,
                    hashMap.size
                )
            }
        }
        // True when the current filter type leaves no checked field; for type 4 this uses every
        // checked column.
        showNoFieldsSelectedError.value = hashMap.isEmpty()
    }
}
