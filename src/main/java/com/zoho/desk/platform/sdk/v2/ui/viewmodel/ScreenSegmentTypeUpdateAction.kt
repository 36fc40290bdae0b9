/*
 * Forwards the segment type unchanged to viewDataEvents on ScreenViewModel2, and must run inside a
 * coroutine.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType

suspend fun ScreenViewModel2.screenSegmentTypeUpdateAction(zpScreenSegmentType: ZPScreenSegmentType) {
    viewDataEvents.emit(zpScreenSegmentType)
}
