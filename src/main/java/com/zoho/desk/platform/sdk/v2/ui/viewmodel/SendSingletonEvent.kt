/*
 * Emits ReloadEvent, which takes no arguments, on backPressEvents each time invoke is awaited.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.ReloadEvent

internal class SendSingletonEvent(private val viewModel: ScreenViewModel2) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(ReloadEvent)
    }
}
