/*
 * Sends an existing file on disk to the Android print framework unchanged. Layout reports a
 * document named after the given file name, with an unknown page count. Write copies the file's
 * bytes into the destination descriptor in 16 KB chunks and checks for cancellation between
 * chunks. The optional callback is told when the print session starts and when it finishes.
 */
package com.zoho.creator.ui.report.base.printhelper

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.zoho.android.library.print.PrintCallback
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ZCPrintDocumentAdapterNew(
    context: Context,
    private var mFileName: String,
    private var mFilePath: String,
    private var mPrintCallback: PrintCallback?
) : PrintDocumentAdapter() {

    private var mContext: Context = context

    override fun onStart() {
        super.onStart()
        mPrintCallback?.onPrintStart()
    }

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled()
        } else {
            var pdi = PrintDocumentInfo.Builder(mFileName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build()
            // A change is reported only when the new attributes differ from the old ones, for
            // example a new paper size. That lets the framework ask for a fresh write.
            callback.onLayoutFinished(pdi, newAttributes != oldAttributes)
        }
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var instream: FileInputStream? = null
        var outstream: FileOutputStream? = null
        try {
            instream = FileInputStream(mFilePath)
            outstream = FileOutputStream(destination.getFileDescriptor())
            var buf = ByteArray(16384)
            var sz: Int
            // read returns -1 at end of file, which ends the loop. A cancellation stops the copy
            // only after the current chunk has been written.
            while ((instream.read(buf).also { sz = it }) >= 0 && !cancellationSignal.isCanceled) {
                outstream.write(buf, 0, sz)
            }

            // Checked again because the loop can also end by cancellation, not just at end of
            // file.
            if (cancellationSignal.isCanceled) {
                callback.onWriteCancelled()
            } else {
                // The whole file is always reported as written, whatever page ranges were
                // requested, because the content is copied unsplit.
                callback.onWriteFinished(arrayOf<PageRange?>(PageRange.ALL_PAGES))
            }
        } catch (e: Throwable) {
            // Any failure, such as a missing file or a write error, is reported with the
            // exception's message, which may be null.
            callback.onWriteFailed(e.message)
            e.message
        } finally {
            // Both streams are closed in one try block. If closing the input throws, the output is
            // not closed.
            try {
                instream?.close()
                outstream?.close()
            } catch (ioe: IOException) {
                ioe.message
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        mPrintCallback?.onPrintFinish()
    }

    companion object
}
