/*
 * Suspend lambda that receives a screen component data value and hands it to a one-argument
 * callback. invoke builds a fresh instance through create, stores the argument in event, then runs
 * invokeSuspend straight away. Because each call gets its own instance, concurrent calls never
 * share the event field.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ComponentEventForwarder extends SuspendLambda implements Function2 {

    public Object event;

    public final Function1 callback;

    public ComponentEventForwarder(Function1 unaryFunction, Continuation continuation) {
        super(2, continuation);
        this.callback = unaryFunction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ComponentEventForwarder componentEventForwarder = new ComponentEventForwarder(this.callback, continuation);
        componentEventForwarder.event = obj;
        return componentEventForwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not ScreenComponentData or the second
        // is not a Continuation. The body never suspends, so the result is always Unit.INSTANCE.
        return ((ComponentEventForwarder) create((ScreenComponentData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failed result before forwarding the event
        ResultKt.throwOnFailure(obj);
        this.callback.invoke((ScreenComponentData) this.event);
        return Unit.INSTANCE;
    }
}
