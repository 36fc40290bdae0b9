/*
 * Emits start and end, in that order, as an IndexEvent through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.IndexEvent

suspend fun ListViewData.emitIndexEvent(start: Int, end: Int) {
    notifierType.emit(IndexEvent(start, end))
}
