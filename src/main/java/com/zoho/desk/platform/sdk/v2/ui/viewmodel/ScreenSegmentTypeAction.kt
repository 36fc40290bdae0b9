/*
 * Forwards the segment type unchanged to the ScreenViewModel's resultEvents, and must run inside a
 * coroutine.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType

suspend fun ScreenViewModel.screenSegmentTypeAction(zpScreenSegmentType: ZPScreenSegmentType) {
    resultEvents.emit(zpScreenSegmentType)
}
