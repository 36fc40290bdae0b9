/*
 * Prints or exports a report component. loadComponentForPrintPDFAction fetches the report with all
 * its records and stores it, and doPrintPDFAction then acts on that stored report. An output path
 * of "print" either opens the print settings dialog or, for a print template, fetches a
 * server-built PDF of the records. Any other output path is treated as an export format and
 * downloaded once the storage permission check passes. The progress dialog is dismissed right away
 * on the dialog and export paths, and on the template path only when the PDF callback reports the
 * loader is done.
 */
package com.zoho.creator.ui.report.base

import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ComponentPrintHelper
import com.zoho.creator.ui.base.PrintPDFActionParams
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.ui.report.base.detailview.DetailViewListFragment

import java.util.ArrayList

class ReportPrintHelper(
    activity: ZCBaseActivity,
    fragment: Fragment?
) : ComponentPrintHelper(activity, fragment) {
    var report: ZCReport? = null

    override fun doPrintPDFAction(
        component: ZCComponent,
        actionParams: PrintPDFActionParams,
        progressDialog: ProgressDialog?
    ) {
        // Nothing happens until loadComponentForPrintPDFAction has stored a report.
        val currentReport: ZCReport = this.report ?: return
        val pdfTitle = actionParams.pdfTitle
        val outputPath = actionParams.outputPath
        // Any other output path is used both in the export URL and as the file's extension.
        val isPrintAction = "print".equals(outputPath, ignoreCase = true)
        var params: ArrayList<BasicNameValuePair>? = null
        val fragment: Fragment? = this.fragment
        if (isPrintAction) {
            // A print template is printed from the PDF the server lays out for all its records;
            // any other report through the print settings dialog.
            val isMultipleRecordSelection = currentReport.isPrintTemplate
            if (!isMultipleRecordSelection) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss()
                }
                // A detail view list, or any other ZCFragment, has its component close
                // intercepted. A form fragment gets this only when the action is a preview.
                if (fragment is DetailViewListFragment) {
                    fragment.isComponentCloseIntercepted = true
                } else {
                    val formUIHelper = ZCBaseDelegate.get(
                        FormModuleUIHelper::class.java
                    )
                    if (formUIHelper != null && fragment != null && formUIHelper.isFormFragment(fragment)) {
                        (fragment as ZCFragment).isComponentCloseIntercepted =
                            actionParams.isPreview
                    } else if (fragment is ZCFragment) {
                        fragment.isComponentCloseIntercepted = true
                    }
                }
                ZCViewUtil.showPrintSettingsDialog(
                    activity,
                    currentReport,
                    ArrayList<ZCRecord>(),
                    true,
                    getMediaSize(actionParams.subject, actionParams.orientation),
                    pdfTitle
                )
                return
            }
            if (isMultipleRecordSelection) {
                var activeDialog: ProgressDialog? = progressDialog
                // The callback dismisses the dialog the first time it reports showLoader as false
                // and then drops the reference, so later calls do nothing.
                val onPdfReady = ZCViewUtil.PrintNetworkCallback { showLoader ->
                    if (!showLoader) {
                        if (activeDialog?.isShowing() == true) {
                            activeDialog?.dismiss()
                        }
                        activeDialog = null
                    }
                }
                val fields = currentReport.getRecords()
                // The ids of all records loaded by loadComponentForPrintPDFAction are sent, so the
                // PDF covers every fetched record.
                val fieldLinkNames = fields.map { it.recordId }
                ZCViewUtil.fetchPdfFileAndShowPrintScreen(
                    activity,
                    currentReport,
                    fieldLinkNames,
                    onPdfReady,
                    null
                )
                return
            }
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            // Query string pairs are passed on as request parameters
            val queryString = component.queryString
            if (queryString != null) {
                params = ArrayList()
                val pairs: Array<String> =
                    queryString.split("&").toTypedArray()
                for (pair in pairs) {
                    // Splitting with limit 2 keeps any later '=' inside the value. For example,
                    // "a=b=c" gives key "a" and value "b=c", while a pair with no '=' is dropped.
                    val components =
                        pair.split("=", limit = 2).toTypedArray()
                    if (components.size == 2) {
                        params.add(BasicNameValuePair(components[0], components[1]))
                    }
                }
            }
            val buildExportRequest: URLPair = ZOHOCreatorReportUtil.getReportExportURL(
                component.zcApp,
                outputPath!!,
                component.componentLinkName,
                0,
                0,
                null as List<String>?,
                params ?: ArrayList<BasicNameValuePair>(),
                null
            )
            val fileName = "$pdfTitle.$outputPath"
            // Example: title "Sales" with output path "xlsx" gives "Sales.xlsx". A null or empty
            // title falls back to the component link name with the same extension.
            val exportFileName =
                if (pdfTitle == null || pdfTitle.isEmpty()) "${component.componentLinkName}.$outputPath" else fileName
            val downloadTask = object : AppPermissionRequestCallback {
                override fun onPermissionGranted() {
                    ZCViewUtil.downloadRecords(activity, fragment, buildExportRequest, exportFileName, null)
                }

                override fun onPermissionRequestDenied() {}
            }
            // downloadTask is handed to the permission request. When the check returns true, the
            // download is started right here instead.
            val isStoragePermissionAvailable = AppPermissionsUtil.checkAndRequestPermission(
                activity,
                null,
                103,
                211,
                true,
                false,
                null,
                downloadTask
            )
            if (isStoragePermissionAvailable) {
                downloadTask.onPermissionGranted()
            }
            // The UI reload runs right after the download starts or the permission is requested,
            // not after the file arrives.
            if (fragment is ZCFragment) {
                fragment.reloadUI()
            }
        }
    }

    /**
     * The report is fetched with every record, using the current online state, and kept for
     * doPrintPDFAction. Until this runs, print actions return at once.
     */
    override suspend fun loadComponentForPrintPDFAction(component: ZCComponent) {
        report = ZOHOCreatorReportUtil.getReportWithAllRecords(component, ZCBaseUtil.isOnlineMode(activity))
    }
}
