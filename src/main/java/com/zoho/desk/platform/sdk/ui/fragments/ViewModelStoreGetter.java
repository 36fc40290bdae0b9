/*
 * Supplies the hosting activity's ViewModelStore, so view models obtained with it are scoped to
 * the activity and can be shared by its fragments instead of being tied to this fragment.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // store is fetched at invoke time, not at construction.
        ViewModelStoreOwner requireActivity = this.fragment.requireActivity();
        requireActivity.getClass();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        viewModelStore.getClass();
        return viewModelStore;
    }
}
