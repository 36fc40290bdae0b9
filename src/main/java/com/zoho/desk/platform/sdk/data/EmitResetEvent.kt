/*
 * Emits the single ClearAllEvent object, which carries no data, through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.ClearAllEvent

suspend fun ListViewData.emitResetEvent() {
    notifierType.emit(ClearAllEvent)
}
