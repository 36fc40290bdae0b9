/*
 * Snapshots the field's current text and its selection start and end into the view model's
 * temporary input model, replacing any earlier snapshot.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

internal suspend fun saveTempInputText(
  viewModel: AIAppCreationViewModel,
  textFieldValue: MutableState<TextFieldValue>
): Unit {
   viewModel.tempInputTextModel = AIAppCreationViewModel.InputTextModel(
      textFieldValue.value.text,
      textFieldValue.value.selection.start,
      textFieldValue.value.selection.end
   )
}
