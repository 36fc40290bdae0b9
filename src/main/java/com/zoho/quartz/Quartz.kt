package com.zoho.quartz

import android.app.Application
import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.model.QuartzClient
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.ui.helper.QuartzVideoHelper
import com.zoho.quartz.util.MediaUtil
import com.zoho.quartz.util.QuartzUtil

object Quartz {

    fun init(
        application: Application,
        quartzClient: QuartzClient,
        quartzClientHelper: QuartzClientHelper
    ) {
        // Exit if already initialized
        if (QuartzCore.isInitialized())
            return

        QuartzCore.init(
            application.applicationContext,
            quartzClient,
            quartzClientHelper
        )
    }

    fun navigateToQuartzActivity(
        context: Context
    ) {
        QuartzUtil.navigateToQuartzActivity(context, null)
    }

    fun getVideoThumbnail(
        context: Context,
        recordingResult: RecordingResult
    ): Bitmap? {
        return MediaUtil.getVideoThumbnail(context, recordingResult.filePath)
    }

    fun getQuartzVideoHelper(
        activity: AppCompatActivity,
        fragment: Fragment? = null
    ): QuartzVideoHelper {
        return QuartzVideoHelper(
            activity,
            fragment
        )
    }

    fun getRequestHeaderForServerMetrics(): Pair<*, *>? {
        // Null when no session is current.
        return QuartzCore.sessionManager.currentSession?.getRequestHeader()
    }

    /**
     * Restores a pending session, if any.
     *
     * @param context Context used to restore the session.
     * @return RecordingResult if pending session exists, null otherwise.
     */
    fun restorePendingSession(context: Context): RecordingResult? {
        return QuartzCore.sessionManager.restorePendingSessionIfAny(context)
    }

    /**
     * Use this method to initiate restore a pending session and navigate to Quartz activity.
     *
     * @param context Activity context required for navigation to Quartz activity if session exists.
     * @return True if pending session exists, false otherwise.
     */
    fun restorePendingSessionAndNavigateToQuartzForm(
        context: Context
    ): Boolean {
        // Navigates only when a pending session was restored, passing that result to the activity.
        return restorePendingSession(context)?.let {
            QuartzUtil.navigateToQuartzActivity(context, it)
            true
        } ?: false
    }
}
