/*
 * Emits the value and key, value first, as a JavascriptInterfaceEvent through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.JavascriptInterfaceEvent

suspend fun WebViewData.emitValueEvent(value : Any?, key: String?) {
    notifierType.emit(JavascriptInterfaceEvent(value, key))
}
