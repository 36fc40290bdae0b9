/*
 * Passes the data change event unchanged to the ComponentData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.binder.core.data.ZPDataItem

suspend fun ComponentData.emitDataChangeEvent(event: ZPDataItem.ZPDataChangeEvent) {
    notifierType.emit(event)
}
