package com.zoho.quartz.ui.helper

import android.content.Context
import android.content.Intent
import com.zoho.quartz.core.interfaces.RecordingListener
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.util.QuartzUtil

/**
 * Default implementation of [RecordingListener] that navigates to the [QuartzActivity] upon completion.
 * Can be extended to provide custom behavior.
 *
 * @param context Context must be passed to navigate to [QuartzActivity]
 */
open class DefaultRecordingListener(private val context: Context): RecordingListener {

    /**
     * No action on start; subclasses may override.
     */
    override fun onRecordingStarted() {}

    override fun onRecordingFinished(recordingResult: RecordingResult) {
        // The context may not be an Activity, and starting an activity from a non-activity context
        // without NEW_TASK throws.
        QuartzUtil.navigateToQuartzActivity(context, recordingResult, Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
