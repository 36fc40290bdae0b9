/*
 * Callback that ignores its argument and reports a toggle of the collapsing header segment to the
 * sheet fragment through onSegmentToggled, then returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;


public final class CollapsingHeaderToggle extends Lambda implements Function1 {
    public final ShowSheetFactory fragment;

    public CollapsingHeaderToggle(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.onSegmentToggled(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader);
        return Unit.INSTANCE;
    }
}
