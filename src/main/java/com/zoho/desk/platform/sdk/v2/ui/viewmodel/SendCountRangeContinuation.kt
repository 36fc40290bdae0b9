/*
 * Packs min and max into a CountRange, in that order, and emits it on the view model's
 * loadMoreEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.CountRange

internal suspend fun SendCountRangeContinuation(viewModel: ScreenViewModel2,min: Int,max: Int) {
    viewModel.loadMoreEvents.emit(CountRange(min, max))
}
