/*
 * Wraps any PrintDocumentAdapter and forwards layout and write to it unchanged. After the wrapped
 * adapter's onStart and onFinish run, it tells an optional PrintCallback that printing started or
 * finished.
 */
package com.zoho.creator.ui.report.base;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import com.zoho.android.library.print.PrintCallback;

public class WebviewPrintDocumentAdapterWrapper extends PrintDocumentAdapter {

    private final PrintDocumentAdapter documentAdapter;
    /**
     * May be null, in which case the wrapper only forwards.
     */
    private PrintCallback printCallback = null;


    public WebviewPrintDocumentAdapterWrapper(PrintDocumentAdapter documentAdapter, PrintCallback printCallback) {
        this.documentAdapter = documentAdapter;
        this.printCallback = printCallback;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        documentAdapter.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        documentAdapter.onWrite(pages, destination, cancellationSignal, callback);
    }

    @Override
    public void onFinish() {
        // The callback fires only after the wrapped adapter has finished its own cleanup.
        documentAdapter.onFinish();
        if(printCallback != null) {
            printCallback.onPrintFinish();
        }
    }

    @Override
    public void onStart() {
        documentAdapter.onStart();
        if(printCallback != null) {
            printCallback.onPrintStart();
        }
    }

}
