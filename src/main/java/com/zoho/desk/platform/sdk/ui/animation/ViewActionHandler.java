/*
 * Forwards view data to the navigation listener attached to a view. On each call it reads the
 * view's tag; if that tag is NavigationData with a non-null viewDataListener, the data is passed
 * on, and otherwise the call does nothing.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;


public final class ViewActionHandler extends Lambda implements
        Function1<ZPlatformViewData,Unit> {

    public final View view;

    public ViewActionHandler(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(ZPlatformViewData p1) {

        ZPlatformViewData viewData = (ZPlatformViewData) p1;
        NavigationData navData;

        // The tag is read at each call, not at construction, so a tag set or replaced later is
        // used.
        Object tag = view.getTag();

        navData = tag instanceof NavigationData ? (NavigationData) tag : null;
        if (navData != null) {
            Function1 config2 = navData.viewDataListener;
            if (config2 != null) {
                config2.invoke(viewData);
            }
        }
        return Unit.INSTANCE;

    }

}
