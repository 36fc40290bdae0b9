/*
 * Builds and prints page views from a render configuration. createPageView hands the config to the
 * shared ElementRenderer and lays out a root container with one view per created element,
 * separated by dividers. It then wraps the root in a nested scroll view that carries the page
 * background. printPage finds that root by its id and sends it to the system print service. It
 * reads the config the renderer last stored, so it depends on createPageView having run first.
 */
package com.zoho.creator.zml.android;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zoho.creator.zml.android.util.CustomNestedScrollView;

import java.util.ArrayList;

import unnamed.BackgroundView;
import unnamed.ChildNode2;
import unnamed.ColorBlender;
import unnamed.ElementRenderer;
import unnamed.ExtendedLayoutParams;
import unnamed.LayoutItem;
import com.zoho.android.library.print.PrintCallback;
import unnamed.RenderConfig2;
import unnamed.RenderSettings;
import unnamed.ViewPrintAdapter;
import unnamed.ZmlViewUtils;

public final class ZMLPageRenderer {
    public final Context context;
    public final ElementRenderer layoutBuilder;
    public final RenderSettings settings;

    public ZMLPageRenderer(Context context, RenderSettings renderSettings) {
        context.getClass();
        this.context = context;
        this.settings = renderSettings;
        // One ElementRenderer is kept for this object's life, so its stored config is overwritten
        // by each createPageView call.
        this.layoutBuilder = new ElementRenderer(this.context, this.settings);
    }

    public final CustomNestedScrollView createPageView(RenderConfig2 renderConfig) {
        BackgroundView backgroundView;
        renderConfig.getClass();
        ElementRenderer elementRenderer = this.layoutBuilder;
        ArrayList list = renderConfig.elements;
        elementRenderer.getClass();
        // Stored on the renderer because printPage reads it back to decide whether the mobile
        // layout applies.
        elementRenderer.renderConfig = renderConfig;
        boolean isMobileConfig = ElementRenderer.isMobileConfig(renderConfig);
        backgroundView = new BackgroundView(elementRenderer.context);
        // -1 and -2 match ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: full width, with
        // height taken from the content.
        backgroundView.setLayoutParams(new ExtendedLayoutParams(-1, -2));
        // printPage searches for this id to find the page root.
        backgroundView.setId(R.id.pageRootView);
        backgroundView.setRootView$com_zoho_creator_ZMLPageBuilder(true);
        backgroundView.setFocusable(true);
        backgroundView.setFocusableInTouchMode(true);
        backgroundView.setClipChildren(false);
        backgroundView.setClipToPadding(false);
        // In dark mode the config colour is blended with the dim tint; otherwise it is used as is.
        int backgroundColor = elementRenderer.settings.darkModeEnabled ? ColorBlender.blend(renderConfig.backgroundColor, ZmlViewUtils.dimTint) : renderConfig.backgroundColor;
        backgroundView.setBackgroundColor(backgroundColor);
        backgroundView.setOrientation(100);
        if (isMobileConfig) {
            // Only mobile configs get padding: horizontal from the page style's padding in dp,
            // vertical from dimenPx(20).
            int horizontalPadding = (int) elementRenderer.dpToPx(elementRenderer.settings.pageStyle.pagePadding);
            backgroundColor = (int) elementRenderer.dimenPx(20);
            backgroundView.setPadding(horizontalPadding, backgroundColor, horizontalPadding, backgroundColor);
        }
        backgroundView.setTag("ZML-Layout");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ChildNode2 child = (ChildNode2) list.get(i);
            child.getClass();
            LayoutItem createElement = elementRenderer.createElement(renderConfig, child);
            if (createElement != null) {
                // A divider goes before every element except the first, so dividers sit only
                // between elements, and elements that come back null add neither. With three
                // created elements the result is e1, d, e2, d, e3.
                if (backgroundView.getInternalChildCount() > 0) {
                    backgroundView.addElement(elementRenderer.createDivider(isMobileConfig, true));
                }
                backgroundView.addElement(createElement);
            }
        }
        // Non-mobile pages also end with a divider, so the same three elements become e1, d, e2,
        // d, e3, d; a page with no elements gets none.
        if (!isMobileConfig && backgroundView.getInternalChildCount() > 0) {
            backgroundView.addElement(elementRenderer.createDivider(isMobileConfig, true));
        }
        CustomNestedScrollView customNestedScrollView = new CustomNestedScrollView(this.context, null, 0);
        customNestedScrollView.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        customNestedScrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The root is made transparent and the same colour is applied to the scroll view. The
        // scroll view matches its parent in both directions, so the background fills the whole
        // scroll area, not just the content height.
        backgroundView.setBackgroundColor(0);
        int scrollBackgroundColor = this.settings.darkModeEnabled ? ColorBlender.blend(renderConfig.backgroundColor, ZmlViewUtils.dimTint) : renderConfig.backgroundColor;
        customNestedScrollView.setBackgroundColor(scrollBackgroundColor);
        customNestedScrollView.addView(backgroundView, new ViewGroup.LayoutParams(-1, -2));
        return customNestedScrollView;
    }

    public final void printPage(Context context, View view, PrintCallback printCallback, String deviceName, String jobName) {
        context.getClass();
        jobName.getClass();
        // Logs and returns when the view has no page root id, i.e. it was not built by
        // createPageView.
        ViewGroup rootLayout = (ViewGroup) view.findViewById(R.id.pageRootView);
        if (rootLayout == null) {
            Log.e("ZML Log", "Unable to find root ZMLElementLayout in given view");
            return;
        }
        Object systemService = context.getSystemService("print");
        systemService.getClass();
        PrintManager printManager = (PrintManager) systemService;
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // Pages are requested at ISO A4 size.
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        ViewPrintAdapter viewPrintAdapter = new ViewPrintAdapter(context, rootLayout, ElementRenderer.isMobileConfig(this.layoutBuilder.renderConfig));
        // The same job name labels both the print job and the adapter.
        viewPrintAdapter.jobName = jobName;
        viewPrintAdapter.printCallbacks = printCallback;
        printManager.print(jobName, viewPrintAdapter, builder.build());
    }
}
