/*
 * Emits a PermissionRequest2 event on the view model's events, carrying the args and the callback
 * wrapped in ListResultAdapter.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.PermissionRequest2
import unnamed.UnaryFunction

@Suppress("FunctionName")
private suspend fun ScreenViewModel.__loadScreenArgs(
    args: Array<String>,
    block: UnaryFunction
) {
    _events.emit(PermissionRequest2(args, ListResultAdapter(block)))
}
