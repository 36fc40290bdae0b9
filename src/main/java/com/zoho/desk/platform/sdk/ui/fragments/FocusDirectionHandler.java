/*
 * Moves keyboard or accessibility focus within a screen fragment in the ZPFocusDirection it
 * receives, by delegating to FragmentUtils.moveFocus with that fragment.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;


public final class FocusDirectionHandler extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public FocusDirectionHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object zPFocusDirection) {
        ZPFocusDirection direction = (ZPFocusDirection) zPFocusDirection;
        // getClass() acts as a null check, so a null direction throws NullPointerException before
        // any focus change.
        direction.getClass();
        FragmentUtils.moveFocus(this.fragment, direction);
        return Unit.INSTANCE;
    }
}
