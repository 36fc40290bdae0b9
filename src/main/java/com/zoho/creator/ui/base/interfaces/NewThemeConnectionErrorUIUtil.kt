/*
 * Supplies the layout resource id used to show a connection error.
 */
package com.zoho.creator.ui.base.interfaces

interface NewThemeConnectionErrorUIUtil {
    fun getErrorLayoutId(): Int
}
