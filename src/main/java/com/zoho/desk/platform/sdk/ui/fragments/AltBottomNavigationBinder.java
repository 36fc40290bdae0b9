/*
 * Adapts a list screen's view model to a one-argument Kotlin function: given an ArrayList, it
 * returns whatever the fragment's BaseViewModel2 produces from bindBottomNavigation.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AltBottomNavigationBinder extends Lambda implements Function1 {

    public final ListScreenFragment fragment;

    public AltBottomNavigationBinder(ListScreenFragment listScreenFragment) {
        super(1);
        this.fragment = listScreenFragment;
    }

    @Override
    public final Object invoke(Object arrayList) {
        // The viewModel field is read on each call rather than at construction, so the binder can
        // be created before the fragment sets it.
        BaseViewModel2 baseViewModel2 = this.fragment.viewModel;
        if (baseViewModel2 != null) {
            return baseViewModel2.bindBottomNavigation((ArrayList) arrayList);
        }
        // Reached only while viewModel is null; the Kotlin helper throws
        // UninitializedPropertyAccessException, so the throw null after it never runs.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
