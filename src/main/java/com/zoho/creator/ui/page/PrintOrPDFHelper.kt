/*
 * Sends a WebView's content to the system PrintManager, wrapping its print adapter in a
 * PrintAdapterWrapper so that the callback set through setPrintCallback receives print events. The
 * callback has to be set before doPrint is called.
 */
package com.zoho.creator.ui.page

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.android.library.print.PrintCallback

class PrintOrPDFHelper(activity: ZCBaseActivity, private val webView: WebView?) {

    /**
     * Taken from primaryBaseContext and used for the print service and the app-name string.
     */
    private var context: Context? = null
    private var printAttributes: PrintAttributes? = null
    private var printCallback: PrintCallback? = null
    private var jobName: String? = null
    private var fileNameWithoutExtension: String? = null

    init {
        context = activity.primaryBaseContext
    }

    fun setPrintCallback(printCallback: PrintCallback?) {
        this.printCallback = printCallback
    }

    fun doPrint(renameFile: Boolean) {
        // Only replaces a name that is already set, using the current time in milliseconds.
        if (renameFile && fileNameWithoutExtension != null) {
            fileNameWithoutExtension = System.currentTimeMillis().toString()
        }
        val jobName = this.jobName ?: context!!.getString(R.string.ui_label_appname)
        // Defaults to ISO A4 when no attributes were set, and keeps them for later calls.
        if (printAttributes == null) {
            val builder = PrintAttributes.Builder()
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            printAttributes = builder.build()
        }
        val printDocumentAdapter = webView!!.createPrintDocumentAdapter(jobName)
        val printAdapterWrapper = PrintAdapterWrapper(printDocumentAdapter, printCallback)
        val printManager = context!!.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(jobName, printAdapterWrapper, printAttributes)
    }
}
