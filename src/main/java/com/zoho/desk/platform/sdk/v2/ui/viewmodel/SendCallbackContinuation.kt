/*
 * Wraps the given ValueCallback in a CallbackEvent and emits it on the view model's
 * backPressEvents, suspending until emit returns.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.CallbackEvent

internal suspend fun SendCallbackContinuation(viewModel: ScreenViewModel2, function: ValueCallback<*>) {
    viewModel.backPressEvents.emit(CallbackEvent(function))
}
