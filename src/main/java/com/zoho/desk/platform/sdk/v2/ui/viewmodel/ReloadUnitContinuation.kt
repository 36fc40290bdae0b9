/*
 * Pushes a Unit signal onto uiStateEvents of the passed ScreenViewModel2, suspending while it
 * emits.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal suspend fun ReloadUnitContinuation(viewModel: ScreenViewModel2) {
    viewModel.uiStateEvents.emit(Unit)
}
