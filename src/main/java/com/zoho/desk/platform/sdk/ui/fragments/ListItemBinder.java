/*
 * Binds one list item of a bottom sheet: the content pattern data and its ArrayList of items go to
 * BottomSheetViewModel.bindListItem, and that result is returned.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.viewmodel.BottomSheetViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemBinder extends Lambda implements Function2 {

    public final BottomSheetScreenFragment fragment;

    public ListItemBinder(BottomSheetScreenFragment bottomSheetScreenFragment) {
        super(2);
        this.fragment = bottomSheetScreenFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) obj;
        ArrayList arrayList = (ArrayList) obj2;
        // Both getClass() calls act as null checks, so a null pattern or list throws
        // NullPointerException before the view model is read.
        zPlatformContentPatternData.getClass();
        arrayList.getClass();
        // viewModel is read at call time, which lets this binder be created before the fragment
        // assigns its view model.
        BottomSheetViewModel bottomSheetViewModel = this.fragment.viewModel;
        if (bottomSheetViewModel != null) {
            return bottomSheetViewModel.bindListItem(zPlatformContentPatternData, arrayList);
        }
        // Only a null viewModel reaches this; the helper throws
        // UninitializedPropertyAccessException and throw null never runs.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
