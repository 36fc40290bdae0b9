/*
 * Supplies two audio recording entry points: a bottom-sheet fragment built from given arguments
 * and a result callback, and an intent that opens AudioRecordActivity with the request attached.
 */
package com.zoho.creator.ui.audio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.i
import com.zoho.creator.ui.base.audio.AudioProvider
import com.zoho.creator.ui.base.audio.AudioRequest
import unnamed.AudioRecordBottomSheetFragment
import unnamed.UnaryFunction

class AudioProviderImpl : AudioProvider {

    override fun getAudioRecordBottomSheet(args: Bundle, onResult: UnaryFunction): i {
        return AudioRecordBottomSheetFragment().apply {
            arguments = args
            contentState = onResult
        }
    }

    override fun getAudioRecordIntent(context: Context, request: AudioRequest): Intent {
        return Intent(context, AudioRecordActivity::class.java).apply {
            // AudioRecordActivity reads the request back under this same key.
            putExtra("AUDIO_RECORD_PROPERTIES", request)
        }
    }
}
