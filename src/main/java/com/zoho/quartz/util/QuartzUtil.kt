/*
 * Gathers stateless Android helpers for the library: converting dp to pixels, a Quartz directory
 * under filesDir, shape and ripple drawables, alert dialogs and error toasts, launching
 * QuartzActivity with a recording result, building an editing Timeline from a video file, and
 * forcing a light or dark UI mode on a context. Dialog buttons take their color from the active
 * scheme in ThemeUtil through getQzColorScheme. Rounded backgrounds and ripple masks are built on
 * getGradientDrawable. createTimelineModel reads track, size and duration metadata through a
 * retriever from MediaUtil and releases it in a finally block while the timeline is built.
 */
package com.zoho.quartz.util

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.TypedValue
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate

import com.zoho.quartz.R
import com.zoho.quartz.core.exception.ErrorCode
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.core.model.Status
import com.zoho.quartz.editor.model.AudioMediaClip
import com.zoho.quartz.editor.model.AudioType
import com.zoho.quartz.editor.model.TimeFrame
import com.zoho.quartz.editor.model.Timeline
import com.zoho.quartz.editor.model.TimelineMediaItem
import com.zoho.quartz.editor.model.TrimmableTimeFrame
import com.zoho.quartz.editor.model.VideoMediaClip
import com.zoho.quartz.ui.QuartzActivity
import com.zoho.quartz.ui.theme.UiMode

import java.io.File

object QuartzUtil {

    /**
     * Fixed at false; being a val, it cannot be switched at runtime.
     */
    val isDebugMode: Boolean = false

    /**
     * Scales dp by the display density, then truncates toward zero: 3 dp at density 1.75 gives
     * 5.25 and returns 5.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Float overload that keeps the fraction: 3f dp at density 1.75 returns 5.25f.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Same computation as the Float overload of dpToPx, under a distinct name.
     */
    fun dpToPxFloat(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * True on API 29 (Android 10) and later, decided only by the running SDK level.
     */
    fun isMultipleAudioRecordingAllowed(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Returns filesDir/Quartz and creates that single directory level if it is absent; every call
     * returns the same path.
     */
    fun getQuartzCacheDir(context: Context): File {
        val quartzCachePath = context.filesDir
        val qzAppCacheDir = File(quartzCachePath, "Quartz")
        if (!qzAppCacheDir.exists()) {
            qzAppCacheDir.mkdir()
        }

        return qzAppCacheDir
    }

    /**
     * Creates and returns [android.graphics.drawable.GradientDrawable] with the given parameters.
     *
     * @param color [Int]. Provide the background color to [android.graphics.drawable.GradientDrawable].
     * @param shape [Int]. Provide the shape for [android.graphics.drawable.GradientDrawable]. For the value either use [android.graphics.drawable.GradientDrawable.RECTANGLE] or [android.graphics.drawable.GradientDrawable.OVAL] of [android.graphics.drawable.GradientDrawable].
     * @param cornerRadius [Int]. Provide the corner radius for the shape. Value should be in pixels.
     */
    fun getGradientDrawable(color: Int, shape: Int, cornerRadius: Int = 0): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = shape
        // Adding the Int to 0F widens it to the Float that cornerRadius expects.
        gradientDrawable.cornerRadius = 0F + cornerRadius
        gradientDrawable.setColor(color)
        // mutate() gives this instance its own constant state, so later changes to it do not carry
        // over to other drawables that share that state.
        gradientDrawable.mutate()

        return gradientDrawable
    }

    /**
     * The ripple draws in color over subject. When withMask is true, a white oval limits the
     * ripple to a circle; only the mask's shape matters, not its color. Without a mask, the ripple
     * is clipped to subject's content, or is unbounded when subject is null.
     */
    fun getCircleSelector(color: Int, withMask: Boolean, subject: Drawable?): Drawable {
        val mask = if (withMask) getGradientDrawable(Color.WHITE, GradientDrawable.OVAL) else null
        return RippleDrawable(ColorStateList.valueOf(color), subject, mask)
    }

    /**
     * Like getCircleSelector, but the mask is a rectangle whose corners use cornerRadius in
     * pixels.
     */
    fun getRoundedSelector(color: Int, cornerRadius: Int, withMask: Boolean, subject: Drawable?): Drawable {
        val mask = if (withMask) getGradientDrawable(Color.WHITE, GradientDrawable.RECTANGLE, cornerRadius) else null
        return RippleDrawable(ColorStateList.valueOf(color), subject, mask)
    }

    /**
     * Shows the dialog at once and returns it. A null or blank title is left off, a null label
     * falls back to qz_label_ok, and the positive button only dismisses.
     */
    fun showAlert(context: Context, message: String, title: String? = null, positiveButtonLabel: String? = null): AlertDialog {
        val alertBuilder = AlertDialog.Builder(context)
        if (title.isNullOrBlank().not()) {
            alertBuilder.setTitle(title)
        }

        alertBuilder.setMessage(message)
        val label = positiveButtonLabel ?: context.getString(R.string.qz_label_ok)
        alertBuilder.setPositiveButton(label) { dialog, _ -> dialog.dismiss() }
        val dialog = alertBuilder.show()
        // getButton is read after show() because the dialog creates its buttons when shown; an
        // earlier call returns null.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(context.getQzColorScheme().primaryColor)
        return dialog
    }

    /**
     * The positive button gets no listener, so a click only dismisses the dialog unless a click
     * listener is set on the returned dialog's button. The negative label defaults to
     * qz_label_cancel.
     */
    fun showTwoButtonAlert(
        context: Context,
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String? = null,
        title: String? = null,
    ): AlertDialog {
        val alertBuilder = AlertDialog.Builder(context)
        if (title.isNullOrBlank().not()) {
            alertBuilder.setTitle(title)
        }

        alertBuilder.setMessage(message)
        alertBuilder.setPositiveButton(positiveButtonLabel, null)
        val negValue = negativeButtonLabel ?: context.getString(R.string.qz_label_cancel)
        alertBuilder.setNegativeButton(negValue) { dialog, _ -> dialog.dismiss() }

        val dialog = alertBuilder.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(context.getQzColorScheme().primaryColor)

        // Both buttons take the scheme's primary color, looked up again from context for each
        // button.
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(context.getQzColorScheme().primaryColor)
        return dialog
    }

    /**
     * Each RGB channel must be strictly above threshold, and alpha is ignored: with the default
     * 225, 0xE2E2E2 (226 per channel) is near white and 0xE1E1E1 (225) is not.
     */
    fun isColorNearWhite(color: Int, threshold: Int = 225): Boolean {
        return Color.red(color) > threshold && Color.green(color) > threshold && Color.blue(color) > threshold
    }

    /**
     * Mirror of isColorNearWhite with strict below-threshold checks: at the default 30,
     * RGB(29,29,29) counts as near black and RGB(30,0,0) does not.
     */
    fun isColorNearBlack(color: Int, threshold: Int = 30): Boolean {
        return Color.red(color) < threshold && Color.green(color) < threshold && Color.blue(color) < threshold
    }

    /**
     * Puts result under the extra key "Recording result", so the receiving side must read it with
     * that exact key. FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive the intent
     * through onNewIntent instead of creating a new instance; activityFlags are added on top of
     * it.
     */
    fun navigateToQuartzActivity(
        context: Context,
        result: RecordingResult?,
        activityFlags: Int? = null
    ) {
        val intent = Intent(context, QuartzActivity::class.java)
        intent.putExtra("Recording result", result)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (activityFlags != null) {
            intent.addFlags(activityFlags)
        }

        // The platform requires FLAG_ACTIVITY_NEW_TASK in activityFlags when context is not an
        // Activity.
        context.startActivity(intent)
    }

    /**
     * NETWORK_ERROR always shows a long toast with the network message, whatever useAlert says.
     * Every other code shows the generic error message, as an alert when useAlert is true and as a
     * long toast otherwise.
     */
    fun showDefaultErrorUi(context: Context, error: Status.Error, useAlert: Boolean) {
        if (error.exception.errorCode == ErrorCode.NETWORK_ERROR) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.qz_error_network_error),
                Toast.LENGTH_LONG
            ).show()
        } else {
            if (useAlert) {
                val errorMessage =
                    context.resources.getString(R.string.qz_error_an_error_occurred)
                showAlert(context, errorMessage)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.qz_error_an_error_occurred),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Returns null when the retriever cannot be created, when the duration is missing, or when no
     * video track is reported. Otherwise the timeline holds one video item from 0 to the full
     * duration. Only when an audio track is reported does it also get an ORIGINAL audio item from
     * the same file with the same span.
     */
    fun createTimelineModel(context: Context, videoFilePath: String): Timeline? {
        var hasAudioTrack = false
        var videoWidth: Int
        var videoHeight: Int
        var durationInMs = 0L

        val mediaInfo = try {
            MediaUtil.crateMediaMetaDataRetriever(context, videoFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // extractMetadata yields strings or null; parseHasTrackValue turns the has-track keys into
        // booleans.
        val hasVideo = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
        val mediaDuration = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val hasAudio = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)

        // The finally releases the retriever on every exit from this block, including a
        // NumberFormatException thrown by toLong below.
        return try {
        if (mediaDuration != null && parseHasTrackValue(hasVideo)) {
            hasAudioTrack = parseHasTrackValue(hasAudio)

            val width =
                mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height =
                mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Missing or non-numeric dimensions fall back to 720 by 1080; a width of "abc", for
            // instance, becomes 720.
            videoWidth = width?.toIntOrNull() ?: 720
            videoHeight = height?.toIntOrNull() ?: 1080

            // Create default Timeline object
            val timeline = Timeline.createDefaultTimeline(
                videoWidth,
                videoHeight,
                videoFilePath,
            )

            // Duration metadata is in milliseconds. This one value sets every end and length
            // below, so the video and audio items cover identical ranges starting at 0.
            durationInMs = mediaDuration.toLong()

            // Add recorded video as media item on Video track
            timeline.videoTrack.addMediaItem(
                TimelineMediaItem(
                    VideoMediaClip(
                        videoFilePath,
                        TrimmableTimeFrame(0, durationInMs, durationInMs),
                        hasAudioTrack),
                    TimeFrame(0, durationInMs)
                )
            )

            if (hasAudioTrack) {
                timeline.audioTrack.addMediaItem(
                    TimelineMediaItem(
                        AudioMediaClip(
                            videoFilePath,
                            AudioType.ORIGINAL,
                            TrimmableTimeFrame(0, durationInMs, durationInMs)
                        ),
                        TimeFrame(0, durationInMs)
                    )
                )
            }

            timeline
        } else {
            null
        }
        } finally {
            mediaInfo.release()
        }
    }

    /**
     * True for "yes" or "true" in any letter case; null and anything else, such as "1", give
     * false.
     */
    private fun parseHasTrackValue(value: String?): Boolean {
        return "yes".equals(value, true) || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Maps each UiMode to its AppCompatDelegate night-mode constant. The when has no else branch,
     * so a new UiMode value forces a new branch here.
     */
    fun getNightMode(uiMode: UiMode): Int {
        return when (uiMode) {
            UiMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            UiMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            UiMode.SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    /**
     * Returns context unchanged for SYSTEM_DEFAULT. Otherwise it returns a new context whose
     * resources resolve night-qualified values for the forced mode. The configuration is copied
     * first so the original context's configuration is left untouched.
     */
    fun getContextWithUiMode(context: Context, uiMode: UiMode): Context {
        if (uiMode == UiMode.SYSTEM_DEFAULT) {
            return context
        }

        val configuration = Configuration(context.resources.configuration)
        // Worked example: a normal-type device in dark mode has uiMode 0x21 (TYPE_NORMAL 0x01 |
        // NIGHT_YES 0x20); forcing LIGHT clears mask 0x30 and ORs in NIGHT_NO 0x10, giving 0x11.
        val nightMode = when (uiMode) {
            UiMode.LIGHT -> Configuration.UI_MODE_NIGHT_NO
            UiMode.DARK -> Configuration.UI_MODE_NIGHT_YES
            // Present only so the when is exhaustive; the early return above keeps this branch
            // from being reached.
            UiMode.SYSTEM_DEFAULT -> configuration.uiMode
        }
        // Only the night bits of uiMode are replaced; the type bits are kept.
        configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or nightMode

        val localizedContext = context.createConfigurationContext(configuration)
        return localizedContext
    }

    /**
     * A rectangle filled with color whose corner radius is 48 dp truncated to whole pixels, such
     * as 144 px at density 3.0.
     */
    fun getDefaultRoundedButtonBackground(
        context: Context,
        color: Int,
    ): GradientDrawable {

        val cornerRadius = dpToPx(48, context)
        return getGradientDrawable(
            color,
            GradientDrawable.RECTANGLE,
            cornerRadius = cornerRadius
        )
    }
}
