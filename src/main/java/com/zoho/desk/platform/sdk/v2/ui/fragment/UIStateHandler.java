/*
 * Applies each emitted ZPUIState to a ScreenFragment2 through UiStateBinder.applyUiStateToHost.
 * When the state is a Show of type LOAD, the provider state's needsRefresh flag is cleared first.
 * invoke creates a new instance through create holding the state, and invokeSuspend does the work.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.binder.core.util.ZPUIState;
import com.zoho.desk.platform.binder.core.util.ZPUIStateType;
import com.zoho.desk.platform.sdk.provider.ScreenState;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;

import unnamed.FormUtils;

public final class UIStateHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment2 fragment;

    public UIStateHandler(ScreenFragment2 screenFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UIStateHandler uIStateHandler = new UIStateHandler(this.fragment, continuation);
        uIStateHandler.value = obj;
        return uIStateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UIStateHandler uIStateHandler = (UIStateHandler) create((ZPUIState) obj, (Continuation) obj2);
        return uIStateHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        ZPUIState zPUIState = (ZPUIState) this.value;
        // Only a Show whose type is LOAD clears the flag; other Show types and non-Show states
        // leave needsRefresh as it was.
        if (zPUIState instanceof ZPUIState.Show) {
            if (((ZPUIState.Show) zPUIState).getType() == ZPUIStateType.LOAD) {
                ((ScreenState) this.fragment.providerState.getValue()).needsRefresh = false;
            }
        }
        // Every state is forwarded whether or not the flag was touched, and the flag is cleared
        // before the binder runs, so the binder already sees it false.
        UiStateBinder.applyUiStateToHost(this.fragment, zPUIState, null);
        return Unit.INSTANCE;
    }
}
