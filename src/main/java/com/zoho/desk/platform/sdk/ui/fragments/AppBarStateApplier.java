/*
 * Looks up the app bar layout inside the list fragment's view and sets its expanded state from the
 * pair. Nothing happens before the view exists or when the layout is not found in it.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.sdk.view.R;

import unnamed.Pair3;

/**
 * Applies the (expanded, animate) pair to the fragment's app bar.
 */
public final class AppBarStateApplier extends Lambda implements Function1 {
    public final ListScreenFragment fragment;

    public AppBarStateApplier(ListScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair3 pair = (Pair3) obj;
        View view = fragment.getView();
        // getView returns null before the view is created and after it is destroyed, so the
        // callback does nothing then.
        if (view != null) {
            AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.z_platform_appbar_layout);
            if (appBarLayout != null) {
                // Both pair elements must be non-null Booleans, otherwise the cast or unboxing
                // throws.
                appBarLayout.setExpanded((Boolean) pair.first, (Boolean) pair.second, true);
            }
        }
        return Unit.INSTANCE;
    }
}
