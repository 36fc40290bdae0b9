/*
 * Launches the recording activity and turns its activity result into an AudioResult for one
 * pending callback. The launcher is registered while the handler is constructed, so the handler
 * has to be created during the fragment's initialization. audioRequest stores the request and
 * callback, puts the parcelled request into the intent and launches it; handleAudioResult maps the
 * result code and extras to success or failure, and returnResult delivers that once and clears the
 * pending state.
 */
package com.zoho.creator.ui.form.audio

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.AudioRecordActivity

class AudioOnActivityResultHandler(private val fragment: Fragment) {
    /**
     * requireContext throws if the fragment is not attached when the handler is constructed.
     */
    private var mContext: Context = fragment.requireContext()
    private val activity: Activity? = fragment.activity
    /**
     * Activity result registration has to happen while the fragment is initializing; registering
     * later throws, so this stays a field initializer.
     */
    private var audioRecordLauncher: ActivityResultLauncher<Intent>? =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){
            handleAudioResult(it)
        }
    private var request: AudioRequest? = null
    private var audioResultCallBack: AudioRecordResultCallback? = null

    /**
     * Only one request is tracked: a second call before a result arrives replaces the stored
     * callback, and only the latest one is notified.
     */
    fun audioRequest(request: AudioRequest, callBack: AudioRecordResultCallback){
        this.request = request
        audioResultCallBack = callBack
        val intent = Intent(mContext, AudioRecordActivity::class.java)
        intent.putExtra("AUDIO_RECORD_PROPERTIES", request)
        // The session id goes on the intent when the fragment supports it, else when its host
        // activity does.
        if (fragment is ZCCompBasedContainerHelper) {
            fragment.addZCCompSessionId(intent)
        } else if (activity is ZCCompBasedContainerHelper) {
            activity.addZCCompSessionId(intent)
        }
        audioRecordLauncher?.launch(intent)
    }

    private fun handleAudioResult(result: ActivityResult){
        val audioResult: AudioResult
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                // When data is present its extras must be non-null or the !! throws; missing keys
                // fall back to 0 and empty strings.
                val decreaseCount = result.data!!.extras!!
                    .getInt("AUDIO_DECREASE_COUNT", 0)
                val targetPathFile = result.data!!.extras!!
                    .getString("AUDIO_TARGET_FILE", "")
                val audioFileName = result.data!!.extras!!
                    .getString("AUDIO_FILE_NAME", "")
                audioResult = AudioResult(AudioResult.Companion.Status.STATUS_SUCCESS)
                audioResult.decreasecount = decreaseCount
                audioResult.targetFilePath = targetPathFile!!
                audioResult.fileName = audioFileName!!
                returnResult(audioResult)
                return
            } else {
                audioResult = AudioResult(AudioResult.Companion.Status.STATUS_OTHER_FAILURE)
                returnResult(audioResult)
                return
            }
        }
        // Any code other than RESULT_OK, such as a cancelled recording, is reported as
        // STATUS_OTHER_FAILURE.
        audioResult = AudioResult(AudioResult.Companion.Status.STATUS_OTHER_FAILURE)
        returnResult(audioResult)
    }

    private fun returnResult(result: AudioResult){
        // The callback runs at most once per request; a result that arrives with no pending
        // callback is dropped.
        audioResultCallBack?.let {
            it.onAudioRecordActivityResult(result)
            audioResultCallBack = null
            request = null
        }
    }

    companion object
}
