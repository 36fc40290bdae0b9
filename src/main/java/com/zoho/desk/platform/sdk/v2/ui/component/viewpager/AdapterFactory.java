/*
 * Builds the PageFragmentAdapter for a ViewPagerComponent when invoked with the fragmentManager,
 * lifecycle owner reference and page view that setupPager passes in. The item key and generation
 * data are read from the component, and the captured navigation list is passed as the pages.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.y;

import com.zoho.desk.platform.binder.core.ZPPageView;
import com.zoho.desk.platform.sdk.v2.ui.component.viewpager.adapter.PageFragmentAdapter;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.LifecycleOwnerRef;

public final class AdapterFactory extends Lambda implements Function3 {
    public final ViewPagerComponent component;
    /**
     * The resolved onCreate navigations, in the order their ids were listed.
     */
    public final ArrayList items;

    public AdapterFactory(ViewPagerComponent component, ArrayList items) {
        super(3);
        this.component = component;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        y fragmentManager = (y) o;
        LifecycleOwnerRef lifecycleOwnerRef = (LifecycleOwnerRef) o1;
        ZPPageView pageView = (ZPPageView) o2;
        // requireNonNull throws NullPointerException when the item key is null, so no adapter is
        // built without a key.
        return new PageFragmentAdapter(Objects.requireNonNull(component.getItem().getKey()),
                component.getViewGenerationData(), fragmentManager, lifecycleOwnerRef, pageView, items);
    }
}
