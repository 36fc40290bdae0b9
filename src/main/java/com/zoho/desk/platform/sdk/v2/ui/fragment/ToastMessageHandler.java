/*
 * Shows each string emitted for a ScreenFragment2 as a short Toast. invoke creates a fresh
 * instance through create that holds the string in value, then invokeSuspend reads it back and
 * shows it against the fragment's context.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.widget.Toast;

import unnamed.FormUtils;

public final class ToastMessageHandler extends SuspendLambda implements Function2 {
    /**
     * Message for this run; null on an instance made only through the constructor.
     */
    public Object value;
    public final ScreenFragment2 fragment;

    public ToastMessageHandler(ScreenFragment2 screenFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToastMessageHandler toastMessageHandler = new ToastMessageHandler(this.fragment, continuation);
        toastMessageHandler.value = obj;
        return toastMessageHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToastMessageHandler toastMessageHandler = (ToastMessageHandler) create((String) obj, (Continuation) obj2);
        return toastMessageHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // Duration 0 is Toast.LENGTH_SHORT; requireContext throws IllegalStateException if the
        // fragment has been detached by the time the message runs.
        Toast.makeText(this.fragment.requireContext(), (String) this.value, 0).show();
        return Unit.INSTANCE;
    }
}
