package com.zoho.desk.asap.asap_tickets.databinders;

import unnamed.AbstractFunctionBase;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * A no-op callback that only returns the unit value; the shared instance avoids new allocations.
 */
public final class UnitCallback extends AbstractFunctionBase implements Function0 {
    public static final UnitCallback instance = new UnitCallback(0);

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }

    public UnitCallback(int i) {
        super(i);
    }
}
