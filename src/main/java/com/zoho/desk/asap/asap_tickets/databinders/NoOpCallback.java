/*
 * Shared do-nothing callbacks: ON_ERROR takes a ZDPortalException and ON_UI_STATE a UI state type,
 * and each only casts and null-checks its argument before returning Unit; the mode field selects
 * which argument type is expected.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback ON_ERROR = new NoOpCallback(1, 0);
    public static final NoOpCallback ON_UI_STATE = new NoOpCallback(1, 1);
    public final int mode;

    public NoOpCallback(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 expects an exception and every other mode expects a ZPUIStateType; a null or
        // wrongly typed argument throws instead of being ignored.
        switch (this.mode) {
            case 0: {
                ((ZDPortalException) obj).getClass();
                return Unit.INSTANCE;
            }
            default: {
                ((ZPlatformUIProtoConstants.ZPUIStateType) obj).getClass();
                return Unit.INSTANCE;
            }
        }
    }
}
