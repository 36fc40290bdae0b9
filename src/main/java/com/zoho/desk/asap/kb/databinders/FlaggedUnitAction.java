/*
 * A no-argument action holding an integer flag, with shared FLAG_OFF (flag 0) and FLAG_ON (flag 1)
 * instances.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class FlaggedUnitAction extends Lambda implements Function0 {
    public static final FlaggedUnitAction FLAG_OFF = new FlaggedUnitAction(0, 0);
    public static final FlaggedUnitAction FLAG_ON = new FlaggedUnitAction(0, 1);
    public final int flag;

    public FlaggedUnitAction(int arity, int flag) {
        super(arity);
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit, so invoking the action has no effect whichever flag it holds.
        switch (flag) {
            case 0:
                return Unit.INSTANCE;

            default:
                return Unit.INSTANCE;
        }
    }
}
