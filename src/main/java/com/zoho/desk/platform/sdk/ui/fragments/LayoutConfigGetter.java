/*
 * Supplies the layoutConfig of the screen fragment's FragmentState2, reading layoutState only when
 * invoked rather than when the getter is built.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.provider.FragmentState2;


public final class LayoutConfigGetter extends Lambda implements Function0 {

    public final ScreenFragment fragment;

    public LayoutConfigGetter(ScreenFragment screenFragment) {
        super(0);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke() {
        return ((FragmentState2) this.fragment.layoutState.getValue()).layoutConfig;
    }
}
