/*
 * Packs start and end into an ItemMovedEvent and emits it on segmentEvents, the stream shared with
 * the other list events.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.ItemMovedEvent

internal suspend fun SendRangeContinuation(listViewModel: ScreenViewModel,start: Int, end: Int) {
    listViewModel.segmentEvents.emit(ItemMovedEvent(start, end))
}
