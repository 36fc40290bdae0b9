/*
 * Wraps the allowed flag in an EnabledEvent and emits it on segmentEvents of a ScreenViewModel,
 * not a ScreenViewModel2.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.EnabledEvent

internal suspend fun SendFlagContinuation(listViewModel: ScreenViewModel,allowed: Boolean) {
    listViewModel.segmentEvents.emit(EnabledEvent(allowed))
}
