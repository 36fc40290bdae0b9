/*
 * Waits 300 ms, then passes a non-null view to UiUtils.handleFocus.
 */
package com.zoho.desk.platform.sdk.v2.ui.util

import android.view.View

import com.zoho.desk.platform.sdk.ui.util.UiUtils

import kotlinx.coroutines.delay

suspend fun View?.hideViewAfterDelay() {
    delay(300L)
    this?.let {
        UiUtils.handleFocus(this)
    }
}
