package com.zoho.quartz.ui.helper

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.ui.VideoEditorActivity
import com.zoho.quartz.extensions.getParcelableCompat
import com.zoho.quartz.ui.VideoPlayerActivity
import com.zoho.quartz.util.QuartzUtil

/**
 * Helper class for:
 * - Registering for video editor results
 * - Passing [RecordingResult] to [VideoEditorActivity]
 * - Launching [VideoEditorActivity] with appropriate data
 */
class QuartzVideoHelper(
    private val activity: AppCompatActivity,
    private val fragment: Fragment?
) {

    /**
     * A map to store [Timeline] models associated with their corresponding recording result file paths.
     *
     * This map is used to:
     * - Prevent redundant creation of Timeline objects for the same recording
     * - Store edits made by the user
     */
    private val timelineMap: HashMap<String, Timeline> = hashMapOf()

    /**
     * Only RESULT_OK with a Timeline extra changes the map. A cancelled edit keeps the previous
     * timeline.
     */
    private val editResultCallback = ActivityResultCallback<androidx.activity.result.ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            val data = result.data

            val timelineModel: Timeline? = data?.let {
                // This key must match the extra put in startVideoEditorActivity.
                getParcelableCompat(it, "Timeline data", Timeline::class.java)
            }

            // Store edited timeline model after editing.
            timelineModel?.let {
                // Stored under the timeline's id, while lookups use the recording's file path, so
                // later calls see this edit only when the two are equal.
                timelineMap[it.id] = it
            }
        }
    }

    /**
     * Registration happens at construction. The Activity Result API throws if this is after the
     * owner has started, so build the helper during creation. A given fragment takes precedence
     * over the activity.
     */
    private val videoEditLauncher: ActivityResultLauncher<Intent> =
        fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            editResultCallback
        ) ?: activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            editResultCallback
        )

    /**
     * Retrieves the corresponding [Timeline] model for the provided [RecordingResult].
     *
     * @param recordingResult The [RecordingResult] attached with [attachRecordingResult].
     * @return The associated [Timeline] model.
     * @throws IllegalStateException If no Timeline model corresponding to the given [RecordingResult] is present.
     */
    fun getTimelineModel(recordingResult: RecordingResult): Timeline {
        return requireTimelineModel(recordingResult)
    }

    /**
     * Launches the built-in Zoho Quartz Video Editor.
     *
     * Steps performed internally:
     * - Looks up the Timeline model attached for [RecordingResult]
     * - Starts [VideoEditorActivity] for result
     *
     * @param recordingResult [RecordingResult] obtained from results listener.
     */
    fun startVideoEditorActivity(
        recordingResult: RecordingResult,
    ) {
        val videoEditIntent = Intent(activity, VideoEditorActivity::class.java).apply {
            // Throws IllegalStateException before launching if the result was never attached.
            putExtra("Timeline data", requireTimelineModel(recordingResult))
        }
        videoEditLauncher.launch(videoEditIntent)
    }

    /**
     * Launches the Built-in Zoho Quartz Video Player.
     *
     * @param recordingResult [RecordingResult] obtained from results listener
     */
    fun startVideoPlayerActivity(recordingResult: RecordingResult) {
        val intent = Intent(activity, VideoPlayerActivity::class.java).apply {
            putExtra("Timeline data", requireTimelineModel(recordingResult))
        }
        // The player is started without awaiting a result, so it never updates the map.
        fragment?.startActivity(intent) ?: activity.startActivity(intent)
    }

    /**
     * Attaches the given [RecordingResult] to the [timelineMap] by creating a [Timeline] model
     * if one is not already present for the result.
     *
     * @param recordingResult The [RecordingResult] obtained from the recording session.
     * @return `true` if a [Timeline] model is already attached or was successfully created,
     *         `false` if the [Timeline] creation failed.
     */
    fun attachRecordingResult(recordingResult: RecordingResult): Boolean {
        // A timeline is built once per file path. Repeat calls return true and keep any stored
        // edits.
        if (timelineMap[recordingResult.filePath] == null) {
            // On failure nothing is stored, so a later call retries creation.
            val timelineModel = QuartzUtil.createTimelineModel(activity, recordingResult.filePath) ?: return false
            timelineMap[recordingResult.filePath] = timelineModel
        }
        return true
    }

    private fun requireTimelineModel(result: RecordingResult): Timeline {
        return timelineMap[result.filePath] ?:
        throw IllegalStateException("Timeline model not found for the given recording result. Ensure result is attached with attachRecordingResult()")
    }
}
