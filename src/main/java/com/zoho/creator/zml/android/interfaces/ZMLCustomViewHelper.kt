/*
 * Declares a callback that returns a host-supplied View for an element id, or null.
 */
package com.zoho.creator.zml.android.interfaces

import android.view.View

public interface ZMLCustomViewHelper {
    public fun getCustomView(elementId : String): View?
}
