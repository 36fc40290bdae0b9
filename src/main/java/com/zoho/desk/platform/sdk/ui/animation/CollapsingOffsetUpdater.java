/*
 * Runs on each global layout pass of the view it was registered on by setupCollapsing. It stores
 * the group's window position as the behaviour's x and y offsets, then has the behaviour capture
 * that view's bounds.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;


public final class CollapsingOffsetUpdater extends Lambda implements Function0<Unit> {

    public final ZPlatformCollapsingBehaviour behaviour;
    public final ViewGroup group;
    public final View view;

    public CollapsingOffsetUpdater(ZPlatformCollapsingBehaviour behaviour, ViewGroup group, View view) {
        super(0);
        this.behaviour = behaviour;
        this.group = group;
        this.view = view;
    }

  @Override
    public Unit invoke() {
        int[] location = {0, 0};

        // Each call fills both coordinates; the first array supplies x and the second supplies y.
        group.getLocationInWindow(location);

        behaviour.offsetX = location[0];

        int[] location2 = {0, 0};

        group.getLocationInWindow(location2);

        behaviour.offsetY = location2[1];

        behaviour.captureExpandedBounds(view);

        return Unit.INSTANCE;

    }
}
