/*
 * Wraps the flag in a BooleanEvent and emits it through the WebViewData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.BooleanEvent

suspend fun WebViewData.emitVisibilityEvent(flag : Boolean) {
    notifierType.emit(BooleanEvent(flag))
}
