/*
 * Emits the start and end positions as a CountRange on segmentEvents, the same stream that
 * IndexPair values use.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.CountRange

suspend fun ScreenViewModel.indexRangeAction(positionStart: Int, positionEnd: Int) {
    segmentEvents.emit(CountRange(positionStart, positionEnd))
}
