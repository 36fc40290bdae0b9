/*
 * Unlocks the screen fragment's drawer through updateDrawerLock(false) whatever the Boolean is;
 * the argument is only cast and unboxed, so a non-Boolean or null throws before the drawer
 * changes.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class BooleanResetHandler extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public BooleanResetHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.fragment.updateDrawerLock(false);
        return Unit.INSTANCE;
    }
}
