package com.zoho.creator.zml.android

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.zoho.android.library.print.PrintCallback
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.parser.ZMLParser
import com.zoho.creator.zml.android.ui.LayoutBuilder
import com.zoho.creator.zml.android.ui.PagePrintAdapter
import com.zoho.creator.zml.android.util.ZMLException
import org.w3c.dom.Node

/**
 * Entry point of the ZML page builder: parses a page's ZML with the builder properties, builds its
 * views (the whole page, or one panel such as a report record's quick view) and prints a built
 * page.
 */
class ZMLPageBuilder(context: Context, val properties: ZMLBuilderProperties) {

    private val layoutBuilder = LayoutBuilder(context, properties)

    fun setZMLHelper(zmlHelper: ZMLHelper?) {
        layoutBuilder.zmlHelper = zmlHelper
    }

    @Throws(ZMLException::class)
    fun getZMLPage(zmlString: String): ZMLPage = ZMLParser.getZMLPage(zmlString, properties)

    fun parseAndSetExternalData(externalDataElements: List<PageElement>, externalData: String?) {
        ZMLParser.parseAndSetExternalData(externalDataElements, externalData)
    }

    fun getPageView(zmlPage: ZMLPage): View = layoutBuilder.getPageView(zmlPage)

    fun getPanelElement(panelNode: Node, properties: ZMLBuilderProperties): PagePanel =
        ZMLParser.getPanelElement(null, panelNode, properties) as PagePanel

    fun getPanelView(panel: PagePanel): View = layoutBuilder.getPanelLayout(null, panel)

    /**
     * Prints the page built by getPageView inside view, on ISO A4; a view without the page root
     * can't be printed and is only logged.
     */
    fun printPage(context: Context, view: View, printCallback: PrintCallback?, notSupportedMessage: String, jobName: String) {
        val rootLayout = view.findViewById<ViewGroup>(R.id.pageRootView)
        if (rootLayout == null) {
            Log.e("ZML Log", "Unable to find root ZMLElementLayout in given view")
            return
        }
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
        val printAdapter = PagePrintAdapter(context, rootLayout, layoutBuilder.isCardView(layoutBuilder.zmlPage))
        printAdapter.printJobName = jobName
        printAdapter.printCallback = printCallback
        printManager.print(jobName, printAdapter, attributes)
    }
}
