/*
 * Pushes changes of the input text into the field, rebuilding the highlight from the append model
 * and setting a matching selection.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

internal suspend fun updateInputTextSync(
  inputTextState: State<String?>,
  textFieldValue: MutableState<TextFieldValue>,
  viewModel: AIAppCreationViewModel,
  spanStyle: SpanStyle
): Unit {
   // Returning when the texts already match keeps the current spans and selection, while a null
   // input against empty field text still rebuilds.
   if (inputTextState.value == textFieldValue.value.text) {
      return
   }
   val annotatedString = AIAppCreationInputScreen.getAnnotatedStringNew(
      inputTextState.value ?: "",
      viewModel.appendModel,
      null,
      spanStyle
   )
   textFieldValue.value = textFieldValue.value.copy(
      annotatedString,
      AIAppCreationInputScreen.getSelectionRange(annotatedString, viewModel.appendModel)
   )
}
