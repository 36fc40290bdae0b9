/*
 * Builds the view for a nested collection item on a ScreenFragment. While the fragment is
 * attached, invoke passes the fragment's context, its baseViewModel's nested view model, the item
 * and the fragment's nested component listener to ItemViewFactory.createCollectionView, and
 * returns the view it creates. When the fragment is detached it returns null.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NestedComponentCreator extends Lambda implements Function2 {
    public final ScreenFragment fragment;

    public NestedComponentCreator(ScreenFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPItem nestedItem = (ZPlatformUIProto.ZPItem) obj;
        ClassicConfig baseUIConfig = (ClassicConfig) obj2;
        nestedItem.getClass();
        // isAdded guards requireContext, which throws IllegalStateException when the fragment is
        // not attached.
        if (this.fragment.isAdded()) {
            Object nestedItem2 = nestedItem;
            if (nestedItem2 != null) {
                Context mContext = this.fragment.requireContext();
                mContext.getClass();
                ScreenFragment screenFragment = this.fragment;
                // A null baseViewModel is tolerated and passes on a null nested view model, while
                // a missing nested component listener throws UninitializedPropertyAccessException.
                BaseViewModel baseViewModel = screenFragment.baseViewModel;
                ClassicConfig nestedComponentListener = screenFragment.zPlatformNestedComponentListener;
                if (nestedComponentListener == null) {
                    Intrinsics.throwUninitializedProperty("zPlatformNestedComponentListener");
                    throw null;
                }
                return ItemViewFactory.createCollectionView(mContext, baseViewModel == null ? null : baseViewModel.nestedViewModel, (ZPlatformUIProto.ZPItem) nestedItem2, nestedComponentListener);
            }
        }
        return null;
    }
}
