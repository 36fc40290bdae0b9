/*
 * Coroutine body that re-renders a ScreenFragment's screen when an emitted segment type matches
 * the screen's own. On every run, the screen state's proto segment type is mapped to a binder
 * segment type and compared with the emitted value. Only a match calls renderScreen with the
 * state's screen and arguments and a callback bound to the fragment. Each emission runs in a fresh
 * instance that carries it.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.provider.ScreenState;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.util.ScreenRenderCallback;

import unnamed.FormUtils;

public final class SegmentTypeCollector extends SuspendLambda implements Function2 {
    /**
     * Emitted segment type for this run, set by create or invoke.
     */
    public Object segmentType;
    public final ScreenFragment fragment;

    public SegmentTypeCollector(ScreenFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override // unnamed.ArityContinuation
    public final Continuation create(Object value, Continuation continuation) {
        SegmentTypeCollector segmentTypeCollector = new SegmentTypeCollector(this.fragment, continuation);
        segmentTypeCollector.segmentType = value;
        return segmentTypeCollector;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        ZPScreenSegmentType screenSegmentType = (ZPScreenSegmentType) first;
        Continuation continuation = (Continuation) second;
        SegmentTypeCollector segmentTypeCollector = new SegmentTypeCollector(this.fragment, continuation);
        segmentTypeCollector.segmentType = screenSegmentType;
        return segmentTypeCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        ZPScreenSegmentType emittedSegmentType = (ZPScreenSegmentType) this.segmentType;
        ZPlatformUIProtoConstants.ZPSegmentType protoSegmentType = ((ScreenState) this.fragment.fragmentState.getValue()).segmentType;
        // Render again only when the emitted segment is this screen's segment
        if (emittedSegmentType == (protoSegmentType != null ? AccessibilityFeedbackUtil.toScreenSegmentType(protoSegmentType) : null)) {
            ScreenFragment fragment = this.fragment;
            AccessibilityFeedbackUtil.renderScreen(((ScreenState) fragment.fragmentState.getValue()).screen,
                    ((ScreenState) fragment.fragmentState.getValue()).arguments,
                    new ScreenRenderCallback(fragment));
        }
        return Unit.INSTANCE;
    }
}
