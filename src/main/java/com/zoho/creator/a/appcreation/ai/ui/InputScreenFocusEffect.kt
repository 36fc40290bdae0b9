/*
 * Sets up the input screen's first interaction once: depending on inputType, it either focuses the
 * empty text field or hides the keyboard and toggles the speech recognizer.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity

internal suspend fun runInputScreenFocusEffect(
  inputTextState: State<CharSequence?>,
  inputScreen: AIAppCreationScreen.InputScreen,
  textFieldFocusRequester: FocusRequester,
  keyboardController: SoftwareKeyboardController?,
  helper: AIAppCreationActivity.AIAppCreationScreenHelper,
  isRecreating: MutableState<Boolean>
): Unit {
   // Run only once, not again when the screen is recreated
   if (isRecreating.value) {
      return
   }
   // The flag is set before either action, so later runs return early even if the focus request or
   // the toggle throws.
   isRecreating.value = true
   if (inputTextState.value.isNullOrEmpty() && inputScreen.inputType == 1) {
      textFieldFocusRequester.requestFocus()
   }
   if (inputScreen.inputType == 2) {
      keyboardController?.hide()
      helper.speechRecognizerComposeHelper.toggleStartStop()
   }
}
