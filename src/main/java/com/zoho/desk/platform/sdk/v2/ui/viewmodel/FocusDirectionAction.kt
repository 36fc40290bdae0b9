/*
 * Forwards the focus direction unchanged to actionEvents, and must be called from a coroutine
 * because emit suspends.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection

suspend fun ScreenViewModel2.focusDirectionAction(zpFocusDirection: ZPFocusDirection) {
    actionEvents.emit(zpFocusDirection)
}
