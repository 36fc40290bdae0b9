/*
 * A style callback that only checks its argument: a non-ZPItemStyle value throws
 * ClassCastException and null throws NullPointerException. Otherwise it does nothing.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class NoOpStyleHandler extends Lambda implements Function1 {
    /**
     * One shared instance, which holds no state.
     */
    public static final NoOpStyleHandler INSTANCE = new NoOpStyleHandler();

    public NoOpStyleHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        ((ZPlatformUIProto.ZPItemStyle) value).getClass();
        return Unit.INSTANCE;
    }
}
