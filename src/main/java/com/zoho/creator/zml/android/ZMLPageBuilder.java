package com.zoho.creator.zml.android;

import android.content.Context;
import android.graphics.Color;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.android.library.print.PrintCallback;
import com.zoho.creator.zml.android.interfaces.ZMLHelper;
import com.zoho.creator.zml.android.model.PageChart;
import com.zoho.creator.zml.android.model.PageElement;
import com.zoho.creator.zml.android.model.PagePanel;
import com.zoho.creator.zml.android.model.PageWidget;
import com.zoho.creator.zml.android.model.RelatedElement;
import com.zoho.creator.zml.android.model.ZMLPage;
import com.zoho.creator.zml.android.parser.ZMLParser;
import com.zoho.creator.zml.android.ui.LayoutBuilder;
import com.zoho.creator.zml.android.ui.PagePrintAdapter;
import com.zoho.creator.zml.android.util.ZMLException;

import org.w3c.dom.Node;

import java.util.List;

/**
 * Entry point of the ZML page builder: parses a page's ZML with the builder properties, builds its
 * views (the whole page, or one panel such as a report record's quick view) and prints a built
 * page.
 */
public class ZMLPageBuilder {

    private final ZMLBuilderProperties properties;
    private final LayoutBuilder layoutBuilder;

    public ZMLPageBuilder(Context context, ZMLBuilderProperties properties) {
        this.properties = properties;
        this.layoutBuilder = new LayoutBuilder(context, properties);
    }

    public ZMLBuilderProperties getProperties() {
        return properties;
    }

    public void setZMLHelper(ZMLHelper zmlHelper) {
        layoutBuilder.setZmlHelper(zmlHelper);
    }

    public ZMLPage getZMLPage(String zmlString) throws ZMLException {
        return ZMLParser.INSTANCE.getZMLPage(zmlString, properties);
    }

    public void parseAndSetExternalData(List<PageElement> externalDataElements, String externalData) {
        ZMLParser.INSTANCE.parseAndSetExternalData(externalDataElements, externalData);
    }

    public View getPageView(ZMLPage zmlPage) {
        return layoutBuilder.getPageView(zmlPage);
    }

    /** The view of a page that holds only one widget, filling the page. */
    public View getSingleWidgetView(ZMLPage zmlPage, PageWidget widget, boolean canFocusWidget) {
        return layoutBuilder.getSingleWidgetView(zmlPage, widget, canFocusWidget);
    }

    /** Shows a chart's filter change (reset or applied) on its view inside the built page. */
    public void updateChartView(PageChart chart, View view, boolean isRefreshStart, boolean isTypefaceUpdated) {
        layoutBuilder.doActionsForChartRefresh(chart, view, isRefreshStart, isTypefaceUpdated);
    }

    /** Shows a chart's filter change on the open chart filter sheet. */
    public void updateChartBottomSheet(PageChart chart, View view, boolean isRefreshStart, boolean isTypefaceUpdated) {
        layoutBuilder.doActionsForChartBottomSheetRefresh(chart, view, isRefreshStart, isTypefaceUpdated);
    }

    /**
     * Marks the elements of the built page under root that depend on relatedElements as
     * refreshing (isRefreshStart) or refreshed; embeds among them reload, except responseObject
     * when it is the embedded component that asked for the refresh.
     */
    public void refreshRelatedElements(ZMLPage page, View root, List<RelatedElement> relatedElements, boolean isRefreshStart, Object responseObject) {
        layoutBuilder.doActionsForRelatedElementsRefresh(page, root, relatedElements, isRefreshStart, responseObject, false);
    }

    public PagePanel getPanelElement(Node panelNode, ZMLBuilderProperties properties) {
        return (PagePanel) ZMLParser.INSTANCE.getPanelElement(null, panelNode, properties);
    }

    public View getPanelView(PagePanel panel) {
        return layoutBuilder.getPanelLayout(null, panel, ViewGroup.LayoutParams.MATCH_PARENT, Color.TRANSPARENT);
    }

    /**
     * Prints the page built by getPageView inside view, on ISO A4; a view without the page root
     * can't be printed and is only logged.
     */
    public void printPage(Context context, View view, PrintCallback printCallback, String notSupportedMessage, String jobName) {
        ViewGroup rootLayout = view.findViewById(R.id.pageRootView);
        if (rootLayout == null) {
            Log.e("ZML Log", "Unable to find root ZMLElementLayout in given view");
            return;
        }
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        PagePrintAdapter printAdapter = new PagePrintAdapter(context, rootLayout, layoutBuilder.isCardView(layoutBuilder.getZmlPage()));
        printAdapter.setPrintJobName(jobName);
        printAdapter.setPrintCallback(printCallback);
        printManager.print(jobName, printAdapter, attributes);
    }
}
