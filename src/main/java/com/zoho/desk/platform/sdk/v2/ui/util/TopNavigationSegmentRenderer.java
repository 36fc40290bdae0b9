/*
 * Acts as a one-argument callback that renders a fixed top-navigation segment into a ViewGroup
 * container each time it is given a segment-data function. The container, segment, fragment and
 * pattern key are set once, at construction. Each call sends them, along with the fragment's
 * current ScreenComponentData, to RecyclerTouchHandler.renderSegment.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;


public final class TopNavigationSegmentRenderer extends Lambda implements Function1 {
    public final ViewGroup container;
    public final ScreenFragment fragment;
    public final String patternKey;
    public final ZPlatformUIProto.ZPSegment segment;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Function1; anything else fails the cast, and null fails the
        // check below.
        Function1 segmentData = (Function1) obj;
        // getClass() is used purely as a null check; a null argument throws NullPointerException
        // here.
        segmentData.getClass();
        // The ScreenComponentData comes from the fragment at call time, not from a value captured
        // when the callback was built.
        RecyclerTouchHandler.renderSegment(this.container, this.segment, segmentData, (ScreenComponentData) this.fragment.stateBundle.getValue(), this.patternKey);
        return Unit.INSTANCE;
    }

    public TopNavigationSegmentRenderer(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, ScreenFragment screenFragment, String str) {
        // An arity of one matches the Function1 interface.
        super(1);
        this.container = viewGroup;
        this.segment = zPSegment;
        this.fragment = screenFragment;
        this.patternKey = str;
    }
}
