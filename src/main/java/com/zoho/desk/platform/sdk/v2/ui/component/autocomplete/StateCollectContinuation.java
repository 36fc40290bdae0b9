package com.zoho.desk.platform.sdk.v2.ui.component.autocomplete;

import com.zoho.desk.platform.sdk.util.ListChangeEvent;

import unnamed.ArityContinuation;
import unnamed.CoroutineContinuation;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Coroutine step that passes each collected list change event to the handler; arity 2 is the event
 * plus the continuation.
 */
public final class StateCollectContinuation extends ArityContinuation implements TwoArgFunction {
    public final UnaryFunction handler;

    public Object value;

    public StateCollectContinuation(UnaryFunction handler, CoroutineContinuation continuation) {
        super(2, continuation);
        this.handler = handler;
    }

    @Override // unnamed.ArityContinuation
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Each collection makes a fresh instance holding its own event, so a shared instance never
        // carries a stale value.
        StateCollectContinuation stateCollectContinuation = new StateCollectContinuation(this.handler, continuation);
        stateCollectContinuation.value = obj;
        return stateCollectContinuation;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ListChangeEvent event = (ListChangeEvent) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        StateCollectContinuation stateCollectContinuation = new StateCollectContinuation(this.handler, continuation);
        stateCollectContinuation.value = event;
        return stateCollectContinuation.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // unnamed.ArityContinuation
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the handler sees the event.
        FormUtils.throwOnFailure(obj);
        this.handler.invoke((ListChangeEvent) this.value);
        return UnitValue.INSTANCE;
    }
}
