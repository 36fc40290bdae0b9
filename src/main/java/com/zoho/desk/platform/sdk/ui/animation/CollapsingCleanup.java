/*
 * Cleanup returned by setupCollapsing. Invoking it removes the collapsing offset listener from the
 * app bar, then invokes the two global-layout handles that setupCollapsing kept.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.desk.platform.sdk.ui.util.ListenerHandle;
import com.zoho.desk.platform.sdk.view.R;

import java.util.List;

import unnamed.AppBarOffsetListener;

public final class CollapsingCleanup extends Lambda implements Function0<Unit> {
    public final ViewGroup group;
    public final AppBarOffsetListener listener;
    public final Function0 onHide;
    public final Function0 onComplete;

    public CollapsingCleanup(ViewGroup group, AppBarOffsetListener listener, ListenerHandle onHide, ListenerHandle onComplete) {
        super(0);
        this.group = group;
        this.listener = listener;
        this.onHide = onHide;
        this.onComplete = onComplete;
    }

    @Override
    public Unit invoke() {
        // The app bar is looked up again from group at call time; if it is no longer found, only
        // the listener removal is skipped.
        AppBarLayout appBarLayout = (AppBarLayout) this.group.findViewById(R.id.z_platform_appbar_layout);
        if (appBarLayout != null) {
            AppBarOffsetListener listener = this.listener;
            List listeners = appBarLayout.listeners;
            if (listeners != null && listener != null) {
                listeners.remove(listener);
            }
        }
        // Both handles are invoked whether or not the app bar was found, so neither may be null.
        this.onHide.invoke();
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

}
