/*
 * Wraps another one-argument function: the value is cast to List, a null list throws
 * NullPointerException, the list goes to the wrapped callback, and Unit is returned whatever the
 * callback returned.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;


public final class ListResultAdapter extends Lambda implements Function1 {
    /**
     * The wrapped function receives the same list object that was passed in.
     */
    public final Function1 callback;

    public ListResultAdapter(Function1 callback) {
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
