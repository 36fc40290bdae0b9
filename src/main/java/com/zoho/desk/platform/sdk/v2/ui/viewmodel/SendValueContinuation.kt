/*
 * Wraps the nullable result and its type string in a JavascriptInterfaceEvent and emits it on
 * backPressEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.JavascriptInterfaceEvent

internal suspend fun SendValueContinuation(viewModel: ScreenViewModel2,result: Any?, type: String) {
    viewModel.backPressEvents.emit(JavascriptInterfaceEvent(result, type))
}
