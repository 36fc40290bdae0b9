/*
 * Wraps the text in a SetHintEvent and emits it on backPressEvents when invoke runs.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.SetHintEvent

internal class SendStringEventB(private val viewModel: ScreenViewModel2, private val text: String) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(SetHintEvent(text))
    }
}
