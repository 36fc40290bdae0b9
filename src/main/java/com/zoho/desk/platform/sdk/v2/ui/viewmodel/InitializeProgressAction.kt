/*
 * Passes the progress value unchanged to renderEvents, and the caller stays suspended until emit
 * returns.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress

suspend fun ScreenViewModel.initializeProgressAction(zpInitializeProgress: ZPInitializeProgress) {
    renderEvents.emit(zpInitializeProgress)
}
