/*
 * Looks up the first view data with a given key, sets its data to the fixed text and returns it,
 * or returns null when no key matches.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

internal class KeyedDataUpdater(val items: ArrayList<ZPlatformViewData>, val txt: String) : (String) -> ZPlatformViewData? {
    override fun invoke(key: String): ZPlatformViewData? {
        return items.firstOrNull { it.key == key }.also {
            it?.setData(txt)
        }
    }
}
