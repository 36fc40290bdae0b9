/*
 * A stateless singleton that ScreenViewModel.prepareScreenData gives to the data source's prepare
 * callback when no screen is bound. Its invoke only casts and null-checks the item, then returns
 * Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


// Default screen data callback that ignores the data item.
public final class ScreenDataItemNoOpLambda extends Lambda implements Function1 {
    public static final ScreenDataItemNoOpLambda INSTANCE = new ScreenDataItemNoOpLambda();

    @Override
    public final Object invoke(Object value) {
        ((ZPDataItem) value).getClass();
        return Unit.INSTANCE;
    }

    public ScreenDataItemNoOpLambda() {
        super(1);
    }
}
