/*
 * Runs on each global layout pass of the view that setupCollapsing registers it on, refreshing the
 * behaviour's captured bounds for that view so they follow layout changes.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;


public final class CollapsingViewUpdater extends Lambda implements Function0<Unit> {


    public final ZPlatformCollapsingBehaviour behaviour;
    public final View view;

    public CollapsingViewUpdater(ZPlatformCollapsingBehaviour behaviour, View view) {
        super(0);
        this.behaviour = behaviour;
        this.view = view;
    }

    @Override
    public Unit invoke() {
        behaviour.captureCollapsedBounds(view);
        return Unit.INSTANCE;
    }
}
