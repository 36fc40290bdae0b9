/*
 * Shows each string emitted for a ScreenFragment as a short Toast. invoke builds a fresh copy
 * through create that holds the string in value, then runs invokeSuspend on that copy, which reads
 * the string back and shows it.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.widget.Toast;

import unnamed.FormUtils;

public final class ErrorToastHandler extends SuspendLambda implements Function2 {
    /**
     * Message for this run, set only by create, so it is null on an instance built through the
     * constructor alone.
     */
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
        return errorToastHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Duration 0 is Toast.LENGTH_SHORT; requireContext throws IllegalStateException if the
        // fragment is no longer attached when the message runs.
        Toast.makeText(this.fragment.requireContext(), (String) this.value, 0).show();
        return Unit.INSTANCE;
    }
}
