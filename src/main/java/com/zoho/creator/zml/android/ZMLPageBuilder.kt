package com.zoho.creator.zml.android

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.zoho.android.library.print.PrintCallback
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.model.PageWidget
import com.zoho.creator.zml.android.model.RelatedElement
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

    /** The view of a page that holds only one widget, filling the page. */
    fun getSingleWidgetView(zmlPage: ZMLPage, widget: PageWidget, canFocusWidget: Boolean): View =
        layoutBuilder.getSingleWidgetView(zmlPage, widget, canFocusWidget)

    /** Shows a chart's filter change (reset or applied) on its view inside the built page. */
    fun updateChartView(chart: PageChart, view: View, isRefreshStart: Boolean, isTypefaceUpdated: Boolean) {
        layoutBuilder.doActionsForChartRefresh(chart, view, isRefreshStart, isTypefaceUpdated)
    }

    /** Shows a chart's filter change on the open chart filter sheet. */
    fun updateChartBottomSheet(chart: PageChart, view: View, isRefreshStart: Boolean, isTypefaceUpdated: Boolean) {
        layoutBuilder.doActionsForChartBottomSheetRefresh(chart, view, isRefreshStart, isTypefaceUpdated)
    }

    /**
     * Marks the elements of the built page under root that depend on relatedElements as
     * refreshing (isRefreshStart) or refreshed; embeds among them reload, except responseObject
     * when it is the embedded component that asked for the refresh.
     */
    fun refreshRelatedElements(page: ZMLPage?, root: View, relatedElements: List<RelatedElement>, isRefreshStart: Boolean, responseObject: Any?) {
        layoutBuilder.doActionsForRelatedElementsRefresh(page, root, relatedElements, isRefreshStart, responseObject)
    }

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
