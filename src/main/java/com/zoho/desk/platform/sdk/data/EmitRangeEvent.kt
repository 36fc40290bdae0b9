/*
 * Emits start and end as an ItemMovedEvent through the ListViewData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.ItemMovedEvent

suspend fun ListViewData.emitRangeEvent(start: Int, end: Int) {
    notifierType.emit(ItemMovedEvent(start, end))
}
