/*
 * Passes a list of bottom navigation items to the edit list fragment's view model and returns the
 * result of bindBottomNavigation as the callback's value.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.viewmodel.ScreenViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationBinderForOwner extends Lambda implements Function1 {
    public final EditListFragment fragment;

    public BottomNavigationBinderForOwner(EditListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        ScreenViewModel viewModel = fragment.viewModel;
        // Using this callback before viewModel is assigned throws
        // UninitializedPropertyAccessException; the helper always throws, so the following throw
        // only ends the branch.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel.bindBottomNavigation(list);
    }
}
