/*
 * Provides two shared two-argument function objects, both returning Unit.INSTANCE. The Numbers
 * instance (kind 0) casts both arguments to Number, so a non-numeric or null argument throws. The
 * Strings instance does nothing with its arguments, so it accepts anything.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class TwoArgLambda extends Lambda implements Function2 {

    public static final TwoArgLambda Numbers = new TwoArgLambda(2,0);

    public static final TwoArgLambda Strings = new TwoArgLambda(2,1);

    // Selects which lambda body invoke runs
    public final int kind;


    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind){

            case 0:
                ((Number)o).intValue();
                ((Number)o1).intValue();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public TwoArgLambda(int arity, int lambdaKind) {
        super(arity);
        this.kind = lambdaKind;
    }
}
