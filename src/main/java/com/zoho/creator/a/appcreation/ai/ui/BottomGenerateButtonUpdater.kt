package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun updateBottomGenerateButton(
  showGenerateBtn: MutableState<Boolean>,
  inputTextState: State<CharSequence?>,
  filesList: State<MutableCollection<Any?>?>,
  voiceInputActive: State<Boolean>
): Unit {
   // Nothing to generate from when there is neither text nor an attached file
   if (inputTextState.value.isNullOrEmpty() && filesList.value.isNullOrEmpty()) {
      showGenerateBtn.value = false
      return
   }
   // With input present, the button still stays hidden while voice input is running.
   showGenerateBtn.value = !voiceInputActive.value
}
