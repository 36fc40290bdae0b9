/*
 * Runs as a kotlin SuspendLambda that moves focus within a PlatformFragment. Each ZPFocusDirection
 * handed to invoke is stored on a fresh instance through create. invokeSuspend then passes it,
 * together with the fragment, to FragmentUtils.moveFocus. The body finishes without suspending and
 * returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.FormUtils;

public final class FocusDirectionHandler2 extends SuspendLambda implements Function2 {
    public Object direction;
    public final PlatformFragment this$0;

    public FocusDirectionHandler2(PlatformFragment platformFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = platformFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FocusDirectionHandler2 focusDirectionHandler2 = new FocusDirectionHandler2(this.this$0, continuation);
        // Keeping the direction on the new instance rather than on this one lets one handler
        // object serve many emissions without them sharing a field.
        focusDirectionHandler2.direction = obj;
        return focusDirectionHandler2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FocusDirectionHandler2) create((ZPFocusDirection) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        ZPFocusDirection zPFocusDirection = (ZPFocusDirection) this.direction;
        PlatformFragment platformFragment = this.this$0;
        FragmentUtils.moveFocus(platformFragment, zPFocusDirection);
        return Unit.INSTANCE;
    }
}
