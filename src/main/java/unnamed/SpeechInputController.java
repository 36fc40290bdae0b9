/*
 * Drives speech recognition for an activity. initialize creates the recognizer and a free-form
 * intent with partial results, attaches a listener and, on API 26 or later, prepares an
 * audio-focus request. startListening requests audio focus and then starts recognition;
 * stopListening stops it. Each change to the listening flag is pushed to the host's
 * listeningState. Start or stop calls made before initialize only report an error.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.zoho.creator.app.appcreation.ai.AIAppCreationActivity;
import com.zoho.creator.ui.base.ZCBaseActivity;

public final class SpeechInputController {
    public final ZCBaseActivity activity;
    public final AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;
    public boolean listening;
    public ServiceHelper listener;
    public Intent recognizerIntent;
    public SpeechRecognizer speechRecognizer;

    public SpeechInputController(ZCBaseActivity activity) {
        this.activity = activity;
        // The audio service is fetched once here and reused for every focus request.
        Object systemService = activity.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;
    }

    public final void initialize(ServiceHelper listener) {
        ZCBaseActivity baseActivity = this.activity;
        // The recognizer and intent are created even when recognition is unavailable. On such
        // devices the focus request stays null, so startListening logs an error instead of
        // starting.
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(baseActivity);
        this.speechRecognizer = recognizer;
        this.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        Intent intent = this.recognizerIntent;
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        if (SpeechRecognizer.isRecognitionAvailable(baseActivity)) {
            this.listener = listener;
            SpeechRecognizer speechRecognizer = this.speechRecognizer;
            speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this, speechRecognizer, listener));
            if (Build.VERSION.SDK_INT >= 26) {
                // The request accepts delayed focus gain and reports focus changes to an
                // AudioFocusListener bound to this controller.
                AudioFocusRequest request = new AudioFocusRequest.Builder(4).setAudioAttributes(new AudioAttributes.Builder().setContentType(1).build()).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(new AudioFocusListener(this, 2)).build();
                this.audioFocusRequest = request;
            }
            return;
        }
        Diagnostics.report("Speech recognition is not available on this device");
    }

    public final void setListening(boolean listening) {
        this.listening = listening;
        ServiceHelper serviceHelper = this.listener;
        // The listener's host is cast to AIAppCreationActivity, so any other host fails with
        // ClassCastException.
        if (serviceHelper != null) {
            ((AIAppCreationActivity) serviceHelper.host).listeningState.update(null, Boolean.valueOf(listening));
        }
    }

    public final void startListening() {
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer == null || this.recognizerIntent == null) {
            StateErrors.report("Speech recognizer is not initialized");
            return;
        }
        // Below API 26 this throws UnimplementedError instead of returning.
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnimplementedError("An operation is not implemented: VERSION.SDK_INT < O");
        }
        AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
        if (audioFocusRequest == null) {
            Log.e("ZCSpeechRecognizer", "Speech recognition is not available");
            return;
        }
        // Any result other than 1 is logged, and the listening flag is left unchanged.
        if (this.audioManager.requestAudioFocus(audioFocusRequest) != 1) {
            Log.e("ZCSpeechRecognizer", "Failed to get audio focus");
            return;
        }
        SpeechRecognizer recognizer = this.speechRecognizer;
        Intent intent = this.recognizerIntent;
        recognizer.startListening(intent);
        setListening(true);
    }

    public final void stopListening() {
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer == null || this.recognizerIntent == null) {
            StateErrors.report("Speech recognizer is not initialized");
            return;
        }
        // The recognizer and intent are kept, so start can be called again after a stop.
        speechRecognizer.stopListening();
        setListening(false);
    }
}
