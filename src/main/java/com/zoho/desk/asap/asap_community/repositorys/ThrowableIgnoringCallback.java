package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * Error callback that drops the throwable and returns Unit.INSTANCE; use instance where failures need no
 * handling.
 */
public final class ThrowableIgnoringCallback extends Lambda implements Function1 {

    public static final ThrowableIgnoringCallback instance = new ThrowableIgnoringCallback(1);

    public ThrowableIgnoringCallback(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object throwable) {
        return Unit.INSTANCE;
    }
}
