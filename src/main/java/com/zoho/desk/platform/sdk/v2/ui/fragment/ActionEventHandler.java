/*
 * Runs as a kotlin SuspendLambda that passes one PermissionRequest, together with the
 * ScreenFragment it was built for, to FragmentUtils.dispatchPermissionRequest. Each invoke calls
 * create, which builds a fresh instance holding the incoming request in event, and then runs that
 * instance once with Unit as the resume value, so emissions never share state.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.util.PermissionRequest;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import unnamed.FormUtils;

public final class ActionEventHandler extends SuspendLambda implements Function2 {
    public Object event;
    public final ScreenFragment this$0;

    public ActionEventHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionEventHandler actionEventHandler = new ActionEventHandler(this.this$0, continuation);
        // The request is stored on the new instance only, and invokeSuspend reads it back from
        // there; the instance that called create keeps its own event untouched.
        actionEventHandler.event = obj;
        return actionEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ActionEventHandler) create((PermissionRequest) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        PermissionRequest permissionRequest = (PermissionRequest) this.event;
        ScreenFragment screenFragment = this.this$0;
        FragmentUtils.dispatchPermissionRequest(screenFragment, permissionRequest);
        return Unit.INSTANCE;
    }
}
