/*
 * Receives component events; the default handler does nothing, so implementers override it only if
 * needed.
 */
package com.zoho.creator.ui.base.interfaces

import android.content.Context
import com.zoho.creator.framework.model.components.ZCComponent

interface ZCComponentEventListener {
    fun onComponentEvent(component: ZCComponent, context: Context) {
    }
}
