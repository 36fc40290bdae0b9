/*
 * Records an audio clip for a form field, limited by the duration and target path that an
 * AudioRequest in the launching intent supplies. Recording happens in segments. Each start or
 * resume runs StartRecordTask, which writes into a temporary cache file. Each pause or stop runs
 * PauseOrStopRecordingTask, which ends the recorder and appends that segment to the target file. A
 * main-thread runnable in SeekBarForRecording counts elapsed time in 100 ms ticks, shows the
 * remaining time and triggers the final stop when the limit is reached. Flags such as pause, stop,
 * isStopRecordingCalled and isRecording are shared by click handlers, the timer and the tasks, and
 * the screen closes with a result only when a stop task ends while stop is true.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaRecorder
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.audio.AudioRequest
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.form.base.common.FormPermissionUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Hosts the recording screen; its state fields are read and written from click handlers, the timer
 * runnable and background tasks, so their meanings must stay consistent across all three.
 */
class AudioRecordActivity : ZCBaseActivity() {

    /**
     * File that every recorded segment is appended to; when null, the record button starts no
     * recorder, though the timer still runs.
     */
    private var targetFilePath: String? = null
    private var audioFieldProperties: AudioRequest? = null
    /**
     * Maximum recording length in milliseconds; the timer compares the elapsed count pro against
     * it.
     */
    internal var duration: Int = 0
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * True while a segment is being captured, when the button offers pausing; false when paused.
     * The timer only reposts itself while this is true.
     */
    internal var pause: Boolean = false
    /**
     * True when no recording session is running; cleared once recording starts and set again by
     * stopRecording or when time runs out. Back presses ask for confirmation while it is false.
     */
    var stop = true
    private var zcApp: ZCApplication? = null
    private var pauseOrRecordTextview: ZCCustomTextView? = null
    /**
     * Once true, neither the record button nor resume starts a new segment.
     */
    private var isStopRecordingCalled: Boolean = false
    private var recordBtnLayout: LinearLayout? = null
    private var fileName: String? = null
    private var durationTimerTextView: ZCCustomTextView? = null
    private var seekBarForRecording: SeekBarForRecording? = null
    /**
     * Created during construction on the main thread, so timer ticks run on the main looper.
     */
    val handler = Handler()
    /**
     * Elapsed recording time in milliseconds, advanced by 100 on each tick.
     */
    var pro = 0
    /**
     * Ticks counted within the current second, from 0 to 9.
     */
    var tmp = 0
    /**
     * Whole seconds counted by the timer; it is returned as AUDIO_DECREASE_COUNT.
     */
    var decreasecount = 0
    /**
     * Set on a background thread once the recorder has started; the stop task and onDestroy stop
     * the recorder only when it is true, and then clear it.
     */
    var isRecording = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the process was restarted, the helper routes the user through the splash screen and
        // nothing here is set up.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return
        }
        // The app of the form that opened this screen (its component session), else the current one.
        zcApp = intent.getStringExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID)
            ?.let { ZCAppSessionManagement.NO_REFERRER.getComponentSession(it)?.appSessionInfo?.sessionObject as? ZCApplication }
            ?: ZOHOCreator.getCurrentApplication()
        ZCBaseUtil.setTheme(zcApp!!.themeColor, this)
        setContentView(R.layout.activity_audio_record)
        val appToolbar = findViewById<Toolbar>(R.id.toolBarAudioRecord)
        appToolbar.title = ""
        setSupportActionBar(appToolbar)
        ZCBaseUtil.setTitleBarFromTheme(this, appToolbar, 1, "")
        setListenerForToolbarButtons(appToolbar)
        val customTitleTextView = appToolbar.findViewById<ZCCustomTextView>(R.id.actionBarTitle)
        customTitleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        customTitleTextView.text = resources.getString(R.string.ui_label_audio)
        val audioRequest = intent.getParcelableExtra<AudioRequest>("AUDIO_RECORD_PROPERTIES")
        audioFieldProperties = audioRequest
        if (audioRequest != null) {
            duration = audioRequest.duration
            targetFilePath = audioRequest.targetFilePath
            fileName = audioRequest.audioFileName
        }
        // Tooltip type 1 shows the field's tooltip message in a grey banner.
        if (audioFieldProperties!!.tooltipType == 1) {
            val tooltipTextView = findViewById(R.id.ToolTipTextView) as ZCCustomTextView
            tooltipTextView.visibility = View.VISIBLE
            val scale = resources.displayMetrics.density
            val paddingDp = (5 * scale).toInt()
            val bottomDp = (10 * scale).toInt()
            tooltipTextView.setPadding(bottomDp, paddingDp, paddingDp, paddingDp)
            tooltipTextView.setBackgroundColor(Color.parseColor("#707070"))
            tooltipTextView.text = audioFieldProperties!!.tooltipMessage
            tooltipTextView.setTextColor(Color.parseColor("#FFFFFF"))
        }

        appToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val milliSecondstoMinutes = TimeUnit.MILLISECONDS
        durationTimerTextView = findViewById(R.id.durationTimerTextView)
        // Shows the full allowed time as m:ss, rounding leftover milliseconds to a second; for
        // example, 90500 ms gives 1 minute and 90 − 60 = 30 seconds, plus 1 for the 500 ms, so
        // "1:31".
        durationTimerTextView!!.text = String.format("%01d:%02d",milliSecondstoMinutes.toMinutes(duration.toLong()),milliSecondstoMinutes.toSeconds(duration.toLong())-TimeUnit.MINUTES.toSeconds(milliSecondstoMinutes.toMinutes(duration.toLong()))+roundOffValueToSecondsFromMilliseconds(((milliSecondstoMinutes.toMillis(duration.toLong()) % 1000).toInt())))
        val pauseBtnLayout = findViewById(R.id.pauseBtnLayout) as LinearLayout
        val stopButtonLayout = findViewById(R.id.stopButtonLayout) as LinearLayout
        recordBtnLayout = findViewById(R.id.recordBtnLayout) as LinearLayout
        val recordingStateLayout = findViewById<LinearLayout>(R.id.recordingStateLayout)
        pauseOrRecordTextview = findViewById<ZCCustomTextView>(R.id.pauseOrRecordTextview)
        seekBarForRecording = SeekBarForRecording(durationTimerTextView)
        
        recordBtnLayout!!.setOnClickListener {
            if (!isStopRecordingCalled) {
                FormPermissionUtil.checkAudioPermission(this@AudioRecordActivity,null) {perGranted->
                    if (perGranted) {
                        if(targetFilePath != null) {
                            recordBtnLayout!!.visibility = View.GONE
                            recordingStateLayout.visibility = View.VISIBLE
                            // A session starts in the recording state with counters at zero, so
                            // the pause button offers pausing and the countdown begins from the
                            // full duration.
                            pause = true
                            pro = 0
                            decreasecount = 0
                            // Records into the temporary file on a background thread; the segment
                            // joins the target file only when a pause or stop task ends it.
                            StartRecordTask().execute()
                        }
                        stop = false
                        // Removing any pending tick first keeps a single timer chain running.
                        seekBarForRecording?.removeCallBacksAndStart()
                    }
                }
            }
        }

        // Toggles between paused and recording; each resume records a new segment into the same
        // temporary file, and each pause closes the segment and appends it to the target.
        pauseBtnLayout.setOnClickListener {
            if(!pause) {
                // After a stop has been requested, resuming is refused so no recorder starts on a
                // closing session.
                if(isStopRecordingCalled) {
                    return@setOnClickListener
                }
                pauseBtnLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.audio_pause_btn_bg))
                pauseOrRecordTextview!!.text = resources.getString(R.string.ui_label_pause)
                pause = true
                StartRecordTask().execute()
            } else {
                pauseBtnLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.audio_record_btn_bg))
                pauseOrRecordTextview!!.text = resources.getString(R.string.ui_label_record)
                pause = false
                PauseOrStopRecordingTask().execute()
            }
            // The timer restarts on both branches; when pausing, its first tick still runs once
            // but does not repost because pause is false.
            stop = false
            seekBarForRecording?.removeCallBacksAndStart()
        }
        stopButtonLayout.setOnClickListener(View.OnClickListener {
            stopRecording()
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isAllGranted=grantResults.isNotEmpty() && grantResults.all { it==PackageManager.PERMISSION_GRANTED }
        // A result for request code 1 with every permission granted replays the record click, so
        // recording starts without a second tap.
        if (requestCode == 1 && isAllGranted) {
            recordBtnLayout!!.performClick()
        }
    }

    override fun onToggleOfflineAndOnlineMode(offline: Boolean, online: Boolean) {
    }

    override fun onBackPressed() {
        // While a session is open, leaving needs confirmation; OK stops recording, and the stop
        // task then closes the screen with whatever was saved.
        if(!stop) {
            val stopRecordingConfirmDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(this, "", resources.getString(R.string.form_audiofield_message_doyouwanttostoprecording), resources.getString(R.string.ui_label_ok))
            ZCBaseUtil.getAlertDialogButton(stopRecordingConfirmDialog, AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                stopRecording()
                stopRecordingConfirmDialog.dismiss()
            }
            return
        }
        // Marks the session closed so a replayed record click is ignored while the screen goes
        // away.
        isStopRecordingCalled = true
        super.onBackPressed()
    }

    /**
     * Countdown driven by the activity's handler; it updates only the text view passed in.
     */
    inner class SeekBarForRecording(private val dValue: TextView?) {
        // Ticks every 100 ms: refreshes the remaining time each second and stops once the duration is reached.
        private val durationTimerThread = object : Runnable {
            override fun run() {
                pro += 100
                tmp++
                if(tmp == 10) {
                    tmp = 0
                    decreasecount++
                    val milliSecondstoMinutes = TimeUnit.MILLISECONDS
                    dValue!!.text = String.format("%01d:%02d",milliSecondstoMinutes.toMinutes(duration.toLong() - decreasecount*1000),milliSecondstoMinutes.toSeconds((duration.toLong() - decreasecount*1000))-TimeUnit.MINUTES.toSeconds(milliSecondstoMinutes.toMinutes(duration.toLong() - decreasecount*1000)))
                }
                // Reposts only while a session runs unpaused, so pausing freezes pro and
                // decreasecount.
                if(!stop && pause) {
                    handler.postDelayed(this, 100)
                }
                // Once elapsed time reaches the limit, the session is marked stopped so the stop
                // task's onPostExecute closes the screen with a result.
                if(pro >= duration) {
                    stop = true
                    PauseOrStopRecordingTask().execute()
                    tmp = 0
                }
            }
        }

        fun removeCallBacksAndStart() {
            handler.removeCallbacks(durationTimerThread)
            handler.post(durationTimerThread)
        }

        fun removeCallBacks() {
            handler.removeCallbacks(durationTimerThread)
        }
    }

    /**
     * Opens a new MediaRecorder for one segment; the settings follow MediaRecorder's required
     * order of source, output format, then output file and encoder, all before prepare and start.
     */
    inner class StartRecordTask : AsyncTask<Any, Any, Exception>() {
        override fun doInBackground(vararg params: Any): Exception? {
            mMediaRecorder = MediaRecorder()
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mMediaRecorder!!.setOutputFile(temporaryFileName)
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            try {
                mMediaRecorder!!.prepare()
                mMediaRecorder!!.start()
                isRecording = true
            } catch (ioe: IOException) {
                mMediaRecorder!!.release()
                return ioe
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                mMediaRecorder!!.release()
                return e
            }

            return null
        }

        override fun onPostExecute(exception: Exception?) {
            super.onPostExecute(exception)
            // A failed start ends the session as discarded, so the screen closes with a microphone
            // error toast and RESULT_CANCELED.
            if (exception != null) {
                stopRecording(true)
            }
        }
    }

    /**
     * Ends the current segment. The same task serves pause, where stop is false, and final stop,
     * where stop is true, and only a final stop closes the screen.
     */
    inner class PauseOrStopRecordingTask : AsyncTask<Any, Any, Exception>() {

        /**
         * Set through setRecordingDiscarded before execute; makes the task delete files instead of
         * appending.
         */
        private var discardRecording: Boolean = false

        fun setRecordingDiscarded() {
            discardRecording = true
        }

        override fun doInBackground(vararg params: Any): Exception? {
            try {
                // With no active recorder, such as after a failed start, nothing is stopped,
                // appended or deleted.
                if(isRecording) {
                    isRecording = false
                    mMediaRecorder!!.stop()
                    mMediaRecorder!!.release()
                    if(discardRecording) {
                        deleteFiles(targetFilePath!!, temporaryFileName)
                        return null
                    }
                    // Appends the just-finished temporary segment onto the target file, so the
                    // target holds the segments in recording order.
                    appendToFile(targetFilePath!!, temporaryFileName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Release is attempted even when stop threw, so the recorder is freed.
                mMediaRecorder?.release()
                return e
            }

            return null
        }

        override fun onPostExecute(exception: Exception?) {
            super.onPostExecute(exception)
            exception?.printStackTrace()
            // stop is read on the main thread when the task ends, so a pause leaves the screen
            // open while a final stop closes it.
            if (stop) {
                if(discardRecording) { 
                    discardRecording()
                } else if (exception != null && File(targetFilePath ?: "").length() <= 0) {
                    // A failed stop keeps a success result only when earlier segments were saved.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    // Passes the timer's whole-second count as the recorded length.
                    finishActivityWithIntentData(decreasecount)
                }
                // Resets the counters so any later session starts from zero.
                pro = 0
                decreasecount = 0
            }
        }
    }

    /**
     * Every segment reuses this one cache file; AsyncTask.execute runs tasks one at a time in
     * submission order, so a pause's append finishes before the next segment starts writing.
     */
    val temporaryFileName: String
        get() = cacheDir.absolutePath + File.separator + "tmprecord"

    private fun appendToFile(filePath: String, targetFileName: String) {
        ZCFormUtil.appendAudioFiles(filePath, targetFileName)
    }

    /**
     * Deletes the saved target file and the temporary segment; deletion errors are swallowed so
     * the discard path still reaches onPostExecute.
     */
    private fun deleteFiles(filePath: String, targetFileName: String) {
        try {
            FormUtilBase.deleteFileFromPath(targetFilePath)
            FormUtilBase.deleteFileFromPath(targetFileName)
        } catch (exception: Exception) {
            // failures while deleting are ignored
        }
    }

    /**
     * Reached only for discarded sessions; tells the user the microphone failed and returns no
     * file.
     */
    private fun discardRecording() {
        ZCToast.makeText(this, resources.getString(R.string.form_error_microphone), Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Removing callbacks stops pending ticks from touching views or starting tasks after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        seekBarForRecording?.removeCallBacks()
        if (isRecording) {
            isRecording = false
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example right after start; it is logged so release still runs.
                mMediaRecorder?.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            mMediaRecorder?.release()
        }
    }

    /**
     * Marks the session closed and stopped before the task runs, so its onPostExecute closes the
     * screen; with discardRecording true, files are deleted and the result is cancelled.
     */
    private fun stopRecording(discardRecording: Boolean = false) {
        isStopRecordingCalled = true
        stop = true
        val pauseOrStopRecordingTask =PauseOrStopRecordingTask()
        if(discardRecording) {
            pauseOrStopRecordingTask.setRecordingDiscarded()
        }
        pauseOrStopRecordingTask.execute()
    }

    private fun setListenerForToolbarButtons(toolbar: Toolbar?) {
        if(toolbar != null) {
            val backCancelActionLayout = toolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            backCancelActionLayout.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Returns RESULT_OK with the elapsed whole seconds, the target file path and the file name as
     * extras.
     */
    private fun finishActivityWithIntentData(decreaseCount: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra("AUDIO_DECREASE_COUNT", decreaseCount)
        resultIntent.putExtra("AUDIO_TARGET_FILE", targetFilePath)
        resultIntent.putExtra("AUDIO_FILE_NAME", fileName)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object
}

/** Leftover milliseconds rounded to whole seconds: 500 ms or more count as one second. */
private fun roundOffValueToSecondsFromMilliseconds(milliseconds: Int): Int = if (milliseconds >= 500) 1 else 0
