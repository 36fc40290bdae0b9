/*
 * A single shared three-argument function object that expects two numbers and a string and returns
 * Unit.INSTANCE. Because of the casts, a non-numeric or null first or second argument throws, as
 * does a non-string third argument.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class ThreeArgNoOpLambda extends Lambda implements Function3 {

    public static final ThreeArgNoOpLambda INSTANCE = new ThreeArgNoOpLambda(3);


    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Number)p1).intValue();
        ((Number)p2).intValue();
        String text = (String)p3;
        return Unit.INSTANCE;
    }

    public ThreeArgNoOpLambda(int arity) {
        super(arity);
    }

}
