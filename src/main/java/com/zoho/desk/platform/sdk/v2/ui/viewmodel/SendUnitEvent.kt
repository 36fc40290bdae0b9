/*
 * Emits Unit on the ScreenViewModel's uiStateEvents as a signal with no payload.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal class SendUnitEvent(private val viewModel: ScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.uiStateEvents.emit(Unit)
    }
}
