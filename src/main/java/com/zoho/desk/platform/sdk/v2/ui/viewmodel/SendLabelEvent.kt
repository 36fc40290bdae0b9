/*
 * Emits ClearAllEvent, which is referenced without arguments, on loadMoreEvents each time invoke
 * is called.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.ClearAllEvent

internal class SendLabelEvent(private val viewModel: ScreenViewModel2) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(ClearAllEvent)
    }
}
