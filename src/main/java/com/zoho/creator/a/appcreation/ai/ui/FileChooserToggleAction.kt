/*
 * Toggles the file chooser's visibility when the view model reports multimodal support. Otherwise
 * it only sets the error dialog flag and leaves the chooser state unchanged.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.runtime.MutableState
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel

private class FileChooserToggleAction(
    private val viewModel: AIAppCreationViewModel,
    private val fileChooserShowing: MutableState<Boolean>,
    private val showOpenAIErrorDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.isMultiModalSupported()) {
            fileChooserShowing.value = !fileChooserShowing.value
        } else {
            showOpenAIErrorDialog.value = true
        }
    }
}
