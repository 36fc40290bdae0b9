/*
 * Emits Unit on uiStateEvents, so collectors receive a bare signal with no payload.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

suspend fun ScreenViewModel2.refreshAction() {
    uiStateEvents.emit(Unit)
}
