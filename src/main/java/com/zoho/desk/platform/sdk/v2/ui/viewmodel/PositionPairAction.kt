/*
 * Emits the position and the view reference id as a Pair, in that order, on refreshEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

suspend fun ScreenViewModel.positionPairAction(listerEventPosition: Int, listerEventViewRefId: Int) {
    refreshEvents.emit(Pair(listerEventPosition, listerEventViewRefId))
}
