package com.zoho.desk.platform.sdk.v2.ui.fragment;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Ignores its argument and returns unit; a single shared instance serves every caller.
 */
public final class NoOpActionConsumer extends AbstractFunctionBase implements UnaryFunction {
    public static final NoOpActionConsumer INSTANCE = new NoOpActionConsumer();

    public NoOpActionConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return UnitValue.INSTANCE;
    }
}
