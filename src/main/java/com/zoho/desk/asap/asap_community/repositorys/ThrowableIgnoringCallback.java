package com.zoho.desk.asap.asap_community.repositorys;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Error callback that drops the throwable and returns vlg.a; use instance where failures need no
 * handling.
 */
public final class ThrowableIgnoringCallback extends m29 implements c27 {

    public static final ThrowableIgnoringCallback instance = new ThrowableIgnoringCallback(1);

    public ThrowableIgnoringCallback(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object throwable) {
        return vlg.a;
    }
}
