/*
 * Pairs the key with the callback in an EvaluateJavascriptEvent and emits it through notifierType,
 * suspending the caller.
 */
package com.zoho.desk.platform.sdk.data

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.EvaluateJavascriptEvent

suspend fun WebViewData.emitJsCallbackEvent(key: String, callback: ValueCallback<Any?>) {
    notifierType.emit(EvaluateJavascriptEvent(key,callback))
}
