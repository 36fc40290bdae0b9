/*
 * Wraps the callback in a CallbackEvent and emits it through the WebViewData's notifierType,
 * suspending the caller.
 */
package com.zoho.desk.platform.sdk.data

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.CallbackEvent

suspend fun WebViewData.emitCallbackEvent(callback: ValueCallback<Any?>) {
    notifierType.emit(CallbackEvent(callback))
}
