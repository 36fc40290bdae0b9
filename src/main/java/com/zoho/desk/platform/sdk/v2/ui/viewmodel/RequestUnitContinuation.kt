/*
 * Suspends while emitting Unit into the view model's uiStateEvents stream, carrying no payload.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal suspend fun RequestUnitContinuation(viewModel: ScreenViewModel2) {
    viewModel.uiStateEvents.emit(Unit)
}
