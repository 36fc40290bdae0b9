/*
 * Receives the fragment results registered by FragmentResultHandler for an IdRequest and passes
 * each request key and bundle on to the ZPScreen held by the fragment's ScreenViewModel2.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;


public final class ScreenResultHandler extends Lambda implements Function2 {
    public final ScreenFragment2 fragment;

    public ScreenResultHandler(ScreenFragment2 screenFragment2) {
        super(2);
        this.fragment = screenFragment2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        // The view model and its screen are looked up when a result arrives, not when the listener
        // is registered.
        ScreenViewModel2 screenViewModel2 = (ScreenViewModel2) this.fragment.viewModel.getValue();
        ZPScreen zPScreen = screenViewModel2.screen;
        // With no screen set on the view model, the result is dropped.
        if (zPScreen != null) {
            zPScreen.onResultData(str, bundle);
        }
        return Unit.INSTANCE;
    }
}
