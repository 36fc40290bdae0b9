package com.zoho.apptics.feedback;

import unnamed.ArityContinuation;
import unnamed.Continuation;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.WorkspaceUpdateEvent;

/**
 * Suspend lambda of arity two that ignores its event argument and only checks the resumed result.
 */
public final class FeedbackSuspendAction extends ArityContinuation implements TwoArgFunction {
    public Object receiver;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeedbackSuspendAction feedbackSuspendAction = new FeedbackSuspendAction(2, continuation);
        feedbackSuspendAction.receiver = obj;
        return feedbackSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to WorkspaceUpdateEvent, so any other type throws
        // ClassCastException here.
        FeedbackSuspendAction action = (FeedbackSuspendAction) create((WorkspaceUpdateEvent) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; otherwise completes with UnitValue and no
        // other effect.
        FormUtils.throwIfFailed(obj);
        return UnitValue.INSTANCE;
    }

    public FeedbackSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
