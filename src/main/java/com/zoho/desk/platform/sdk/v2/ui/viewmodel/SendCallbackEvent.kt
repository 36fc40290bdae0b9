/*
 * Wraps the possibly null ValueCallback in a CallbackEvent2 and emits it on the view model's
 * backPressEvents from a suspending invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.webkit.ValueCallback
import com.zoho.desk.platform.sdk.util.CallbackEvent2

internal class SendCallbackEvent(private val viewModel: ScreenViewModel2, private val callback: ValueCallback<*>?) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(CallbackEvent2(callback))
    }
}
