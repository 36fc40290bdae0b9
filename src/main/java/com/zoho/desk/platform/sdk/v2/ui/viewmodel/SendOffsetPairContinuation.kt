/*
 * Emits start and end as a plain Pair, start first, on webEvents; for example, start 2 and end 5
 * give Pair(2, 5).
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

internal suspend fun SendOffsetPairContinuation(viewModel: ScreenViewModel2,
                                                start: Int,
                                                end: Int) {
    viewModel.webEvents.emit(Pair(start, end))
}
