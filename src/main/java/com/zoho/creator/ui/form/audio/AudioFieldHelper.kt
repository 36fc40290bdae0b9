/*
 * Starts an audio recording for a form field and applies the outcome back to that field.
 * createAudioRecordRequest builds an AudioRequest from the field's FileRecordValue, reserving an
 * .m4a output file, and hands it to the fragment's audioRecordHandler, whose callback routes the
 * result into handleAudioResult. On success the record value is marked as holding the recorded
 * file, the playback layout replaces the pre-selection layout and shows the duration, and the
 * fragment is asked to upload the file and react to the input. If no output file can be obtained,
 * a toast is shown and nothing is launched.
 */
package com.zoho.creator.ui.form.audio

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ZCFieldlLayoutAndroid
import com.zoho.creator.ui.form.ZCFormUtil
import java.util.concurrent.TimeUnit

object AudioFieldHelper {
    fun createAudioRecordRequest(fieldLayout:ZCFieldlLayoutAndroid){
        // recValue must be non-null and a FileRecordValue, and the fragment's audioRecordHandler
        // must be set, or this line throws; a null request means the toast was already shown.
        val audioRecordRequest = getAudioRecordRequestInstance(fieldLayout.recValue!! as FileRecordValue, fieldLayout)
        if(audioRecordRequest != null){
            fieldLayout.fragment.audioRecordHandler!!.audioRequest(audioRecordRequest, object : AudioRecordResultCallback {
                override fun onAudioRecordActivityResult(result: AudioResult) {
                    handleAudioResult(result, fieldLayout)
                }
            })
        }
    }
    private fun getAudioRecordRequestInstance(
        value: FileRecordValue,
        android1: ZCFieldlLayoutAndroid
    ): AudioRequest? {
        val field = value.field
        val audioRequest = AudioRequest()
        // The field duration is scaled by 1000, so a field duration of 30 becomes 30000 in the
        // request.
        audioRequest.duration = field.duration * 1000
        audioRequest.audioTitle = field.fieldName
        audioRequest.audioFieldId = field.fieldName
        audioRequest.tooltipType = field.descriptiontype
        audioRequest.tooltipMessage = field.descriptionMessage
        // The name is the current time in milliseconds followed by .m4a, which keeps separate
        // recordings from sharing a file.
        val audioFileName =
            System.currentTimeMillis().toString() + ".m4a"
        val outputAudioFile =
            ZCFormUtil.getOutputAudioFile(android1.getContext(), audioFileName)
        // Without an output file there is nowhere to record, so the user is told and null makes
        // the caller skip the launch.
        return if (outputAudioFile != null) {
            audioRequest.targetFilePath = outputAudioFile.path
            audioRequest.audioFileName = audioFileName
            audioRequest
        } else {
            ZCToast.makeText(
                android1.context,
                android1.fragment.resources.getString(R.string.form_error_failedtorecordaudio),
                0
            ).show()
            null
        }
    }

    fun handleAudioResult(result: AudioResult, android1: ZCFieldlLayoutAndroid){
        // Only STATUS_SUCCESS is handled; failure results leave the field unchanged.
        when (result.status) {
            AudioResult.Companion.Status.STATUS_SUCCESS -> {
                android1.fragment.exitFormWithAlert = true
                if (android1.recValue != null) {
                    val value = (android1.recValue as FileRecordValue)
                    value.fileSelected = true
                    value.fileName = result.fileName
                    value.filePath = result.targetFilePath
                    // The field UI is switched to playback before the upload and user-input
                    // callbacks run.
                    setRecordStatusToFieldUI(android1, result.decreasecount)
                    android1.fragment.checkAndDoUploadFile(value.field, value)
                    android1.fragment.checkAndCallOnUserInput(value.field)
                }
            }
        }
    }

    private fun setRecordStatusToFieldUI(android1: ZCFieldlLayoutAndroid, decreaseCount:Int) {
        val fieldValueBeforeSelect =
            android1.findViewById<RelativeLayout>(R.id.fieldValueBeforeSelect)
        val playBackLayout = android1.findViewById<LinearLayout>(R.id.playBackLayout)
        val playBackLayoutContainer =
            android1.findViewById<LinearLayout>(R.id.playBackLayoutContainer)
        val durationTextview = android1.findViewById<ZCCustomTextView>(R.id.durationTextview)
        // Hides the pre-selection layout and shows both playback containers.
        fieldValueBeforeSelect.visibility = View.GONE
        playBackLayout.visibility = View.VISIBLE
        playBackLayoutContainer.visibility = View.VISIBLE

        // The value named seconds holds milliseconds: a count of 75 gives 75000, which formats as
        // 1 minute and 75 - 60 = 15 seconds, so "1:15".
        val seconds = (decreaseCount * 1000).toLong()
        val recordTime = String.format(
            "%01d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(seconds),
            TimeUnit.MILLISECONDS.toSeconds(seconds) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(seconds)
                    )
        )
        durationTextview.text = recordTime
    }
}
