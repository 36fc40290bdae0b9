package com.zoho.creator.ui.base.print

import android.os.CancellationSignal
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.view.View

/**
 * Holds the adapter and the layout request for whoever builds the print view; oldAttributes is not
 * stored.
 */
class AndroidViewPrintAdapterLayoutCallback(private val adapter: AndroidViewPrintAdapter, oldAttributes: PrintAttributes, private val attributes: PrintAttributes, private val cancellationSignal: CancellationSignal, private val resultCallback: PrintDocumentAdapter.LayoutResultCallback?) :
        PrintViewReadyCallback {

    /** Lays the built view out on the pages the layout request asked for. */
    override fun onViewReady(view: View) {
        adapter.layoutView(view, attributes, cancellationSignal, resultCallback)
    }
}
