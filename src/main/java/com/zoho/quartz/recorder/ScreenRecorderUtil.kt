package com.zoho.quartz.recorder

import android.content.Context
import android.content.res.Configuration
import android.media.CamcorderProfile
import android.util.Size
import androidx.window.layout.WindowMetricsCalculator

internal object ScreenRecorderUtil {

    /**
     * Get video metrics based on Device's configuration.
     *
     * @param context
     *
     * @return Size
     */
    fun getVideoSizeMetrics(context: Context): Size {
        val windowManager = WindowMetricsCalculator.getOrCreate()

        // Get the maximum window metrics for the current display.
        val metrics = windowManager.computeMaximumWindowMetrics(context)

        // Get the current screen width and height in pixels.
        val width = 100 * metrics.bounds.width() / 100
        // Integer math; multiplying by 100 then dividing by 100 yields the original pixel size.
        val height = 100 * metrics.bounds.height() / 100

        // Get the camera profile information.
        val recordingProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        // -1 marks a missing profile, so both dimensions are -1 together.
        val cameraWidth = if (recordingProfile != null) recordingProfile.videoFrameWidth else -1
        val cameraHeight = if (recordingProfile != null) recordingProfile.videoFrameHeight else -1

        // With no camera profile the full screen size is used unchanged.
        if (cameraWidth == -1 && cameraHeight == -1) {
            // No camera profile available, use the screen size.
            return Size(width, height)
        } else {
            // Determine if the camera supports landscape or portrait
            // resolution, matching the display orientation.
            val landscape =
                context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Camera profiles give landscape dimensions; in portrait they are swapped, e.g.
            // 1920x1080 becomes 1080 wide, 1920 high.
            val resolutionWidth = if (landscape) cameraWidth else cameraHeight
            val resolutionHeight = if (landscape) cameraHeight else cameraWidth
            // The screen size is kept only when it fits within the camera resolution in both
            // dimensions.
            if (resolutionWidth >= width && resolutionHeight >= height) {
                // Screen resolution supported by the camera.
                return Size(width, height)
            } else {
                // Scale screen resolution down proportionately
                // to fit camera resolution.
                return if (resolutionWidth.toLong() * height > resolutionHeight.toLong() * width) {
                    Size(width * resolutionHeight / height, resolutionHeight)
                } else {
                    Size(resolutionWidth, height * resolutionWidth / width)
                }
            }
        }
    }
}
