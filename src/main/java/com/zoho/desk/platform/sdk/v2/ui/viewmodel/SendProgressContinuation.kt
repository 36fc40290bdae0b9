/*
 * Forwards the ZPInitializeProgress value as it is, without wrapping, to the view model's
 * renderEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress

internal suspend fun SendProgressContinuation(viewModel: ScreenViewModel2,progress: ZPInitializeProgress) {
    viewModel.renderEvents.emit(progress)
}
