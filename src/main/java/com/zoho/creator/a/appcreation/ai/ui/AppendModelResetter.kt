/*
 * Removes the appended-text highlight two seconds later by clearing the view model's append model,
 * then rebuilding the field's annotated string from the current input.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import kotlinx.coroutines.delay

internal suspend fun resetAppendModel(
  textFieldValue: MutableState<TextFieldValue>,
  viewModel: AIAppCreationViewModel,
  inputTextState: State<String?>,
  spanStyle: SpanStyle
): Unit {
   // Without span styles nothing is highlighted, so it returns at once and the append model stays
   // set.
   if (textFieldValue.value.annotatedString.spanStyles.isEmpty()) {
      return
   }
   // Keep the appended text highlighted for a moment before clearing it
   delay(2000L)
   viewModel.appendModel = null
   textFieldValue.value = textFieldValue.value.copy(
      annotatedString = AIAppCreationInputScreen.getAnnotatedStringNew(
         inputTextState.value ?: "",
         null,
         textFieldValue.value.annotatedString,
         spanStyle
      )
   )
}
