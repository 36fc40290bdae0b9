package com.zoho.creator.ui.base.print

import android.view.View

/**
 * Takes the view to print once it has been built.
 */
interface PrintViewReadyCallback {
    fun onViewReady(view: View)
}
