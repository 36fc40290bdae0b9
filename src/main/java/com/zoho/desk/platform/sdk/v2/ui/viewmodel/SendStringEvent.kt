/*
 * Wraps the text in a SetBaseUrlEvent and emits it on backPressEvents when invoke runs.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.SetBaseUrlEvent

internal class SendStringEvent(private val viewModel: ScreenViewModel2, private val text: String) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(SetBaseUrlEvent(text))
    }
}
