package com.zoho.creator.ui.base.interfaces

import android.content.Context
import unnamed.ViewComponent

interface ZCComponentEventListener {
    /**
     * Does nothing by default, so implementers override only the events they need.
     */
    fun onComponentEvent(component: ViewComponent, context: Context) {
    }
}
