package com.zoho.creator.ui.base.print

/**
 * A marker type implemented by the layout callback.
 */
interface PrintViewReadyCallback {
}
