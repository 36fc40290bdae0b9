/*
 * Emits the index and flag together as an IntBooleanEvent through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.IntBooleanEvent

suspend fun ListViewData.emitScrollEvent(index: Int, flag: Boolean) {
    notifierType.emit(IntBooleanEvent(index, flag))
}
