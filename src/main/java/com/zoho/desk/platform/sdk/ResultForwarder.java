package com.zoho.desk.platform.sdk;

import unnamed.ActivityResult;
import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Adapts a callback for activity results, casting the value to ActivityResult before forwarding
 * it.
 */
public final class ResultForwarder extends AbstractFunctionBase implements UnaryFunction {
    public final UnaryFunction callback;

    public ResultForwarder(UnaryFunction callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        ActivityResult result = (ActivityResult) o;
        callback.invoke(result);
        return UnitValue.INSTANCE;
    }
}
