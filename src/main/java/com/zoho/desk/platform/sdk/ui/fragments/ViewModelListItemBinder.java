/*
 * Two-argument callback that binds one list row for a ListScreenFragment. It null-checks the
 * content pattern and the item list, then returns the fragment view model's bindListItem result
 * for them.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.viewmodel.ListViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelListItemBinder extends Lambda implements Function2 {
    public final ListScreenFragment fragment;

    public ViewModelListItemBinder(ListScreenFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) obj;
        ArrayList itemList = (ArrayList) obj2;
        data.getClass();
        itemList.getClass();
        ListViewModel listViewModel = this.fragment.viewModel;
        if (listViewModel != null) {
            return listViewModel.bindListItem(data, itemList);
        }
        // Throws UninitializedPropertyAccessException naming viewModel when the fragment's view
        // model is still null.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
