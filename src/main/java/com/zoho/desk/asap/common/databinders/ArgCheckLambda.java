package com.zoho.desk.asap.common.databinders;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Single-argument callbacks that ignore their input; every kind returns the unit value.
 */
public final class ArgCheckLambda extends AbstractFunctionBase implements UnaryFunction {

    public static final ArgCheckLambda EmptyCheckInstance = new ArgCheckLambda(1,0);

    public static final ArgCheckLambda Length = new ArgCheckLambda(1,1);

    public static final ArgCheckLambda Typecheck = new ArgCheckLambda(1,2);

    public static final ArgCheckLambda Expection = new ArgCheckLambda(1,3);


    @Override
    public final Object invoke(Object o) {
        switch (kind){
            case 0:
                return UnitValue.INSTANCE;
            case 1:
                return UnitValue.INSTANCE;
            case 2:
                return UnitValue.INSTANCE;
            default:
                return UnitValue.INSTANCE;
        }
    }


    // Selects which lambda body invoke runs
    public final int kind;

    public ArgCheckLambda(int arity, int lambdaKind) {
        super(arity);
        kind = lambdaKind;
    }

}
