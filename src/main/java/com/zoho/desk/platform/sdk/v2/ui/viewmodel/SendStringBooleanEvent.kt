/*
 * Wraps the text and the flag in a LoadDataWithBaseUrlEvent and emits it on backPressEvents from a
 * suspending invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.LoadDataWithBaseUrlEvent

internal class SendStringBooleanEvent(private val viewModel: ScreenViewModel2, private val text: String, private val flag: Boolean) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(LoadDataWithBaseUrlEvent(text, flag))
    }
}
