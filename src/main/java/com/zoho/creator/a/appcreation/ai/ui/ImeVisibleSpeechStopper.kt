/*
 * Stops the speech recognizer through the screen helper whenever the soft keyboard is reported
 * visible, and otherwise does nothing.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.State
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity

internal suspend fun stopSpeechIfImeVisible(
  isImeVisible: State<Boolean>,
  helper: AIAppCreationActivity.AIAppCreationScreenHelper
): Unit {
   if (isImeVisible.value) {
      helper.speechRecognizerComposeHelper.stop()
   }
}
