/*
 * Drives Android speech recognition and reports whether it is listening. initialize must run
 * first: it creates the recognizer, builds a free-form recognition intent with partial results,
 * attaches a listener and, on API 26 and above, prepares an audio focus request. startListening
 * then requests focus on those versions and starts recognition only when the result is 1.
 * stopListening halts recognition, and both methods push the listening flag into the listener
 * owner's loadingState through setListening.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.speech.SpeechRecognizer;

public final class SpeechInputManager {

   public final AudioManager audioManager;
   public AudioFocusRequest focusRequest;
   public DialogHelper listener;
   public boolean listening;
   public final HostActivity context;
   public final androidx.fragment.app.o fragment;
   public SpeechRecognizer recognizer;
   public Intent recognizerIntent;


   public SpeechInputManager(HostActivity context, androidx.fragment.app.o fragment) {
      this.context = context;
      this.fragment = fragment;
      // Cast without a type check, so the context must return an AudioManager for the "audio"
      // service.
      Object audioService = context.getSystemService("audio");
      audioService.getClass();
      this.audioManager = (AudioManager)audioService;
   }

   public final void setListening(boolean listening) {
      this.listening = listening;
      DialogHelper listener = this.listener;
      if(listener != null) {
         // The listener's owner must be an AiChatBaseFragment; its loadingState receives the new
         // boolean through n.
         y1f state = ((AiChatBaseFragment)listener.owner).loadingState;
         Boolean value = listening;
         state.getClass();
         state.n(null, value);
      }

   }

   public final void initialize(DialogHelper listener) {
      SpeechRecognizer speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.context);
      speechRecognizer.getClass();
      this.recognizer = speechRecognizer;
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
      this.recognizerIntent = intent;
      this.listener = listener;
      SpeechRecognizer current = this.recognizer;
      if(current == null) {
         MediaUtils2.throwUninitializedProperty("speechRecognizer");
         throw null;
      } else {
         current.setRecognitionListener(new SpeechRecognitionListener(this, listener));
         if(Build.VERSION.SDK_INT >= 26) {
            AudioAttributes attributes = (new AudioAttributes.Builder()).setContentType(1).build();
            // Delayed focus gain is accepted, and focus changes go to an AudioFocusListener bound
            // to this manager.
            AudioFocusRequest request = (new AudioFocusRequest.Builder(4)).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(new AudioFocusListener(this, 0)).build();
            this.focusRequest = request;
         }

      }
   }

   public final void startListening() {
      if(this.recognizer != null && this.recognizerIntent != null) {
         if(Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest request = this.focusRequest;
            // On API 26 and above a missing request or any result other than 1 returns silently,
            // leaving the listening flag unchanged and logging nothing.
            if(request == null || this.audioManager.requestAudioFocus(request) != 1) {
               return;
            }
         }

         SpeechRecognizer current = this.recognizer;
         if(current == null) {
            MediaUtils2.throwUninitializedProperty("speechRecognizer");
            throw null;
         } else {
            Intent intent = this.recognizerIntent;
            if(intent == null) {
               MediaUtils2.throwUninitializedProperty("recognizerIntent");
               throw null;
            } else {
               current.startListening(intent);
               this.setListening(true);
            }
         }
      } else {
         // Reached when initialize has not run, since initialize sets both the recognizer and the
         // intent.
         Logger8.log("Speech recognizer is not initialized");
      }
   }

   public final void stopListening() {
      // Returning early makes stop a no-op before initialize, so the flag is not reset in that
      // case.
      if(this.recognizer == null) {
         return;
      }

      SpeechRecognizer current = this.recognizer;
      if(current == null) {
         MediaUtils2.throwUninitializedProperty("speechRecognizer");
         throw null;
      }

      current.stopListening();
      this.setListening(false);
   }
}
