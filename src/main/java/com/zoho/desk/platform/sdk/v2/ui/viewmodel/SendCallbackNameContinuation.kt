/*
 * Pairs a JavaScript expression string with its ValueCallback in an EvaluateJavascriptEvent and
 * emits that on backPressEvents, the same stream that also carries CallbackEvent and
 * JavascriptInterfaceEvent.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.EvaluateJavascriptEvent

internal suspend fun SendCallbackNameContinuation(viewModel: ScreenViewModel2, expression: String,
                                                  function: ValueCallback<*>) {
    viewModel.backPressEvents.emit(EvaluateJavascriptEvent(expression, function))
}
