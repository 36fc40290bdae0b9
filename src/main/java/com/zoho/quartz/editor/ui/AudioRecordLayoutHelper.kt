/*
 * Runs a slide-up panel that records one audio clip through AudioRecorder. show() animates the
 * panel in and registers a back callback, and prepareLayout() arms the record button.
 * AudioRecorder's callbacks then switch the button between record, stop and, in the confirmation
 * branch, done with cancel and retry. Each state replaces the click listeners, so the button does
 * whatever the last callback set. While recording, the screen is kept on and the helper observes
 * the lifecycle so onStop can stop the clip. hide() cancels any running recording and removes the
 * back callback, then slides the panel out before calling onDismiss.
 */
package com.zoho.quartz.editor.ui

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zoho.quartz.R
import com.zoho.quartz.extensions.performConfirmHapticFeedback
import com.zoho.quartz.recorder.audio.AudioRecorder
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.util.permission.PermissionHandler

class AudioRecordLayoutHelper(private val activity: Activity, private val container: View, private val lifecycle: Lifecycle, private val helper: Helper, private val listener: Listener?) : AudioRecorder.Listener, DefaultLifecycleObserver {

    /**
     * Supplies the permission handler and the length passed to startRecording. A length of 0 makes
     * a record tap do nothing.
     */
    interface Helper {
        val audioPermissionRequester : PermissionHandler
        val audioRecordingDuration: Long
    }

    interface Listener {
        fun onAudioRecordStarted(outputFile: String?)
        fun onAudioRecordFinished(outputFile: String?)
        fun onAudioRecordSuccess(outputFile: String?)
        fun onDismiss()
    }

    private val context: Context = container.context
    private val recordButton = container.findViewById<ImageView>(R.id.audio_record_button)
    private val cancelButton = container.findViewById<View>(R.id.cancel_button)
    private val retryButton = container.findViewById<View>(R.id.retry_button)
    /**
     * Used as the off-screen translationY for both the slide-in start and the slide-out end.
     */
    private val containerHeight = context.resources.getDimension(R.dimen.editor_audio_record_layout_height)
    private val animationDuration = 200L
    private var isConfirmationFlowEnabled = false

    /**
     * Enabled while the panel is shown, so it takes every back press. During a recording the press
     * is swallowed. Otherwise the recorder is cancelled, the panel hidden and the callback
     * removed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (audioRecorder.isRecording) {
                return
            }
            audioRecorder.cancel()
            hide()
            remove()
        }
    }

    private val recordButtonBg = QuartzUtil.getGradientDrawable(
            getQzColorScheme(context).primaryColor, GradientDrawable.OVAL)

    private val stopRecordButtonBg = QuartzUtil.getGradientDrawable(ContextCompat.getColor(context, R.color.editor_stop_button_color), GradientDrawable.OVAL)

    /**
     * Created on first access with this helper as its listener, so started, finished and failed
     * events come back to the overrides below. hide(), onStop and getRecordingDuration also create
     * it if it does not exist yet.
     */
    private val audioRecorder: AudioRecorder by lazy {
        AudioRecorder(context).apply {
            setListener(this@AudioRecordLayoutHelper)
        }
    }

    init {
        // A clickable container takes the taps that land on it, so they do not reach the views
        // behind the panel.
        container.isClickable = true

        cancelButton.background = QuartzUtil.getCircleSelector(
                ContextCompat.getColor(context, R.color.editor_action_ripple_color), true, cancelButton.background)
        retryButton.background = QuartzUtil.getCircleSelector(
                ContextCompat.getColor(context, R.color.editor_action_ripple_color), true, retryButton.background)
    }

    fun show(onBackPressedDispatcher: OnBackPressedDispatcher) {
        prepareLayout()
        // The panel starts one full panel height below its resting place before it is made
        // visible, then moves to 0 over 200 ms.
        container.translationY = containerHeight
        container.visibility = View.VISIBLE
        container.animate().translationY(0f).setDuration(animationDuration).start()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Resets the panel to idle: mic icon on the primary colour, cancel and retry hidden with their
     * listeners cleared. It also runs after a failed recording and on retry.
     */
    private fun prepareLayout() {
        recordButton.background = recordButtonBg
        recordButton.imageTintList = ColorStateList.valueOf(getQzColorScheme(context).colorOnPrimary)
        recordButton.setImageResource(R.drawable.qz_mic)
        ViewCompat.setTooltipText(recordButton, context.getString(R.string.qz_label_record_audio))
        cancelButton.setOnClickListener(null)
        retryButton.setOnClickListener(null)
        cancelButton.visibility = View.GONE
        retryButton.visibility = View.GONE
        recordButton.setOnClickListener {
            performHapticFeedback()
            // Without permission the tap only asks for it, and the user must tap again to record.
            if(!helper.audioPermissionRequester.hasPermission()) {
                helper.audioPermissionRequester.requestPermission()
                return@setOnClickListener
            }
            val duration = helper.audioRecordingDuration
            if(duration == 0L) {
                return@setOnClickListener
            }
            audioRecorder.startRecording(duration)
        }
    }

    private fun performHapticFeedback() {
        recordButton.performConfirmHapticFeedback()
    }

    /**
     * The lifecycle observer is added here and removed when the stop tap or onStop ends the
     * recording.
     */
    override fun onAudioRecordStarted(outputFile: String) {
        listener?.onAudioRecordStarted(outputFile)
        setKeepScreenOn(true)
        lifecycle.addObserver(this)
        recordButton.background = stopRecordButtonBg
        recordButton.setImageResource(R.drawable.qz_stop)
        ViewCompat.setTooltipText(recordButton, context.getString(R.string.qz_label_stop_recording))
        recordButton.setOnClickListener {
            performHapticFeedback()
            audioRecorder.stopRecording()
            lifecycle.removeObserver(this)
        }
    }

    /**
     * In the confirmation branch the listener gets onAudioRecordFinished now and
     * onAudioRecordSuccess only when done is tapped. In the other branch it gets both at once and
     * the panel hides.
     */
    override fun onAudioRecordFinished(outputFile: String) {
        setKeepScreenOn(false)
        if(isConfirmationFlowEnabled) {
            recordButton.setOnClickListener {
                performHapticFeedback()
                listener?.onAudioRecordSuccess(outputFile)
                hide()
            }
            cancelButton.setOnClickListener {
                performHapticFeedback()
                audioRecorder.cancel()
                hide()
            }
            retryButton.setOnClickListener {
                performHapticFeedback()
                audioRecorder.cancel()
                // Retry discards the clip and returns to idle without hiding the panel.
                prepareLayout()
            }

            recordButton.background = recordButtonBg
            recordButton.setImageResource(R.drawable.qz_done)
            ViewCompat.setTooltipText(recordButton, context.getString(R.string.qz_label_done))
            cancelButton.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
            listener?.onAudioRecordFinished(outputFile)
            return
        }
        listener?.onAudioRecordFinished(outputFile)
        listener?.onAudioRecordSuccess(outputFile)
        hide()
    }

    override fun onAudioRecordFailed() {
        prepareLayout()
    }

    fun hide() {
        if (audioRecorder.isRecording) {
            audioRecorder.cancel()
        }
        onBackPressedCallback.remove()
        // The panel is set to GONE and onDismiss is called only when the slide-out ends, about 200
        // ms after hide().
        container.animate().translationY(containerHeight).setDuration(animationDuration).withEndAction {
            container.visibility = View.GONE
            listener?.onDismiss()
        }.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Leaving the screen stops the recording with the same call as the stop button, rather
        // than cancelling it.
        if (audioRecorder.isRecording) {
            this.audioRecorder.stopRecording()
            lifecycle.removeObserver(this)
        }
    }

    fun getRecordingDuration(): Long {
        // Returns 0 whenever no recording is running.
        return if (audioRecorder.isRecording) audioRecorder.getDuration() else 0L
    }

    /**
     * The window may be null, so both calls are skipped in that case. The flag is set on start and
     * cleared in onAudioRecordFinished.
     */
    private fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
