/*
 * Describes a request to load an image into a given view for one record. Optional progress,
 * video-layout, downloader-holder and position values can be null, and a summary flag can be set
 * only when the object is built.
 */
package com.zoho.creator.ui.report.base.model.uiactions

import android.view.View
import android.widget.LinearLayout

import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.report.base.model.UIActionInfo

data class LoadImageUIActionInfo(val imageName: String, val imageView: View, val recordId: String, val recordValue: ZCRecordValue,
                                 val progressBarLayout: View?, val videoFieldLayout: LinearLayout?,
                                 val mcImageDownloaderTaskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?, val imgPos: DataPositionInfo?,
                                 val size: String):UIActionInfo{

    /**
     * This flag is declared outside the primary constructor, so equals, hashCode, toString and
     * copy ignore it. Any copy starts with it false.
     */
    var isSummary: Boolean =false
        private set
    /**
     * This constructor delegates to the primary constructor first and then sets the summary flag.
     * With the primary constructor alone, the flag stays false.
     */
    constructor(imageName: String, imageView: View, recordId: String, recordValue: ZCRecordValue, progressBarLayout: View?, videoFieldLayout: LinearLayout?, mcImageDownloaderTaskHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?, imgPos: DataPositionInfo?, size: String, isSummary: Boolean) : this(imageName, imageView, recordId, recordValue, progressBarLayout, videoFieldLayout, mcImageDownloaderTaskHolder, imgPos, size) {
        this.isSummary = isSummary
    }
    }
