/*
 * Produces the tab title for a page index by looking up that page's header view data through
 * another lookup function, keyed by the page's unique id.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import unnamed.StringFormatter;

public final class PageTitleProvider extends Lambda implements Function1 {
    public final ArrayList<ZPlatformPageContentPatternData> pages;
    public final Function1 titleProvider;

    public PageTitleProvider(ArrayList<ZPlatformPageContentPatternData> pages, Function1 titleProvider) {
        super(1);
        this.pages = pages;
        this.titleProvider = titleProvider;
    }

    @Override
    public final Object invoke(Object pn1) {
        int i = ((Number) pn1).intValue();
        // The index must lie within pages, or get throws IndexOutOfBoundsException.
        ZPlatformPageContentPatternData page = pages.get(i);
        ZPlatformViewData header = (ZPlatformViewData) titleProvider.invoke(page.getUniqueId());
        CharSequence headerData;
        // The title is chosen in this order: the header view data's text, then the page's own
        // title, then a label StringFormatter builds from the index with the "Page- " prefix. For
        // example, a page at index 2 with no header data and a null title gets the formatted label
        // for 2.
        if (header != null) {
            ZPlatformViewData.DataValue dataValue = header.getDataValue();
            if (dataValue != null && (headerData = dataValue.getData()) != null) {
                return headerData;
            }
        }
        String pageTitle = page.getPageTitle();
        if (pageTitle != null) {
            return pageTitle;
        }
        return StringFormatter.format(i, "Page- ");
    }
}
