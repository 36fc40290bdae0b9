package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import unnamed.AbstractFunctionBase;
import unnamed.StringFormatter;
import unnamed.UnaryFunction;

/**
 * Title order: header data from titleProvider, then the page's own title, then "Page- " with the
 * index, for example index 2 gives the "Page- " form with 2.
 */
public final class PageTitleProvider extends AbstractFunctionBase implements UnaryFunction {
    public final ArrayList<ZPlatformPageContentPatternData> pages;
    public final UnaryFunction titleProvider;

    public PageTitleProvider(ArrayList<ZPlatformPageContentPatternData> pages, UnaryFunction titleProvider) {
        super(1);
        this.pages = pages;
        this.titleProvider = titleProvider;
    }

    @Override
    public final Object invoke(Object pn1) {
        int i = ((Number) pn1).intValue();
        // An index outside the pages list throws IndexOutOfBoundsException.
        ZPlatformPageContentPatternData page = pages.get(i);
        ZPlatformViewData header = (ZPlatformViewData) titleProvider.invoke(page.getUniqueId());
        CharSequence headerData;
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
