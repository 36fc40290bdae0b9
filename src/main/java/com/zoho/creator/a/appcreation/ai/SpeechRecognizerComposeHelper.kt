package com.zoho.creator.a.appcreation.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.mutableStateOf

/**
 * Voice input for the AI app creation prompt: starts and stops the platform speech recognizer and
 * hands each final result to onResult. isListening is compose state, so the mic button follows it.
 */
class SpeechRecognizerComposeHelper(
    private val context: Context,
    private val onResult: (String) -> Unit
) : RecognitionListener {

    val isListening = mutableStateOf(false)

    private var speechRecognizer: SpeechRecognizer? = null

    private val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    }

    fun toggleStartStop() {
        if (isListening.value) {
            stop()
        } else {
            start()
        }
    }

    /** Does nothing when the device offers no speech recognition. */
    fun start() {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            return
        }
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(this)
            speechRecognizer = it
        }
        recognizer.startListening(recognizerIntent)
        isListening.value = true
    }

    fun stop() {
        if (isListening.value) {
            speechRecognizer?.stopListening()
            isListening.value = false
        }
    }

    /** Releases the recognizer; called when the hosting screen is destroyed. */
    fun destroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        isListening.value = false
    }

    override fun onResults(results: Bundle?) {
        isListening.value = false
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (!text.isNullOrBlank()) {
            onResult(text)
        }
    }

    override fun onError(error: Int) {
        isListening.value = false
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
