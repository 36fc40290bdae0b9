/*
 * Emits a PermissionCheck holding the string array and the callback wrapped in a
 * ListResultForwarder on the ScreenViewModel's screenEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import com.zoho.desk.platform.sdk.util.PermissionCheck

internal class SendStringArrayEvent(private val viewModel: ScreenViewModel, private val values: Array<String>, private val callback: (Any?) -> Unit) {
    suspend operator fun invoke() {
        viewModel.screenEvents.emit(PermissionCheck(values, ListResultForwarder(callback)))
    }
}
