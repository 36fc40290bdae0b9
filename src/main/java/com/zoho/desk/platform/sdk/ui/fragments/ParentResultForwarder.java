package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.Pair3;

/**
 * Callback taking a (request key, result Bundle) pair. It publishes the result on the sheet
 * fragment's parent fragment manager and then clears the fragment's busy state.
 */
public final class ParentResultForwarder extends Lambda implements Function1 {
    public final ShowSheetFactory fragment;

    public ParentResultForwarder(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair3 pair = (Pair3) obj;
        Fragment host = this.fragment;
        String requestKey = (String) pair.first;
        Bundle result = (Bundle) pair.second;
        host.getParentFragmentManager().setFragmentResult(requestKey, result);
        // Busy is cleared only after the result is set, so if setFragmentResult throws, the busy
        // state stays on.
        this.fragment.setBusy(false);
        return Unit.INSTANCE;
    }
}
