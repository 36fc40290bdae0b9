/*
 * Wraps the flag in an EnabledEvent and emits it on loadMoreEvents from a suspending invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.EnabledEvent

internal class SendIntEvent(private val viewModel: ScreenViewModel2, private val flag: Boolean) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(EnabledEvent(flag))
    }
}
