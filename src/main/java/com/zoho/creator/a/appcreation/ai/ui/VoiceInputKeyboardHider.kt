/*
 * Hides the software keyboard while voice input is active, and with a null controller nothing
 * happens.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun hideKeyboardIfVoiceInputActive(
  isVoiceInputActive: Boolean,
  keyboardController: SoftwareKeyboardController?
): Unit {
   if (isVoiceInputActive) {
      keyboardController?.hide()
   }
}
