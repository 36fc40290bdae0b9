/*
 * Wraps a report file-download holder as a UI action that opens a summary preview.
 */
package com.zoho.creator.ui.report.base.model.uiactions

import com.zoho.creator.ui.base.ImageDownloadUtil
import com.zoho.creator.ui.report.base.model.UIActionInfo

data class OpenSummaryPreviewInfo @JvmOverloads constructor( val fileDownloadDataHolderForReport: ImageDownloadUtil.FileDownloadDataHolderForReport, val isSingleFieldPreview: Boolean = false ) : UIActionInfo
