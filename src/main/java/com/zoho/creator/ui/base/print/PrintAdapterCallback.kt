package com.zoho.creator.ui.base.print

/**
 * Implemented by the screen being printed, to build the view and follow the print lifecycle.
 */
interface PrintAdapterCallback {
    /**
     * Called on the main looper after the layout delay in onLayout; the view to print is handed to
     * [callback] once built.
     */
    fun getPrintView(callback: PrintViewReadyCallback)

    fun onPrintStart()

    fun onPrintFinish()
}
