/*
 * Packs start and count into an IndexEvent and emits it on the list view model's segmentEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IndexEvent

internal suspend fun SendOffsetContinuation(listViewModel: ScreenViewModel,start: Int,count: Int) {
    listViewModel.segmentEvents.emit(IndexEvent(start, count))
}
