package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.AbstractFunctionBase;
import unnamed.Pair3;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

public final class ParentResultForwarder extends AbstractFunctionBase implements UnaryFunction {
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
        // The result is posted to the parent manager and the busy state is then cleared, even if
        // no listener is registered.
        host.getParentFragmentManager().setFragmentResult(requestKey, result);
        this.fragment.setBusy(false);
        return UnitValue.INSTANCE;
    }
}
