/*
 * Provides a Kotlin suspend lambda of arity two that takes one value and a continuation and
 * completes with Unit without doing any other work. Each call to invoke builds a fresh instance
 * through create and runs its body at once.
 */
package com.zoho.apptics.feedback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FeedbackSuspendAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public Object receiver;

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Each call yields a new instance bound to the given continuation, so instances are never
        // shared between calls.
        FeedbackSuspendAction feedbackSuspendAction = new FeedbackSuspendAction(2, (Continuation<Object>) continuation);
        feedbackSuspendAction.receiver = value;
        return feedbackSuspendAction;
    }

    @Override
    public final Object invoke(Object event, Continuation<? super Unit> continuation) {
        // The event argument is kept as the receiver and otherwise ignored.
        FeedbackSuspendAction action = (FeedbackSuspendAction) create(event, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when result is a failed Kotlin Result; invoke passes Unit, so that call
        // never throws here.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public FeedbackSuspendAction(int arity, Continuation<Object> continuation) {
        super(arity, continuation);
    }
}
