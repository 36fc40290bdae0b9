/*
 * Prints an existing PDF file by copying its bytes to the print destination without parsing it.
 * onLayout reports the document with an unknown page count, onWrite streams the file at mFilePath
 * into the destination in chunks while checking cancellation, and onStart and onFinish forward to
 * the optional PrintCallback.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import com.zoho.android.library.print.PrintCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ZCPrintDocumentAdapterNew extends PrintDocumentAdapter {

    private String mFileName;
    private String mFilePath;
    private PrintCallback mPrintCallback;

    /**
     * fileName becomes the print document name; filePath is opened on each onWrite.
     */
    public ZCPrintDocumentAdapterNew(Context context, String fileName, String filePath, PrintCallback printCallback) {
        mFileName = fileName;
        mFilePath = filePath;
        mPrintCallback = printCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPrintCallback != null) {
            mPrintCallback.onPrintStart();
        }
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }

        // The page count is left unknown because the file is copied as-is and never read for
        // pages.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(mFileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

        // Reports a change whenever the new attributes differ from the old, including the first
        // call where the old attributes are null.
        layoutResultCallback.onLayoutFinished(info, !printAttributes1.equals(printAttributes));
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(mFilePath);
            output = new FileOutputStream((parcelFileDescriptor.getFileDescriptor()));
            // Copies in 16384-byte chunks; read returns -1 at end of file, so zero-length reads
            // keep looping.
            byte[] buf = new byte[0x4000];
            int bytesRead;
            while ((bytesRead = input.read(buf)) >= 0) {
                // Cancellation stops copying between chunks; the outcome is reported after the
                // loop.
                if (cancellationSignal.isCanceled()) {
                    break;
                }
                output.write(buf, 0, bytesRead);
            }
            if (cancellationSignal.isCanceled()) {
                writeResultCallback.onWriteCancelled();
            } else {
                // Reports the whole file as written regardless of which ranges were requested.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Throwable t) {
            // Any failure, including a missing file, is reported to the print framework instead of
            // being thrown.
            writeResultCallback.onWriteFailed(t.getMessage());
            Log.e("Print Adapter", t.getMessage());
        } finally {
            // Streams are closed whether copying finished, failed or was cancelled.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.e("Print Adapter", e.getMessage());
            }
        }
    }

    @Override
    public void onFinish() {
        // Forwards the end of the print job to the optional callback.
        super.onFinish();
        if (mPrintCallback != null) {
            mPrintCallback.onPrintFinish();
        }
    }
}
