/*
 * Packs the key and bundle into a FragmentResultEvent, then emits it on the ScreenViewModel's
 * listEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.os.Bundle
import com.zoho.desk.platform.sdk.util.FragmentResultEvent

suspend fun ScreenViewModel.bundleStateAction(key: String, bundle: Bundle) {
    listEvents.emit(FragmentResultEvent(key, bundle))
}
