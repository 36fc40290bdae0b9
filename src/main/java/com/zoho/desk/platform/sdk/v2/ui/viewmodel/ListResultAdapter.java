package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import java.util.List;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Passes a non-null List on to the wrapped callback; a null or non-List argument throws here.
 */
public final class ListResultAdapter extends m29 implements c27 {
    public final c27 callback;

    public ListResultAdapter(c27 unaryFunction) {
        super(1);
        this.callback = unaryFunction;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        list.getClass();
        this.callback.invoke(list);
        return vlg.a;
    }
}
