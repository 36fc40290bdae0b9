/*
 * Supplies five shared zero-argument function objects for places that need a Function0 callback.
 * The switch in invoke has no cases, so every instance returns Unit.INSTANCE and does nothing
 * else, whatever its kind.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction NoOpInstance = new NoOpAction(0,0);

    public static final NoOpAction NoOpInstance1 = new NoOpAction(0,1);

    public static final NoOpAction NoOpInstance2 = new NoOpAction(0,2);

    public static final NoOpAction NoOpInstance3 = new NoOpAction(0,3);

    public static final NoOpAction NoOpInstance4 = new NoOpAction(0,4);

    @Override
    public final Object invoke() {
        switch (kind){

        }
        return Unit.INSTANCE;
    }

    // Selects which lambda body invoke runs; all of them do nothing
    public final int kind;

    public NoOpAction(int arity, int lambdaKind) {
        super(arity);
        kind = lambdaKind;
    }

}
