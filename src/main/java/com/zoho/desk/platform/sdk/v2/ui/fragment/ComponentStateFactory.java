/*
 * Assembles the ScreenComponentData for a ComponentScreenFragment from its parts. These are its
 * app data provider, screen definition, lifecycle scope, lifecycle and child fragment manager,
 * plus any saved view state. It also holds callbacks bound to its ComponentViewModel for the badge
 * index, navigation, web view state and web view data. Several of the fragment's lazy values are
 * read here, so it runs only once those can resolve.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.ScreenHolder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ComponentViewModel;

import unnamed.LifecycleOwnerRef;
import unnamed.LifecycleScopeRef;
import unnamed.ScreenLaunchers;

public final class ComponentStateFactory extends Lambda implements Function0 {
    public final ComponentScreenFragment fragment;

    public ComponentStateFactory(ComponentScreenFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        AppDataProvider appDataProvider = (AppDataProvider) this.fragment.serviceHub.getValue();
        LifecycleScopeRef lifecycleScope = ScreenLaunchers.getLifecycleScope(this.fragment);
        // The badge, navigation and web view references each read the fragment's view model value
        // and bind to it.
        BadgeIndexReference badgeIndexReference = new BadgeIndexReference((ComponentViewModel) this.fragment.screenViewModel.getValue());
        ScreenIdProvider screenIdProvider = new ScreenIdProvider(this.fragment);
        NavigateToScreenReference navigateToScreenReference = new NavigateToScreenReference((ComponentViewModel) this.fragment.screenViewModel.getValue());
        Bundle bundle = this.fragment.savedViewState;
        // The component gets null view state when nothing was saved or the saved state lacks the
        // "Z_PLATFORM_VIEW_STATE" entry.
        Bundle viewState = bundle != null ? bundle.getBundle("Z_PLATFORM_VIEW_STATE") : null;
        WebViewStateReference webViewStateReference = new WebViewStateReference((ComponentViewModel) this.fragment.screenViewModel.getValue());
        WebViewDataReference webViewDataReference = new WebViewDataReference((ComponentViewModel) this.fragment.screenViewModel.getValue());
        ZPlatformUIProto.ZPScreen screen = ((ScreenHolder) this.fragment.fragmentState.getValue()).screen;
        // Android throws IllegalStateException here if the fragment is not attached to a host.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        LifecycleOwnerRef lifecycle = this.fragment.getLifecycle();
        return new ScreenComponentData(appDataProvider, screen, lifecycleScope, badgeIndexReference, screenIdProvider, navigateToScreenReference, viewState, webViewStateReference, webViewDataReference, childFragmentManager, lifecycle, 6144);
    }
}
