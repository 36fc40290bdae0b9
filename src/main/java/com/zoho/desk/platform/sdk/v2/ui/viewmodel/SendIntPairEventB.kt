/*
 * Emits an IndexEvent carrying index then count on loadMoreEvents; invoke suspends until the emit
 * call returns.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IndexEvent

internal class SendIntPairEventB(private val viewModel: ScreenViewModel2, private val index: Int, private val count: Int) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(IndexEvent(index, count))
    }
}
