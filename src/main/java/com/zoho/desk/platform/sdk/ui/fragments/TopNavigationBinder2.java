/*
 * Passes a list of top navigation items to the screen fragment's view model and returns whatever
 * bindTopNavigation returns, rather than Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.viewmodel.ScreenViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TopNavigationBinder2 extends Lambda implements Function1 {
    public final PlatformScreenFragment fragment;

    public TopNavigationBinder2(PlatformScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        ScreenViewModel viewModel = fragment.viewModel;
        // Calling this before viewModel is assigned throws UninitializedPropertyAccessException;
        // the helper always throws, so the following throw only ends the branch.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel.bindTopNavigation(list);
    }
}
