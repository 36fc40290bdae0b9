/*
 * Emits the given segment type on the view model's result stream.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType

@Suppress("FunctionName")
private suspend fun ScreenViewModel.__collectScreenSegment(segmentType: ZPScreenSegmentType) {
    _result.emit(segmentType)
}
