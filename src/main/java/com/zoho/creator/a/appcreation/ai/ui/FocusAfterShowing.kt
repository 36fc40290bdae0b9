/*
 * Focuses a text field and shows the soft keyboard once a bottom sheet is visible, opening the
 * sheet first if it is hidden; it returns at once when the sheet has no expanded state.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class FocusAfterShowing(
    private val sheetState: SheetState,
    private val textFieldFocusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope
) {
    internal suspend operator fun invoke() {
        if (sheetState.hasExpandedState == false) {
            return
        }
        delay(200)
        if (sheetState.isVisible) {
            textFieldFocusRequester.requestFocus()
            keyboardController?.show()
        } else {
            // invoke returns without waiting for this job, so the focus request comes later from
            // the completion handler.
            val job = scope.launch { sheetState.show() }

            // The handler runs however the job ends, including cancellation, which is why
            // visibility is checked again before focusing.
            job.invokeOnCompletion {
                if (sheetState.isVisible) {
                    textFieldFocusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
        }
    }
}
