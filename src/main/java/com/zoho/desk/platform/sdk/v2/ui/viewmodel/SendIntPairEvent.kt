/*
 * Emits an IndexPair of the two indices, in constructor order, on loadMoreEvents of the given
 * ScreenViewModel2.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IndexPair

internal class SendIntPairEvent(private val viewModel: ScreenViewModel2, private val firstIndex: Int, private val secondIndex: Int) {
    suspend operator fun invoke() {
        viewModel.loadMoreEvents.emit(IndexPair(firstIndex, secondIndex))
    }
}
