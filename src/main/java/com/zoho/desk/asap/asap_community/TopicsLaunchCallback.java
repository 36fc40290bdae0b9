/*
 * Holds two untyped values whose casts depend on which of three callbacks fires. On sync
 * completion, they are an Activity and a ZDTopicType used to open a topics list. When g is called,
 * they are a PermissionRequest2 and a ScreenFragment, passed along with the result map. When a is
 * called, they are a TabAdapter and a TabLayout, used to configure a tab. The constructor must
 * receive the pair that matches the role it is registered for, or the casts throw
 * ClassCastException.
 */
package com.zoho.desk.asap.asap_community;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.zoho.desk.asap.asap_community.utils.CommunitySyncListener;
import com.zoho.desk.asap.asap_community.utils.ZDTopicType;
import com.zoho.desk.platform.sdk.util.PermissionRequest2;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.TabLayoutPagerBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.tabview.adapter.TabAdapter;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import java.util.Map;

import unnamed.jp;
import unnamed.llf;
import unnamed.plf;

/**
 * Shared callback holding two values; their types depend on which callback role is used
 * (topics launch after sync, permission result, or tab configuration).
 */
public final class TopicsLaunchCallback implements CommunitySyncListener, plf, jp {
    public final Object first;
    public final Object second;

    public TopicsLaunchCallback(Object first, Object second){
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete() {
        // ZDPortalCommunity.showTopics builds this callback with (activity, type), matching these
        // casts.
        ZDPortalCommunity.openTopics((Activity) first, (ZDTopicType) second);
    }

    @Override
    public void g(Object result) {
        FragmentUtils.handlePermissionResult((PermissionRequest2) first, (ScreenFragment) second, (Map) result);
    }

    @Override
    public void a(llf tab, int position) {
        TabLayoutPagerBinder.configureTab((TabAdapter) first, (TabLayout) second, tab, position);
    }
}
