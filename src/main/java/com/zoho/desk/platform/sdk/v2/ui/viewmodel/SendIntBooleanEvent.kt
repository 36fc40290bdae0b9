/*
 * Pairs the index with the flag in an IntBooleanEvent and emits it on loadMoreEvents when invoke
 * is awaited.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IntBooleanEvent

internal class SendIntBooleanEvent(private val viewModel: ScreenViewModel2, private val index: Int, private val flag: Boolean) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(IntBooleanEvent(index, flag))
    }
}
