/*
 * Applies each ZPUIState to a ScreenFragment through UiStateBinder.bindUiState. Before binding, a
 * Show state of type LOAD clears the isLoaded flag on the fragment state.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import com.zoho.desk.platform.binder.core.util.ZPUIState;
import com.zoho.desk.platform.binder.core.util.ZPUIStateType;
import com.zoho.desk.platform.sdk.provider.FragmentState2;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;

import unnamed.ArityContinuation;
import kotlin.coroutines.Continuation;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class UiStateHandler extends ArityContinuation implements TwoArgFunction {
    public Object uiState;
    public final ScreenFragment this$0;

    public UiStateHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UiStateHandler uiStateHandler = new UiStateHandler(this.this$0, continuation);
        uiStateHandler.uiState = obj;
        return uiStateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UiStateHandler) create((ZPUIState) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        ZPUIState zPUIState = (ZPUIState) this.uiState;
        // Only a Show state with type LOAD resets isLoaded; Show states of other types, and every
        // other state, leave the flag as it was.
        if ((zPUIState instanceof ZPUIState.Show) && ((ZPUIState.Show) zPUIState).getType() == ZPUIStateType.LOAD) {
            FragmentState2 value = (FragmentState2) this.this$0.fragmentState.getValue();
            value.isLoaded = false;
        }
        ScreenFragment screenFragment = this.this$0;
        // The reset happens first, so isLoaded is already false when bindUiState runs; null is
        // passed as its third argument.
        UiStateBinder.bindUiState(screenFragment, zPUIState, null);
        return UnitValue.INSTANCE;
    }
}
