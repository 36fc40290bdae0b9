package com.zoho.desk.platform.sdk.ui.animation;

import android.view.View;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * Runs on a global layout pass and captures the collapsed view's bounds into the behaviour.
 */
public final class CollapsingViewUpdater extends AbstractFunctionBase implements Function0<UnitValue> {


    public final ZPlatformCollapsingBehaviour behaviour;
    public final View view;

    public CollapsingViewUpdater(ZPlatformCollapsingBehaviour behaviour, View view) {
        super(0);
        this.behaviour = behaviour;
        this.view = view;
    }

    @Override
    public UnitValue invoke() {
        behaviour.captureCollapsedBounds(view);
        return UnitValue.INSTANCE;
    }
}
