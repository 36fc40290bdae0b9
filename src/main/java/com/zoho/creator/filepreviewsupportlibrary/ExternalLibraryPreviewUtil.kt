/*
 * Hands out media player helpers and opens the spreadsheet viewer, so callers depend only on the
 * helper interfaces. Each getter returns a new ExoPlayerHelperImpl that still needs initialize()
 * before use.
 */
package com.zoho.creator.filepreviewsupportlibrary

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import com.zoho.creator.customviews.filepreview.media.AudioPlayerHelper
import com.zoho.creator.customviews.filepreview.media.VideoPlayerHelper
import com.zoho.sheet.android.integration.SheetHandler

object ExternalLibraryPreviewUtil {
    fun getAudioPlayerImpl(context: Context, userAgent: String): AudioPlayerHelper {
        return ExoPlayerHelperImpl(context, userAgent)
    }

    fun getVideoPlayerImpl(context: Context, userAgent: String): VideoPlayerHelper {
        return ExoPlayerHelperImpl(context, userAgent)
    }

    /** Opens the spreadsheet viewer on a spreadsheet file of the device. */
    @TargetApi(21)
    fun openSheetPreviewActivityFromFile(activity: Activity, filePath: String) {
        // The path goes straight to SheetHandler together with a fixed false flag.
        SheetHandler.openFilePath(activity, filePath, false)
    }
}
