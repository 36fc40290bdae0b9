/*
 * Callback with one method, invoked when a view's visibility changes.
 */
package com.zoho.creator.ui.base.interfaces

interface ViewVisibilityChangeListener {
    fun onVisibilityChanged()
}
