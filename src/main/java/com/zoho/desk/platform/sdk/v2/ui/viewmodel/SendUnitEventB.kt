/*
 * Emits Unit on the ScreenViewModel's permissionEvents as a signal with no payload.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal class SendUnitEventB(private val viewModel: ScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.permissionEvents.emit(Unit)
    }
}
