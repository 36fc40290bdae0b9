package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import java.util.List;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Wraps a one-argument callback so it is only ever handed a non-null List.
 */
public final class ListResultForwarder extends m29 implements c27 {
    public final c27 callback;

    public ListResultForwarder(c27 unaryFunction) {
        super(1);
        this.callback = unaryFunction;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a List; any other type fails here with a ClassCastException.
        List list = (List) o;
        // Null check: a null list throws here before the callback ever sees it.
        list.getClass();
        this.callback.invoke(list);
        return vlg.a;
    }
}
