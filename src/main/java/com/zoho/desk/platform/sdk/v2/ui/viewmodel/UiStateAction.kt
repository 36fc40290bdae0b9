/*
 * Forwards the UI state unchanged to hapticEvents on ScreenViewModel, from a suspending caller.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPUIState

suspend fun ScreenViewModel.uiStateAction(zpUIState: ZPUIState) {
    hapticEvents.emit(zpUIState)
}
