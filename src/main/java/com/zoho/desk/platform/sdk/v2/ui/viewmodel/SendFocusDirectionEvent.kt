/*
 * Emits the focus direction as is, with no wrapper, on the ScreenViewModel's navigationEvents
 * through a suspending invoke.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.data.ZPFocusDirection

internal class SendFocusDirectionEvent(private val viewModel: ScreenViewModel, private val direction: ZPFocusDirection) {
    suspend operator fun invoke() {
        viewModel.navigationEvents.emit(direction)
    }
}
