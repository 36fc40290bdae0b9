/*
 * Passes every print step on to the web view's adapter unchanged and only adds the two callback
 * notices. Layout and writing go straight through with the framework's own callbacks, so the
 * delegate reports their results itself.
 */
package com.zoho.creator.ui.page

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import com.zoho.android.library.print.PrintCallback

/**
 * Print adapter of a web view, wrapped so the page's PrintCallback hears when the job starts and
 * when it is finished.
 */
class PrintAdapterWrapper(
    private val delegate: PrintDocumentAdapter,
    private val printCallback: PrintCallback?
) : PrintDocumentAdapter() {

    override fun onStart() {
        delegate.onStart()
        // The delegate starts first, so the callback hears of the job once the adapter has begun;
        // a null callback skips the notice.
        printCallback?.onPrintStart()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        delegate.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        delegate.onWrite(pages, destination, cancellationSignal, callback)
    }

    override fun onFinish() {
        delegate.onFinish()
        // Called only after the delegate's onFinish returns, so the callback hears of the end
        // after the adapter has finished.
        printCallback?.onPrintFinish()
    }
}
