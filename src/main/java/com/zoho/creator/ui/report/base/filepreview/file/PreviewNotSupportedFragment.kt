/*
 * Shows a placeholder for a file that cannot be previewed inline: a file icon, the display name
 * and an action label reflecting the download state. The state comes from the shared
 * `ZCViewUtil.downloaderRunningThreads` set, keyed by download file id, and from whether the
 * request's local file exists. Tapping the label opens the local file, or starts a download whose
 * listener updates the label and enables the menu. The share and download menu items delegate to
 * the inherited `fileActionHandler`. `fileCreatorModel` and `fileDownloadRequest` must already be
 * set by the base class before the view is created.
 */
package com.zoho.creator.ui.report.base.filepreview.file

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.helper.FileFieldClientHelper

class PreviewNotSupportedFragment : AbstractPreviewFragment {

    private lateinit var previewActionTextView: ZCCustomTextView
    /**
     * Empty constructor kept so the system can re-create the fragment.
     */
    constructor() : super() {
    }
    constructor(fileFieldClientHelper: FileFieldClientHelper, reportInfo: ZCReport?, zcReport: ZCReport, record: ZCRecord, fileFieldValue: ZCRecordValue, ownerName: String?, linkName: String, iAddRecordAccess: Intent) : super(fileFieldClientHelper, reportInfo, zcReport, record, fileFieldValue, ownerName, linkName, iAddRecordAccess) {
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_for_no_preview_supported_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fileIconTextView = view.findViewById<ZCCustomTextView>(R.id.no_preview_supported_fragment_file_icon_textview)
        val fileNameTextView = view.findViewById<ZCCustomTextView>(R.id.no_preview_supported_fragment_file_name_textview)
        previewActionTextView = view.findViewById(R.id.no_preview_supported_fragment_file_preview_action_textview)
        // Throws if the base class has not populated the model and request, so these must be set
        // before the view is created.
        val fileCreatorModel = fileCreatorModel!!
        val fileDownloadRequest = fileDownloadRequest!!
        val zcFieldType = fileDownloadRequest.creatorModel.recordValue.field.type
        val creatorModel = fileDownloadRequest.creatorModel
        // Null when there is no helper; the running-download checks then test the set for null.
        val downloadFileId = fileFieldClientHelper?.getDownloadFileId(creatorModel.record, creatorModel.recordValue, creatorModel.singleMediaValue)
        fileIconTextView.text = getString(R.string.icon_file)
        fileNameTextView.text = fileCreatorModel.fileInfo.fileDisplayName
        previewActionTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(mActivity))
        // Starts with the first menu option off; it is switched on only once a local copy exists
        // (below or in `onDownloadComplete`).
        setMenuOptions(false, true)
        // A download already in progress for this id, for example one started earlier, shows the
        // preparing label. Taps are ignored until it leaves the set.
        if (ZCViewUtil.downloaderRunningThreads.contains(downloadFileId)) {
            previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_preparing_for_preview)
        } else {
            val localFile = fileDownloadRequest.getLocalFile(mActivity)
            if (localFile.exists()) {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_open_preview)
                setMenuOptions(true, true)
            } else {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_preview)
            }
        }
        // The local file is re-checked on each tap, since it may have appeared after the label was
        // set.
        previewActionTextView.setOnClickListener { _ ->
            if (!ZCViewUtil.downloaderRunningThreads.contains(downloadFileId)) {
                val localFile = fileDownloadRequest.getLocalFile(mActivity)
                if (localFile.exists()) {
                    fileFieldClientHelper?.openFile(zcFieldType, localFile)
                } else {
                    downloadFileForPreview()
                }
            }
        }
    }

    /**
     * The listener only changes the label and menu: both error callbacks reset the label to the
     * preview prompt, and a network-unavailable event leaves it unchanged.
     */
    private fun downloadFileForPreview() {
        val fileDownloadListener: FileFieldClientHelper.FileDownloadListener = object : FileFieldClientHelper.FileDownloadListener {
            override fun onDownloadStarted() {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_preparing_for_preview)
            }

            override fun onDownloadComplete(downloadFileId: String) {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_open_preview)
                setMenuOptions(true, true)
            }

            override fun onDownloadError(downloadFileId: String) {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_preview)
            }

            override fun onError(downloadFileId: String) {
                previewActionTextView.text = getString(R.string.report_record_listing_tablet_file_preview_action_label_for_preview)
            }

            override fun onNetworkUnAvailable() {
            }
        }
        // Passes the shared set so that this fragment and others can see the download as running
        // through its id.
        fileFieldClientHelper?.downloadFile(ZCViewUtil.downloaderRunningThreads, fileDownloadRequest!!, fileDownloadListener)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            val fileDownloadRequest = fileDownloadRequest!!
            val localFile = fileDownloadRequest.getLocalFile(mActivity)
            // Request code -1 is below zero, so Android returns no result to `onActivityResult`.
            // No MIME type is given, so the type is derived from the field type. A missing local
            // file shows the share error alert.
            fileActionHandler?.shareFile(fileCreatorModel!!, localFile,-1)
            return true
        }else if(item.itemId == R.id.action_download){
            val fileCreatorModel = fileCreatorModel!!
            val fileDisplayName = fileCreatorModel.fileInfo.fileDisplayName
            val fileDownloadRequest = fileDownloadRequest!!
            val localFile = fileDownloadRequest.getLocalFile(mActivity)
            // A local copy is saved to Downloads directly. Otherwise the file is fetched from its
            // URL through `downloadFile`.
            if (localFile.exists()) {
                fileActionHandler?.saveFileToDownloadsDirectory(fileDisplayName, localFile)
            } else {
                fileActionHandler?.downloadFile(fileCreatorModel)
            }
            return true
        }
        return super.onOptionsItemSelected(item)

    }
}
