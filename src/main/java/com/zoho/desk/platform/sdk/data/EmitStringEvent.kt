/*
 * Emits the nullable key as a SetHintEvent through the WebViewData's notifierType.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.sdk.util.SetHintEvent

suspend fun WebViewData.emitStringEvent(key: String?) {
    notifierType.emit(SetHintEvent(key))
}
