/*
 * Recreates the screen fragment through FragmentUtils.recreateFragment each time its trigger flow
 * emits.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.FormUtils;

public final class RenderTriggerHandler extends SuspendLambda implements Function2 {
    public final ScreenFragment fragment;

    public RenderTriggerHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The emitted Unit carries no data, so it is discarded and no value field is kept; a new
        // instance per emission still gives each run its own continuation.
        return new RenderTriggerHandler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RenderTriggerHandler renderTriggerHandler = (RenderTriggerHandler) create((Unit) obj, (Continuation) obj2);
        return renderTriggerHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Recreation happens on every emission, with no check of the fragment's state here.
        FragmentUtils.recreateFragment(this.fragment);
        return Unit.INSTANCE;
    }
}
