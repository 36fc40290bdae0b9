/*
 * Shows a loader on a dialog screen and requests its header data from the detail view model. The
 * loader is the screen configuration's initial loader pattern when one is set, otherwise the
 * default loader. The header request passes DetailContentPatternConsumer for content and
 * DetailUiStateConsumer for UI state, both bound to the same view model.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailContentPatternConsumer;
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailUiStateConsumer;
import com.zoho.desk.platform.sdk.ui.viewmodel.DetailViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class InitialLoaderHandler extends Lambda implements Function1 {

    public final DialogFragmentScreen fragment;

    public InitialLoaderHandler(DialogFragmentScreen dialogFragmentScreen) {
        super(1);
        this.fragment = dialogFragmentScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        String contentPattern = ((String) obj);
        // The string argument is only null-checked; its content has no effect on which loader is
        // shown or what is requested.
        contentPattern.getClass();
        Unit unitResult = null;
        String initialLoader = ((ZPlatformUIProto.ZPScreen) this.fragment.screen.getValue()).getConfiguration().getInitialLoaderPattern();

        if (initialLoader != null) {
            this.fragment.showLoader(initialLoader);
            unitResult = Unit.INSTANCE;
        }

        // unitResult stays null exactly when there is no initial loader pattern, which selects
        // showDefaultLoader(true).
        if (unitResult == null) {
            this.fragment.showDefaultLoader(true);
        }

        // The loader is already shown before this check, so a missing view model throws after the
        // loader appears.
        DetailViewModel detailViewModel = this.fragment.viewModel;
        if (detailViewModel != null) {
            detailViewModel.getZPlatformHeaderData(new DetailContentPatternConsumer(detailViewModel), new DetailUiStateConsumer(detailViewModel));
            return Unit.INSTANCE;
        }

        Intrinsics.throwUninitializedProperty("viewModel");
        throw null;
    }
}
