/*
 * Casts the incoming value to List, throws NullPointerException if it is null, forwards it to the
 * wrapped callback and returns Unit, discarding that callback's own result.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;


public final class ListResultForwarder extends Lambda implements Function1 {
    /**
     * Receives each non-null list exactly once per invoke call.
     */
    public final Function1 callback;

    public ListResultForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        list.getClass();
        this.callback.invoke(list);
        return Unit.INSTANCE;
    }
}
