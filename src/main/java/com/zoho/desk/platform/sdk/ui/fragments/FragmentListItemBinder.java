/*
 * Adapts EditListFragment's view model to a two-argument callback. invoke takes a content pattern
 * and a list of item data, rejects a null in either, and returns whatever the view model's
 * bindListItem produces for them.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.viewmodel.EditListViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentListItemBinder extends Lambda implements Function2 {
    public final EditListFragment fragment;

    public FragmentListItemBinder(EditListFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) obj;
        ArrayList itemList = (ArrayList) obj2;
        // Both getClass calls fail fast with NullPointerException when either argument is null.
        data.getClass();
        itemList.getClass();
        EditListViewModel editListViewModel = this.fragment.viewModel;
        if (editListViewModel != null) {
            return editListViewModel.bindListItem(data, itemList);
        }
        // This is reached only while the fragment's viewModel is still null, and throws Kotlin's
        // UninitializedPropertyAccessException naming that property.
        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
