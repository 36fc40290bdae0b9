/*
 * Wraps the callback in a ResultCallbackEvent, a different type from CallbackEvent, and emits it
 * through notifierType.
 */
package com.zoho.desk.platform.sdk.data

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.ResultCallbackEvent

suspend fun WebViewData.emitResultCallbackEvent(callback: ValueCallback<Any?>) {
    notifierType.emit(ResultCallbackEvent(callback))
}
