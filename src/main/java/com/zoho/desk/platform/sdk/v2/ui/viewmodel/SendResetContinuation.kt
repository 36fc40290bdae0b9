/*
 * Emits ClearAllEvent on the list view model's segmentEvents, using it directly without a
 * constructor call.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.ClearAllEvent

internal suspend fun SendResetContinuation(listViewModel: ScreenViewModel) {
    listViewModel.segmentEvents.emit(ClearAllEvent)
}
