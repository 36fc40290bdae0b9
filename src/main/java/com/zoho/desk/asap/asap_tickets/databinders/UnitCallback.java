/*
 * A zero-argument callback that does nothing and returns Unit; the shared instance serves as a
 * no-op Function0.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class UnitCallback extends Lambda implements Function0 {
    public static final UnitCallback instance = new UnitCallback(0);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitCallback(int arity) {
        super(arity);
    }
}
