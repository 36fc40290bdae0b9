/*
 * Pairs both positions, start first, as an IndexPair and emits it on segmentEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IndexPair

suspend fun ScreenViewModel.indexPairAction(positionStart: Int, positionEnd: Int) {
    segmentEvents.emit(IndexPair(positionStart, positionEnd))
}
