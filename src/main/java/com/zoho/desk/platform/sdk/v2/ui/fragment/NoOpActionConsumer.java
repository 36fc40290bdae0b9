/*
 * A shared single-argument function that ignores its input and returns Unit, for places where an
 * action callback is required but nothing should happen.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class NoOpActionConsumer extends Lambda implements Function1 {
    public static final NoOpActionConsumer INSTANCE = new NoOpActionConsumer();

    public NoOpActionConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
