/*
 * Emits the key string unchanged, with no wrapper, on the view model's listHandlerEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal suspend fun SendKeyContinuation(viewModel: ScreenViewModel2,key: String) {
    viewModel.listHandlerEvents.emit(key)
}
