/*
 * Wraps the name in an IdRequest and emits it on systemActionEvents, suspending until the emit
 * call returns.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IdRequest

internal suspend fun SendNameContinuation(viewModel: ScreenViewModel2, name: String) {
    viewModel.systemActionEvents.emit(IdRequest(name))
}
