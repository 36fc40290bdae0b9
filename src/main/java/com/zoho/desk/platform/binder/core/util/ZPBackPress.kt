package com.zoho.desk.platform.binder.core.util

import android.os.Bundle

/**
 * Goes on with a back press that a binder took over: with no event, or with an event and its data.
 */
interface ZPBackPress {
    fun perform()

    fun perform(event: String, data: Bundle)
}
