/*
 * Refreshes the screen fragment's top navigation bar segment whenever invoked; the Boolean
 * argument is only unboxed, so its value never matters, but null or a non-Boolean throws first.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class TopNavigationBarToggle extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public TopNavigationBarToggle(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // Each call refreshes again, so repeated true values cause repeated refreshes.
        this.fragment.refreshSegment(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar);
        return Unit.INSTANCE;
    }
}
