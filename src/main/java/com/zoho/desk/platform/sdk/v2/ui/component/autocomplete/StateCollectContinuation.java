/*
 * A suspend lambda that collects the list state flow one event at a time. Each call creates a
 * fresh instance holding the event in value and runs its body at once, which passes the event to
 * handler. The body has no suspension point, so it finishes within the same call and returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.util.ListChangeEvent;

import unnamed.CoroutineContinuation;
import unnamed.FormUtils;

public final class StateCollectContinuation extends SuspendLambda implements Function2 {
    public final Function1 handler;

    public Object value;

    public StateCollectContinuation(Function1 handler, CoroutineContinuation continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override // unnamed.ArityContinuation
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Copies handler into the new instance and stores the bound argument as the event to
        // deliver.
        StateCollectContinuation stateCollectContinuation = new StateCollectContinuation(this.handler, continuation);
        stateCollectContinuation.value = obj;
        return stateCollectContinuation;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ListChangeEvent event = (ListChangeEvent) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        // A new instance per event keeps value from being shared between emissions.
        StateCollectContinuation stateCollectContinuation = new StateCollectContinuation(this.handler, continuation);
        stateCollectContinuation.value = event;
        return stateCollectContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        this.handler.invoke((ListChangeEvent) this.value);
        return Unit.INSTANCE;
    }
}
