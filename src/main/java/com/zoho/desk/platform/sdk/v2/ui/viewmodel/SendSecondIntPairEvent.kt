/*
 * Emits an ItemMovedEvent from startIndex to endIndex on loadMoreEvents, passing the two indices
 * in constructor order.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.ItemMovedEvent

internal class SendSecondIntPairEvent(private val viewModel: ScreenViewModel2, private val startIndex: Int, private val endIndex: Int) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(ItemMovedEvent(startIndex, endIndex))
    }
}
