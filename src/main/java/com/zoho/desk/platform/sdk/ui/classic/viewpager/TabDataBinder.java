/*
 * Callback for data updates on a tab layout. Each new view data is passed to
 * PagerTabBinder.bindTabData together with the captured layout, item and configuration.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class TabDataBinder extends Lambda implements Function1 {
    public final TabLayout tabLayout;
    public final ZPItem item;
    public final ClassicConfig host;

    @Override
    public final Object invoke(Object p1) {
        // The item's own key is passed as itemKey, so page selections from the rebound tabs are
        // reported under that key.
        PagerTabBinder.bindTabData(tabLayout, (ZPlatformViewData) p1, item.getKey(), item, host);
        return Unit.INSTANCE;
    }

    public TabDataBinder(TabLayout tabLayout, String parentKey, ZPItem item, ClassicConfig host) {
        super(1);
        this.tabLayout = tabLayout;
        this.item = item;
        this.host = host;
    }
}
