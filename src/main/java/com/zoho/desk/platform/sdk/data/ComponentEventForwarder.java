package com.zoho.desk.platform.sdk.data;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.av3;
import unnamed.c27;
import unnamed.h14;
import unnamed.kgf;
import unnamed.q27;
import unnamed.vlg;

/**
 * Suspend lambda that hands each emitted ScreenComponentData to a callback; one instance is
 * created for each element.
 */
public final class ComponentEventForwarder extends kgf implements q27 {

    public Object event;

    public final c27 callback;

    public ComponentEventForwarder(c27 unaryFunction, av3 continuation) {
        super(2, continuation);
        this.callback = unaryFunction;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        ComponentEventForwarder componentEventForwarder = new ComponentEventForwarder(this.callback, continuation);
        componentEventForwarder.event = obj;
        return componentEventForwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ComponentEventForwarder) create((ScreenComponentData) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failed result before forwarding the event
        h14.K(obj);
        // The cast fails if the event is not ScreenComponentData.
        this.callback.invoke((ScreenComponentData) this.event);
        return vlg.a;
    }
}
