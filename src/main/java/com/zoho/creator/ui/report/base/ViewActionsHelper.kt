/*
 * Prints or exports one record of a report as a PDF for a ZCBaseActivity and an optional
 * ZCFragment. The public doPrintorPdfActionForRecord stores the callbacks and takes the record ID
 * from the component's query string. It then reuses the report held by the fragment's container
 * view model when that report matches the component; otherwise loadZCViewForPrint fetches the
 * report. Both routes reach the private overload, which takes one of three paths: download the PDF
 * after a permission check, fetch a PDF and show the print screen, or find the record, write an
 * audit log and hand it to the print adapter. Results go back as true or false through
 * PrintOrPDFCallback, wrapped around the caller's PrintCallback.
 */
package com.zoho.creator.ui.report.base

import android.print.PrintAttributes
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCAsyncTaskInterface
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.print.PrintAdapterCallback
import com.zoho.creator.ui.base.print.PrintViewReadyCallback
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.utils.PrintUtil
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.android.library.print.PrintCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the CoroutineTaskInvoker and ZCAsyncTaskInterface for its own background loads, so
 * AsyncProperties(this) ties progress and error views to this helper.
 */
open class ViewActionsHelper(activity: AppCompatActivity, fragment: Fragment?) : CoroutineTaskInvoker, ZCAsyncTaskInterface {

    /**
     * Told true or false once a download, print, audit log or permission request ends.
     */
    private var generalCallback: ReportModuleUIHelper.PrintOrPDFCallback? = null

    /**
     * loadZCViewForPrint launches on this scope, so the steps after the background fetch run on
     * the main thread.
     */
    private val mainThreadCoroutineScope = CoroutineScope(Dispatchers.Main)
    private var printCallback: PrintCallback? = null
    /**
     * Record ID taken from the component's query string; when null, getRecIdFromString turns it
     * into "-1".
     */
    private var recLinkID: String? = null
    /**
     * Set by the private overload and by the background fetch in loadZCViewForPrint.
     */
    internal var zcReport: ZCReport? = null
    internal var zcComponent: ZCComponent? = null
    private var zcFragment: ZCFragment? = null

    private var isFromPrintOrPdf: Boolean = false
    private var selectedRecordToPrint: ZCRecord? = null
    private var pdfFileName: String? = null
    /**
     * When true and the report is a custom record summary or print template, the record is
     * downloaded as a PDF file instead of printed.
     */
    private var isPDFUrl: Boolean = false
    internal var activity: ZCBaseActivity
    private var contentView: View? = null
    /**
     * Layout IDs handed to AsyncProperties, and looked up in the activity to show or hide the
     * progress overlay while a PDF is fetched.
     */
    private var progressBarId: Int
    private var reloadPageId: Int

    init {
        // Any other activity type is rejected here, so every later use of activity can rely on
        // ZCBaseActivity methods.
        if (activity !is ZCBaseActivity) {
            throw IllegalArgumentException("ZCBaseActivity needed for ViewActionsHelper.. ")
        }
        this.activity = activity
        // Only a ZCFragment supplies a content view; for any other fragment zcFragment stays null
        // and the reload and finish-after-print calls are skipped.
        if (fragment is ZCFragment) {
            this.contentView = fragment.getFragmentView()
            zcFragment = fragment
        }
        progressBarId = R.id.relativelayout_progressbar
        reloadPageId = R.id.networkerrorlayout
    }

    override fun getFragment(): Fragment? {
        return zcFragment
    }

    override fun getAnchorView(): View? {
        return contentView
    }

    /**
     * Throws when no ZCFragment was given, because contentView then stays null.
     */
    override fun getView(): View {
        return contentView!!
    }

    companion object {
        /**
         * True only when both are non-null, both types are non-null and equal, and owner, app link
         * name and component link name all match. For example, two components of the same type in
         * the same app that differ only in component link name give false.
         */
        fun isComponentsEqual(component1: ZCComponent?, component2: ZCComponent?): Boolean {
            var isEqual = false
            if (component1 != null && component2 != null) {
                if (component1.type != null && component2.type != null) {
                    if (component1.type == component2.type) {
                        if (component1.appOwner == component2.appOwner) {
                            if (component1.appLinkName == component2.appLinkName) {
                                if (component1.componentLinkName == component2.componentLinkName) {
                                    isEqual = true
                                }
                            }
                        }
                    }
                }
            }
            return isEqual
        }

        /**
         * The caller's callback runs first; then the general callback gets true on finish and
         * false on failure, while start is only forwarded. Either callback may be null.
         */
        fun getWrappedPrintCallbackWithGeneralCallback(printCallback: PrintCallback?, generalCallback: ReportModuleUIHelper.PrintOrPDFCallback?): PrintCallback {
            return object : PrintCallback {
                override fun onPrintFinish() {
                    printCallback?.onPrintFinish()
                    generalCallback?.onActionCompleted(true)
                }

                override fun onPrintStart() {
                    printCallback?.onPrintStart()
                }

                override fun onPrintFailure() {
                    printCallback?.onPrintFailure()
                    generalCallback?.onActionCompleted(false)
                }

            }
        }

    }

    fun doPrintorPdfActionForRecord(
        zcComponent: ZCComponent, pdfFileName: String?,
        isPDFUrl: Boolean, generalCallback: ReportModuleUIHelper.PrintOrPDFCallback?,
        printCallback: PrintCallback?
    ) {
        this.generalCallback = generalCallback
        this.printCallback = printCallback
        isFromPrintOrPdf = true
        this.zcComponent = zcComponent
        // The record ID is kept in recLinkID and cleared from the component; loadZCViewForPrint
        // later passes recLinkID to getReport as its own argument.
        this.recLinkID = zcComponent.queryString
        zcComponent.queryString = null
        this.pdfFileName = pdfFileName
        this.isPDFUrl = isPDFUrl
        var report: ZCReport? = null
        // Reuses the report a ReportBaseFragment has already loaded, so no second load is needed
        // when it is the same component.
        if (zcFragment is ReportBaseFragment<*>) {
            val containerViewModel: ZCAppContainerViewModel? = (zcFragment as ReportBaseFragment<*>).getContainerViewModel()
            val componentUIModelHolder: ReportUIModelHolder? = (containerViewModel as ZCComponentContainerViewModel).getComponentUIModelHolder() as ReportUIModelHolder?
            if (componentUIModelHolder != null) {
                report = componentUIModelHolder.report
            }
        }
        //If successfully able to get the report then perform print
        if (report != null && isComponentsEqual(zcComponent, report)) {
            // isFromLoad is false, so the records come from getAllRecords and a missing record can
            // still trigger one fresh load.
            doPrintorPdfActionForRecord(report, zcComponent, pdfFileName, false)
            return
        }
        // Without a matching report, the report is loaded in the background with an error dialog,
        // the progress and network-error views, and the loader type chosen by
        // getLoaderTypeForPrint.
        val asyncProperties1 = AsyncProperties(this)
        asyncProperties1.isShowAlertDialogForErrorOccurredCase = true
        asyncProperties1.progressbarId = progressBarId
        asyncProperties1.networkErrorId = reloadPageId
        asyncProperties1.loaderType = getLoaderTypeForPrint()
        loadZCViewForPrint(asyncProperties1)
    }

    /**
     * Downloads the record as PDF or prints it, depending on the report and the requested action.
     */
    private fun doPrintorPdfActionForRecord(report: ZCReport?, component: ZCComponent?, fileName: String?, isFromLoad: Boolean) {
        val records: List<ZCRecord>
        this.zcReport = report
        // The download path is taken only when a PDF URL was asked for and the report is a custom
        // record summary or print template; report must be non-null here.
        if (isPDFUrl && (report!!.isCustomRecordSummary || report.isPrintTemplate)) {

            // With no query string, "-1" is sent as the record ID.
            val recId = getRecIdFromString(recLinkID)
            val downloadURLPair = ZOHOCreatorReportUtil.getRecordPDFDownloadURL(
                report.zcApp,
                report.componentLinkName,
                report.isPrintTemplate,
                recId,
                ZCActionType.EXPORT
            )
            // Falls back to the report's component name, e.g. a report named "Orders" gives
            // "Orders.pdf".
            if (pdfFileName == null || pdfFileName!!.isEmpty()) {
                pdfFileName = report.componentName + ".pdf"
            }

            // Runs either at once, when the permission is already held, or later through the
            // permission request; a grant reloads the fragment, signals print finish, starts the
            // download and reports true.
            val callback = object : AppPermissionRequestCallback {
                override fun onPermissionGranted() {
                    zcFragment?.reloadComponent()
                    printCallback?.onPrintFinish()
                    ZCViewUtil.downloadRecords(activity, null, downloadURLPair, pdfFileName, null)
                    generalCallback?.onActionCompleted(true)
                }

                override fun onPermissionRequestDenied() {
                    generalCallback?.onActionCompleted(false)
                }

            }

            // Permission reason and request code for exporting the record
            if (AppPermissionsUtil.checkAppPermission(
                    this.activity,
                    zcFragment,
                    103,
                    211,
                    true,
                    false,
                    null,
                    callback
                )
            ) {
                // checkAppPermission returned true, so no request is pending and the grant handler
                // is called directly.
                callback.onPermissionGranted()
            }
            return
        }


        // Set before both print paths below, so the fragment finishes once printing is done.
        zcFragment?.setFinishAfterPrint(true)


        // Custom summaries and print templates are printed from a fetched PDF file rather than
        // from the record view built by PrintUtil.
        if (report!!.isCustomRecordSummary || report.isPrintTemplate) {
            val recId = getRecIdFromString(recLinkID)
            ZCBaseUtil.setLoaderType(998)
            val printCallback = getWrappedPrintCallbackWithGeneralCallback(
                printCallback,
                generalCallback
            )
            ZCViewUtil.fetchPdfFileAndShowPrintScreen(
                activity,
                report,
                recId,
                { isVisible ->
                    val progressBar: RelativeLayout = activity.findViewById<View>(progressBarId) as RelativeLayout
                    if (isVisible) {
                        ZCBaseUtil.showProgressBar(activity, progressBar)
                    } else {
                        ZCBaseUtil.dismissProgressBar(progressBar)
                    }
                },
                printCallback
            )
            return
        }
        // isFromLoad means the report was just fetched by loadZCViewForPrint, so its records are
        // read directly.
        if (isFromLoad) {
            records = report.getAllRecords()
        } else {
            // Needs a report with a known type, since getAllRecords returns null for a null or
            // UNKNOWN type.
            records = getAllRecords(report)!!
        }
        val recId = getRecIdFromString(recLinkID)
        // Only a real record ID leads to printing; with "-1" the method stops here.
        if (recId != "-1") {
            selectedRecordToPrint = null
            // Linear search by record ID; the first match is used.
            for (record in records) {
                if (record.recordId == recId) {
                    selectedRecordToPrint = record
                    break
                }
            }
            // If the record is not among the loaded records, one fresh load is started with
            // recLinkID. After that load (isFromLoad true), a still-missing record ends the flow
            // without calling any callback.
            if (selectedRecordToPrint == null) {
                if (!isFromLoad) {
                    val asyncProperties1 = AsyncProperties(this)
                    asyncProperties1.isShowAlertDialogForErrorOccurredCase =
                        true
                    asyncProperties1.progressbarId = progressBarId
                    asyncProperties1.networkErrorId = reloadPageId
                    loadZCViewForPrint(asyncProperties1)
                }
                return
            }
            // The print adapter and the audit log both work on a list, here holding just the
            // chosen record.
            val selectedRecords = ArrayList<ZCRecord>()
            selectedRecords.add(selectedRecordToPrint!!)
            // Printing starts only after the audit log succeeds; a failed log reports false and
            // prints nothing.
            ZCViewUtil.performAuditLog(activity, report, selectedRecords.size, object : TaskStatusCallback {
                override fun onSuccess() {
                    val printCallback = getWrappedPrintCallbackWithGeneralCallback(
                        printCallback,
                        generalCallback
                    )
                    performPrint(report, fileName, selectedRecords, printCallback)
                }

                override fun onFailure() {
                    generalCallback?.onActionCompleted(false)
                }

            })
            return
        }
    }

    /**
     * Sets up an A4 print document for the given records; the print view is built by PrintUtil
     * only when the adapter asks for it.
     */
    private fun performPrint(
        report: ZCReport,
        fileName: String?,
        records: ArrayList<ZCRecord>,
        printCallback: PrintCallback?
    ) {
        ZCReportUIUtil.setSettingsToZCAndroidViewPrintDocumentAdapter(
            activity,
            PrintAttributes.MediaSize.ISO_A4,
            fileName,
            false,
            object : PrintAdapterCallback {
                override fun getPrintView(printViewReadyCallback: PrintViewReadyCallback) {
                    PrintUtil.getPrintView(activity, null, report, records, printViewReadyCallback)
                }

                override fun onPrintStart() {
                    printCallback?.onPrintStart()
                }

                override fun onPrintFinish() {
                    // Sets the shared ZCViewUtil flag to whether the report is a list report
                    // before forwarding the finish.
                    ZCViewUtil.isPrintFromViewFragment = report.isListReportComponent
                    printCallback?.onPrintFinish()
                }

            })
    }

    /**
     * Maps a missing ID to the "-1" value that the record path checks for.
     */
    private fun getRecIdFromString(recId: String?): String {
        return recId ?: "-1"
    }

    /**
     * Needs zcComponent, so doPrintorPdfActionForRecord must run first. After executeAsync fetches
     * the report, a report that allows printing goes on with isFromLoad true; otherwise the
     * activity is finished. zcReport must be non-null after the fetch.
     */
    fun loadZCViewForPrint(asyncProperties: AsyncProperties) {
        mainThreadCoroutineScope.launch {
            executeAsync(activity, asyncProperties) {
                zcReport = ZOHOCreatorReportUtil.getReport(zcComponent!!, true, recLinkID, true) as ZCReport?
            }
            if (zcReport!!.isPrintAllowed) {
                zcReport?.let { doPrintorPdfActionForRecord(
                    it, zcComponent,
                    pdfFileName, true
                )
                }
            } else {
                activity.finish()
            }
        }
    }

    /**
     * Kanban reports are flattened column by column in order, and columns with null records are
     * skipped; a kanban report with null columns gives null. Other types delegate to
     * ZCViewUtil.getRecords.
     */
    private fun getAllRecords(zcReport: ZCReport?): List<ZCRecord>? {
        if (zcReport == null || zcReport.type == null || zcReport.type == ZCComponentType.UNKNOWN) {
            return null
        }
        var records: ArrayList<ZCRecord>? = null
        if (zcReport is ZCKanbanReport) {
            val kanbanReport: ZCKanbanReport = zcReport
            if (kanbanReport.kanbanColumns != null) {
                records = ArrayList<ZCRecord>()
                for (column in kanbanReport.kanbanColumns) {
                    if (column.records != null) {
                        records.addAll(column.records)
                    }
                }
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            return ZCViewUtil.getRecords(zcReport) as List<ZCRecord>?
        }
        return records
    }

    /**
     * Subclasses may override this. It is used only for the first report load, not for the reload
     * started when a record is missing.
     */
    open fun getLoaderTypeForPrint(): Int {
        return 999
    }

}
