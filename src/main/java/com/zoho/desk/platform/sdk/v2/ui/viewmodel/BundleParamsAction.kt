/*
 * Wraps the key and bundle in one FragmentResultEvent and emits it on systemActionEvents of
 * ScreenViewModel2.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.os.Bundle
import com.zoho.desk.platform.sdk.util.FragmentResultEvent

suspend fun ScreenViewModel2.bundleParamsAction(key: String, bundle: Bundle) {
    systemActionEvents.emit(FragmentResultEvent(key, bundle))
}
