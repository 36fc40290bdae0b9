package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Rebinds tab data when the data for this item updates. parentKey is accepted but not stored.
 */
public final class TabDataBinder extends AbstractFunctionBase implements UnaryFunction {
    public final TabLayout tabLayout;
    public final ZPItem item;
    public final ClassicConfig host;

    @Override
    public final Object invoke(Object p1) {
        // The item's own key is passed as itemKey, matching the initial bind in addTabLayout.
        PagerTabBinder.bindTabData(tabLayout, (ZPlatformViewData) p1, item.getKey(), item, host);
        return UnitValue.INSTANCE;
    }

    public TabDataBinder(TabLayout tabLayout, String parentKey, ZPItem item, ClassicConfig host) {
        super(1);
        this.tabLayout = tabLayout;
        this.item = item;
        this.host = host;
    }
}
