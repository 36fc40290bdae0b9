/*
 * Reacts to a Unit signal by dispatching the current screen's pass-on action for a ScreenFragment.
 * It reads the ZPAction from the screen held in fragmentState. It wraps that action in an
 * ActionBinding whose notifier is a ZPActionNotifierType.PassOn keyed by the action's actionKey,
 * then hands the binding to ScreenFragment.dispatchAction.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.provider.FragmentState2;

import unnamed.FormUtils;

public final class PassOnActionHandler extends SuspendLambda implements Function2 {
    public final ScreenFragment this$0;

    public PassOnActionHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Unit argument carries no data, so unlike the other handlers here, create stores
        // nothing on the new instance.
        return new PassOnActionHandler(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PassOnActionHandler) create((Unit) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        ScreenFragment screenFragment = this.this$0;
        // The pass-on action is read at each emission, so it reflects whatever screen
        // fragmentState holds at that moment.
        ZPlatformUIProto.ZPAction passOnAction = ((FragmentState2) screenFragment.fragmentState.getValue()).screen.getPassOnAction();
        ScreenFragment.dispatchAction(screenFragment, new ActionBinding(new ZPActionNotifierType.PassOn(passOnAction.getActionKey()), passOnAction));
        return Unit.INSTANCE;
    }
}
