/*
 * Provides four shared one-argument Kotlin function objects that differ only in the kind value set
 * at construction. Whichever instance is called, invoke ignores its argument and returns
 * Unit.INSTANCE. Callers can therefore pass any of them where a Function1 callback is required,
 * and nothing else happens.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class ArgCheckLambda extends Lambda implements Function1 {

    public static final ArgCheckLambda EmptyCheckInstance = new ArgCheckLambda(1,0);

    public static final ArgCheckLambda Length = new ArgCheckLambda(1,1);

    public static final ArgCheckLambda Typecheck = new ArgCheckLambda(1,2);

    public static final ArgCheckLambda Expection = new ArgCheckLambda(1,3);


    @Override
    public final Object invoke(Object o) {
        switch (kind){
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }


    // Selects which lambda body invoke runs
    public final int kind;

    /**
     * The arity of 1 matches Function1, and the kind is kept for the switch in invoke.
     */
    public ArgCheckLambda(int arity, int lambdaKind) {
        super(arity);
        kind = lambdaKind;
    }

}
