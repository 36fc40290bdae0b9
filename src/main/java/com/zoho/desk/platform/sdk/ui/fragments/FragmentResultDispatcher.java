/*
 * Two-argument callback taking a request key and a result Bundle. It delivers the result through
 * the sheet fragment's child fragment manager. When built with clearParentListener set, it then
 * removes the listener held for that key on the parent fragment manager and stops that listener
 * from observing its lifecycle.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import unnamed.PendingFragmentResult;

public final class FragmentResultDispatcher extends Lambda implements Function2 {
    public final ShowSheetFactory fragment;
    public final boolean clearParentListener;

    public FragmentResultDispatcher(ShowSheetFactory fragment, boolean clearParentListener) {
        super(2);
        this.fragment = fragment;
        this.clearParentListener = clearParentListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String requestKey = (String) obj;
        Bundle result = (Bundle) obj2;
        // Goes to the child manager, so only listeners registered on the child fragment manager
        // for this key receive it.
        fragment.getChildFragmentManager().setFragmentResult(requestKey, result);
        if (clearParentListener) {
            // Drop the parent's listener for this key and detach it from its lifecycle.
            PendingFragmentResult listener = (PendingFragmentResult) fragment.getParentFragmentManager().mResultListeners.remove(requestKey);
            // remove returns null when the parent had no listener for the key, and then there is
            // nothing to unobserve.
            if (listener != null) {
                listener.lifecycle.removeObserver(listener.observer);
            }
        }
        return Unit.INSTANCE;
    }
}
