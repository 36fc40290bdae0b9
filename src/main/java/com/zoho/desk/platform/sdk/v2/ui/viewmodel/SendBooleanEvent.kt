/*
 * Wraps the flag in a BooleanEvent and emits it on backPressEvents from a suspending invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.BooleanEvent

internal class SendBooleanEvent(private val viewModel: ScreenViewModel2, private val flag: Boolean) {
    suspend operator fun invoke() {
        viewModel.backPressEvents.emit(BooleanEvent(flag))
    }
}
