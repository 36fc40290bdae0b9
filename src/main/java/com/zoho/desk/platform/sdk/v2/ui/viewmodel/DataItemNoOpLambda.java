/*
 * A shared, stateless singleton. Its invoke only casts and null-checks the argument, then returns
 * Unit, so it can be passed wherever a data item consumer is required.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


// Callback that accepts a data item and does nothing with it.
public final class DataItemNoOpLambda extends Lambda implements Function1 {
    public static final DataItemNoOpLambda INSTANCE = new DataItemNoOpLambda();

    @Override
    public final Object invoke(Object value) {
        ((ZPDataItem) value).getClass();
        return Unit.INSTANCE;
    }

    public DataItemNoOpLambda() {
        super(1);
    }
}
