package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.widget.Toast;

import unnamed.ArityContinuation;
import unnamed.Continuation;
import unnamed.FormUtils;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Shows an error message string as a short toast.
 */
public final class ErrorToastHandler extends ArityContinuation implements TwoArgFunction {
    public Object value;
    public final ScreenFragment fragment;

    public ErrorToastHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorToastHandler errorToastHandler = new ErrorToastHandler(this.fragment, continuation);
        errorToastHandler.value = obj;
        return errorToastHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorToastHandler errorToastHandler = (ErrorToastHandler) create((String) obj, (Continuation) obj2);
        return errorToastHandler.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Duration 0 is Toast.LENGTH_SHORT; requireContext throws once the fragment is detached,
        // so late messages fail rather than vanish.
        Toast.makeText(this.fragment.requireContext(), (String) this.value, 0).show();
        return UnitValue.INSTANCE;
    }
}
