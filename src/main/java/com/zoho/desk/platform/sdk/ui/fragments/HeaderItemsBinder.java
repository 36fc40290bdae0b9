/*
 * Binds the items of a bottom sheet's header: given an ArrayList, it asks the fragment's
 * BaseViewModel2 to bind them under header content pattern data and returns that result.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItemsBinder extends Lambda implements Function1 {

    public final BottomSheetScreenFragment fragment;

    public HeaderItemsBinder(BottomSheetScreenFragment bottomSheetScreenFragment) {
        super(1);
        this.fragment = bottomSheetScreenFragment;
    }

    @Override
    public final Object invoke(Object arrayList) {
        BaseViewModel2 baseViewModel2 = this.fragment.viewModel;
        if (baseViewModel2 != null) {
            // Each call builds a new ZPlatformContentPatternData whose first argument is "header"
            // and whose other fields are passed as null, so every header binding uses the same
            // pattern key.
            return baseViewModel2.bindItems(new ZPlatformContentPatternData("header", null, null, null, 14, null), (ArrayList) arrayList);
        }
        // Only a null viewModel reaches this; the helper throws
        // UninitializedPropertyAccessException and the throw null never executes.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
