/*
 * Refreshes a view pager component from the item, view data and screen data it holds at call time.
 * Each call passes a new PagerStyleBinder for the same component to
 * ComponentUtils.refreshComponent.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.PagerStyleBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.ViewPagerComponent;


public final class ViewPagerItemUpdater extends Lambda implements Function1 {
    public final ViewPagerComponent viewPager;

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        // Unlike ButtonItemUpdater, only the component is captured. The other three values are
        // read from it on each call.
        ViewPagerComponent viewPagerComponent = viewPager;

        ZPlatformUIProto.ZPItem zpItem = viewPagerComponent.getItem();
        ComponentData componentData = viewPagerComponent.getZpViewData();
        ScreenComponentData screenComponentData = viewPagerComponent.getComponentListener();
        ComponentUtils.refreshComponent(viewPagerComponent, zpItem, componentData, screenComponentData,
                new PagerStyleBinder(viewPagerComponent));

        return Unit.INSTANCE;
    }

    public ViewPagerItemUpdater(ViewPagerComponent viewPager) {
        super(1);
        this.viewPager = viewPager;
    }
}
