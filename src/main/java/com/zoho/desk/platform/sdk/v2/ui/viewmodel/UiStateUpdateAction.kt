/*
 * Forwards the UI state unchanged to screenHandlerEvents on ScreenViewModel2, from a suspending
 * caller.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPUIState

suspend fun ScreenViewModel2.uiStateUpdateAction(zpUIState: ZPUIState) {
    screenHandlerEvents.emit(zpUIState)
}
