package com.zoho.creator.filepreviewsupportlibrary

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import com.zoho.creator.customviews.filepreview.media.AudioPlayerHelper
import com.zoho.creator.customviews.filepreview.media.VideoPlayerHelper

/**
 * Both factories return a new ExoPlayerHelperImpl on every call, and instances are never shared.
 */
object ExternalLibraryPreviewUtil {
    fun getAudioPlayerImpl(context: Context, userAgent: String): AudioPlayerHelper {
        return ExoPlayerHelperImpl(context, userAgent)
    }

    fun getVideoPlayerImpl(context: Context, userAgent: String): VideoPlayerHelper {
        return ExoPlayerHelperImpl(context, userAgent)
    }

    @TargetApi(21)
    fun openSheetPreviewActivityFromFile(activity: Activity, filePath: String) {}
}
