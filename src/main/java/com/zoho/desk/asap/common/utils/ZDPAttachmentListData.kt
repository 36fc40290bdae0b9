/*
 * Pairs attachment data with its download state, which starts as DOWNLOAD_NOT_STARTED.
 */
package com.zoho.desk.asap.common.utils

data class ZDPAttachmentListData(val attachmentData : ZDPortalAttachmentData, var attachmentStatus : DownloadState = DownloadState.DOWNLOAD_NOT_STARTED)
