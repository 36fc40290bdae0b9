/*
 * Wraps the item id in an IdRequest and emits it on the ScreenViewModel's listEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.IdRequest

suspend fun ScreenViewModel.itemIdAction(itemId: String) {
    listEvents.emit(IdRequest(itemId))
}
