package com.zoho.desk.platform.sdk.ui.fragments;

import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel2;

import java.util.ArrayList;

import unnamed.AbstractFunctionBase;
import unnamed.MediaUtils2;
import unnamed.UnaryFunction;

/**
 * Callback that passes bottom navigation items to the bottom sheet's view model.
 */
public final class BottomNavigationBinder extends AbstractFunctionBase implements UnaryFunction {

    public final BottomSheetScreenFragment fragment;

    public BottomNavigationBinder(BottomSheetScreenFragment bottomSheetScreenFragment) {
        super(1);
        this.fragment = bottomSheetScreenFragment;
    }

    @Override
    public final Object invoke(Object arrayList) {
        BaseViewModel2 baseViewModel2 = this.fragment.viewModel;
        if (baseViewModel2 != null) {
            return baseViewModel2.bindBottomNavigation((ArrayList) arrayList);
        }
        // Throws when the view model is uninitialised, so the throw below it is never reached.
        MediaUtils2.throwUninitializedProperty("viewModel");
        throw null;
    }
}
