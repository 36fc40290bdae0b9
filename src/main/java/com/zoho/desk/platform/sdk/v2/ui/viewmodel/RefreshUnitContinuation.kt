/*
 * Emits Unit on the given view model's uiStateEvents, suspending until the emit call returns.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal suspend fun RefreshUnitContinuation(viewModel: ScreenViewModel2) {
    viewModel.uiStateEvents.emit(Unit)
}
