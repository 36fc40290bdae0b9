/*
 * Wires one screen segment of a ScreenFragment when its segment type is emitted.
 * AccessibilityFeedbackUtil.attach receives the matching state flow from the fragment's shared
 * FragmentState2, the segment's wrapper view, and a setup object built from the fragment and the
 * type. invoke makes a new instance through create holding the type, and invokeSuspend picks the
 * flow, wrapper and setup in a single switch. Types without a case do nothing.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.sdk.provider.FragmentState2;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.util.BottomNavigationSetup;
import com.zoho.desk.platform.sdk.v2.ui.util.BottomNavigationUpdateSetup;
import com.zoho.desk.platform.sdk.v2.ui.util.CollapsingHeaderSetup;
import com.zoho.desk.platform.sdk.v2.ui.util.ContainerAction;
import com.zoho.desk.platform.sdk.v2.ui.util.FloatingHeaderAction;
import com.zoho.desk.platform.sdk.v2.ui.util.SearchSetup;
import com.zoho.desk.platform.sdk.v2.ui.util.TopNavigationSetup;

import unnamed.FormUtils;

public final class ScreenSegmentHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment fragment;

    public ScreenSegmentHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScreenSegmentHandler screenSegmentHandler = new ScreenSegmentHandler(this.fragment, continuation);
        screenSegmentHandler.value = obj;
        return screenSegmentHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenSegmentHandler screenSegmentHandler = (ScreenSegmentHandler) create((ZPScreenSegmentType) obj, (Continuation) obj2);
        return screenSegmentHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        ZPScreenSegmentType zPScreenSegmentType = (ZPScreenSegmentType) this.value;
        ScreenFragment screenFragment = this.fragment;
        // A null value would make this enum switch throw NullPointerException, and the cast in
        // invoke does not reject null.
        switch (zPScreenSegmentType) {
            case TOP_NAVIGATION:
                // Wrapper fields are read at the moment the type arrives, so each case passes
                // whatever view that field holds then.
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).topNavigationFlow, screenFragment.topNavigationWrapper, new TopNavigationSetup(screenFragment, zPScreenSegmentType));
                break;
            case BOTTOM_NAVIGATION:
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).bottomNavigationFlow, screenFragment.bottomNavigationWrapper, new BottomNavigationSetup(screenFragment, zPScreenSegmentType));
                break;
            case KEYBOARD_ACCESSORY:
                // The keyboard accessory flow goes to its own keyboardAccessoryWrapper, with
                // BottomNavigationUpdateSetup as its setup object.
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).keyboardAccessoryFlow, screenFragment.keyboardAccessoryWrapper, new BottomNavigationUpdateSetup(screenFragment, zPScreenSegmentType));
                break;
            case SEARCH:
                // SEARCH shares topNavigationWrapper with TOP_NAVIGATION, so both segments target
                // the same view and differ only in flow and setup.
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).searchFlow, screenFragment.topNavigationWrapper, new SearchSetup(screenFragment, zPScreenSegmentType));
                break;
            case COLLAPSING_HEADER:
                // The collapsing header attaches to headerWrapper, while the floating header below
                // uses floatingWrapper.
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).collapsingHeaderFlow, screenFragment.headerWrapper, new CollapsingHeaderSetup(screenFragment, zPScreenSegmentType));
                break;
            case FLOATING_HEADER:
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).floatingHeaderFlow, screenFragment.floatingWrapper, new FloatingHeaderAction(screenFragment, zPScreenSegmentType));
                break;
            case CONTAINER:
                AccessibilityFeedbackUtil.attach(((FragmentState2) screenFragment.fragmentState.getValue()).containerFlow, screenFragment.containerWrapper, new ContainerAction(screenFragment, zPScreenSegmentType));
                break;
            // Any other segment type is ignored without an error.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
