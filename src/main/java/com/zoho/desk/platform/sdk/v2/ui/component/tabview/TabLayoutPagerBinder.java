/*
 * Two-argument callback that links a TabLayout to the ViewPager2 it holds through a
 * TabPagerMediator. It also offers bindTab, which renders a single tab through the TabAdapter
 * using the layout's context.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.asap.asap_community.TopicsLaunchCallback;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.adapter.TabAdapter;

import unnamed.TabItem;
import unnamed.TabPagerMediator;

/**
 * Connects a tab layout to the view pager and renders each tab through the adapter.
 */
public final class TabLayoutPagerBinder extends Lambda implements Function2 {

    public final ViewPager2 pager;


    public final void attach(TabLayout tabLayout, TabAdapter adapter) {
        tabLayout.getClass();
        adapter.getClass();
        (new TabPagerMediator(tabLayout, pager, new TopicsLaunchCallback(adapter, tabLayout))).attach();
    }

    public static final void bindTab(TabAdapter adapter, TabLayout tabLayout, TabItem tab, int position) {
        tabLayout.getClass();
        tab.getClass();
        Context context = tabLayout.getContext();
        // The getClass calls throw NullPointerException for a null layout, tab or context before
        // rendering.
        context.getClass();
        adapter.renderItem(context, tab, position);
    }

    public TabLayoutPagerBinder(ViewPager2 pager) {
        super(2);
        this.pager = pager;
    }

    @Override
    public Object invoke(Object tabLayout, Object adapter) {
        // Arguments of other types fail the casts with ClassCastException.
        attach((TabLayout) tabLayout, (TabAdapter) adapter);
        return Unit.INSTANCE;
    }
}
