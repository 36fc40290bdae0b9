/*
 * Emits the given string unchanged on the ScreenViewModel's toastEvents, from a suspending caller.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

suspend fun ScreenViewModel.stringValueAction(string: String) {
    toastEvents.emit(string)
}
