package com.zoho.creator.ui.form.audio

/** Receives the outcome of the audio recorder opened through AudioOnActivityResultHandler. */
interface AudioRecordResultCallback {
    fun onAudioRecordActivityResult(result: AudioResult)
}
