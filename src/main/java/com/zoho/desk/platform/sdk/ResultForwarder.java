/*
 * Adapts an activity result to a single-argument callback. Each call casts the value to
 * ActivityResult, so any other non-null type throws ClassCastException, then forwards it and
 * returns Unit.
 */
package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.activity.result.ActivityResult;

public final class ResultForwarder extends Lambda implements Function1 {
    public final Function1 callback;

    public ResultForwarder(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        ActivityResult result = (ActivityResult) o;
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
