package com.zoho.desk.asap.common.databinders;

import unnamed.AbstractFunctionBase;
import unnamed.TriArgCallback;
import unnamed.UnitValue;

public final class ThreeArgNoOpLambda extends AbstractFunctionBase implements TriArgCallback {

    public static final ThreeArgNoOpLambda INSTANCE = new ThreeArgNoOpLambda(3);


    /**
     * Unboxes both numbers and casts the text, so wrong argument types throw; the values
     * themselves are ignored.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ((Number)p1).intValue();
        ((Number)p2).intValue();
        String text = (String)p3;
        return UnitValue.INSTANCE;
    }

    public ThreeArgNoOpLambda(int arity) {
        super(arity);
    }

}
