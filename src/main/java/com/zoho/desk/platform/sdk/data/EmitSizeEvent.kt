/*
 * Emits start and end as a CountRange through the ListViewData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.CountRange

suspend fun ListViewData.emitSizeEvent(start: Int, end: Int) {
    notifierType.emit(CountRange(start, end))
}
