package com.zoho.apptics.feedback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda of arity two that ignores its event argument and only checks the resumed result.
 */
public final class FeedbackSuspendAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public Object receiver;

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        FeedbackSuspendAction feedbackSuspendAction = new FeedbackSuspendAction(2, (Continuation<Object>) continuation);
        feedbackSuspendAction.receiver = obj;
        return feedbackSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Continuation<? super Unit> obj2) {
        // The event argument is kept as the receiver and otherwise ignored.
        FeedbackSuspendAction action = (FeedbackSuspendAction) create(obj, (Continuation<?>) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; otherwise completes with UnitValue and no
        // other effect.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public FeedbackSuspendAction(int i, Continuation<Object> continuation) {
        super(i, continuation);
    }
}
