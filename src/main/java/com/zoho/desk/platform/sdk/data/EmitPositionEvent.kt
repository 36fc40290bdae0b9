/*
 * Emits start and end as an IndexPair, not an IndexEvent, through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.IndexPair

suspend fun ListViewData.emitPositionEvent(start: Int, end: Int) {
    notifierType.emit(
        IndexPair(start, end)
    )
}
