/*
 * Moves input focus within the screen fragment in each emitted direction by handing it to
 * FragmentUtils.moveFocus. Each call to invoke makes a new instance through create that carries
 * the direction in value, so separate emissions never share one instance's field.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.data.ZPFocusDirection;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.FormUtils;

public final class FocusDirectionHandler extends SuspendLambda implements Function2 {
    /**
     * Direction for this run, written by create before invokeSuspend reads it and casts it to
     * ZPFocusDirection.
     */
    public Object value;
    public final ScreenFragment fragment;

    public FocusDirectionHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FocusDirectionHandler focusDirectionHandler = new FocusDirectionHandler(this.fragment, continuation);
        focusDirectionHandler.value = obj;
        return focusDirectionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusDirectionHandler focusDirectionHandler = (FocusDirectionHandler) create((ZPFocusDirection) obj, (Continuation) obj2);
        return focusDirectionHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // The direction is read from value at run time, so the instance must come from create
        // rather than the bare constructor, which leaves value null.
        FragmentUtils.moveFocus(this.fragment, (ZPFocusDirection) this.value);
        return Unit.INSTANCE;
    }
}
