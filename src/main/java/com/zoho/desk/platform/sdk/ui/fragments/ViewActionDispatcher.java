/*
 * Dispatches each ZPlatformViewData in a list to the view it targets in a dialog screen. For every
 * entry it looks the view up by key, reads its tag, and when that tag is NavigationData with a
 * viewDataAction, invokes that action with the entry. Entries whose key matches no view, or whose
 * view has no such tag, are skipped.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewActionDispatcher extends Lambda implements Function1 {

    public final DialogFragmentScreen fragment;

    public ViewActionDispatcher(DialogFragmentScreen dialogFragmentScreen) {
        super(1);
        this.fragment = dialogFragmentScreen;
    }

    @Override
    public final Object invoke(Object arrayList) {
        // An empty list does nothing, so neither layout field is checked.
        for (ZPlatformViewData zPlatformViewData : (Iterable<ZPlatformViewData>) (ArrayList) arrayList) {
            View viewByKey;
            // groupLayout takes priority, and containerLayout is the fallback; the choice is
            // re-made for every entry.
            ViewGroup viewGroup = this.fragment.groupLayout;
            if (viewGroup == null) {
                viewGroup = this.fragment.containerLayout;
                if (viewGroup == null) {
                    // If both layouts are null the loop throws on the first entry, and no entry is
                    // dispatched.
                    Intrinsics.throwUninitializedProperty("containerLayout");
                    throw null;
                }
            }
            viewByKey = ItemViewFactory.findViewByKey(viewGroup, zPlatformViewData.getKey());

            View viewByKeyResult = viewByKey;
            // A missing view and a view with a null tag both lead to a skipped entry.
            Object navigationData = viewByKeyResult != null ? viewByKeyResult.getTag() : null;

            // A tag of any other type is treated the same as no tag.
            NavigationData data = navigationData instanceof NavigationData ? (NavigationData) navigationData : null;
            if (data != null) {
                Function1 action = data.viewDataAction;
                if (action != null) {
                    action.invoke(zPlatformViewData);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
