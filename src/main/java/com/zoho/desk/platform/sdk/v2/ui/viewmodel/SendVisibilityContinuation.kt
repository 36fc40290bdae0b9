/*
 * Packs an index and a visibility flag into an IntBooleanEvent and emits it on the list view
 * model's segmentEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IntBooleanEvent

internal suspend fun SendVisibilityContinuation(listViewModel: ScreenViewModel,index: Int, visibility: Boolean) {
    listViewModel.segmentEvents.emit(IntBooleanEvent(index, visibility))
}
