/*
 * Wraps the flag in an EnabledEvent and emits it through the ListViewData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.EnabledEvent

suspend fun ListViewData.emitEnabledEvent(flag: Boolean) {
    notifierType.emit(EnabledEvent(flag))
}
