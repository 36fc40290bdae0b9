/*
 * Carries out one ZPlatformNavigationData request for a screen fragment in a fixed order: pop the
 * back stack to a tag, finish the screen, deliver a fragment result, then either let the action
 * listener consume the navigation or pass an action to ScreenNavigator.performAction. Each step is
 * a separate check, so one request can trigger several of them. Every path that returns clears the
 * fragment's pendingAction, which the last step may read first.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.ScreenNavigator;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.view.R;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationActionHandler extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public NavigationActionHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object nd) {
        // Null data throws NullPointerException here, before any step runs.
        nd.getClass();
        ZPlatformNavigationData zPlatformNavigationData = (ZPlatformNavigationData) nd;

        String popUpTo = zPlatformNavigationData.getPopUpTo();
        // With a popUpTo tag the parent manager is popped to that tag, and BackStateResetAction
        // handles pendingAction, the drawer parent's back callback and the drawer lock.
        if (popUpTo != null) {
            ScreenNavigator navigator = (ScreenNavigator) ((AppDataProvider) this.fragment.appDataProvider.getValue()).navigator.getValue();
            FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            parentFragmentManager.getClass();
            BackStateResetAction resetAction = new BackStateResetAction(this.fragment);
            navigator.getClass();
            ScreenNavigator.popFragmentsUntilTag(parentFragmentManager, popUpTo, resetAction);
        }

        if (zPlatformNavigationData.isFinish()) {
            // ScreenFragment is assignable to NavigableDrawerFragment; drawerReady is set on every
            // finish before the branch choice.
            NavigableDrawerFragment hiltNavigableDrawer = this.fragment;
            hiltNavigableDrawer.drawerReady = true;
            // When backEnabled holds, finishing only unlocks the drawer and removes nothing.
            if (((Boolean) hiltNavigableDrawer.backEnabled.getValue()).booleanValue()) {
                hiltNavigableDrawer.updateDrawerLock(false);
            } else {
                // Under navigationState, the parent manager's U() is called when this fragment is
                // on top; otherwise a transaction runs p on the fragment and then j.
                if (((Boolean) hiltNavigableDrawer.navigationState.getValue()).booleanValue()) {
                    FragmentManager parentFragmentManager2 = this.fragment.getParentFragmentManager();
                    parentFragmentManager2.getClass();
                    boolean areEqualCheck = Intrinsics.areEqual(UiUtils.findTopFragment(parentFragmentManager2), this.fragment);

                    if (areEqualCheck) {
                        FragmentManager parentFragmentManager5 = this.fragment.getParentFragmentManager();
                        parentFragmentManager5.U();
                    } else {
                        FragmentManager parentFragmentManager6 = this.fragment.getParentFragmentManager();
                        androidx.fragment.app.a transaction = Intrinsics.createFragmentTransaction(parentFragmentManager6, parentFragmentManager6);
                        transaction.p(this.fragment);
                        transaction.j();
                    }
                } else {
                    // Without navigationState, U() goes to the navigator's own fragment manager,
                    // and a null manager skips this silently.
                    ScreenNavigator navigator2 = (ScreenNavigator) ((AppDataProvider) this.fragment.appDataProvider.getValue()).navigator.getValue();
                    FragmentManager navigationFragmentManager = navigator2.dataProvider.getFragmentManager();
                    if (navigationFragmentManager != null) {
                        navigationFragmentManager.U();
                    }
                }
            }
        }

        String requestKey = zPlatformNavigationData.getRequestKey();
        // Delivering the result for requestKey does not end the request; the action steps still
        // follow.
        if (requestKey != null) {
            ScreenFragment screenFragment = this.fragment;
            screenFragment.deliverResult(requestKey);
        }

        // A listener that handles the action stops the navigator from running it
        ZPlatformOnActionListener zPlatformOnActionListener = this.fragment.actionListener;
        if (zPlatformOnActionListener != null) {
            // The listener receives the screen's uid, the navigation key with null turned into an
            // empty string, and a supplier that builds pass data only if called.
            String uid = ((ZPlatformUIProto.ZPScreen) this.fragment.screen.getValue()).getRUid();
            String navigationKey = zPlatformNavigationData.getNavigationKey();
            if (navigationKey == null) navigationKey = "";

            boolean handled = zPlatformOnActionListener.onZPlatformAction(uid, navigationKey, new PassDataSupplier(this.fragment));
            if (handled) {
                this.fragment.pendingAction = null;
                return Unit.INSTANCE;
            }
        }

        ZPlatformUIProto.ZPAction action = null;
        // isPassOn picks the screen's configured pass-on action over pendingAction; a null action
        // skips navigation but still clears pendingAction.
        if (zPlatformNavigationData.isPassOn()) {
            action = ((ZPlatformUIProto.ZPScreen) this.fragment.screen.getValue()).getPassOnAction();
        } else {
            action = this.fragment.pendingAction;
        }

        if (action != null) {
            FragmentManager fragmentManager = null;
            Fragment hostFragment = this.fragment.getHostFragment();

            // The target manager goes by priority: the child manager for a nested container, the
            // parent manager when back is enabled, the host's child manager when a host exists,
            // else null; the container id is passed only in those three cases.
            if (((Boolean) this.fragment.hasNestedContainer.getValue()).booleanValue()) {
                fragmentManager = this.fragment.getChildFragmentManager();
            } else if (((Boolean) this.fragment.backEnabled.getValue()).booleanValue()) {
                fragmentManager = this.fragment.getParentFragmentManager();
            } else if (hostFragment != null) {
                fragmentManager = hostFragment.getChildFragmentManager();
            }

            ((ScreenNavigator) ((AppDataProvider) this.fragment.appDataProvider.getValue()).navigator.getValue()).performAction(action, new PassDataReference(this.fragment), this.fragment.platformSdk, new FragmentResultReference(this.fragment), zPlatformNavigationData, this.fragment.requireContext(), (((Boolean) this.fragment.hasNestedContainer.getValue()).booleanValue() || ((Boolean) this.fragment.backEnabled.getValue()).booleanValue() || hostFragment != null) ? Integer.valueOf(R.id.z_platform_container_wrapper) : null, fragmentManager);
        }

        // Clearing here stops a later request without isPassOn from running this action again.
        this.fragment.pendingAction = null;
        return Unit.INSTANCE;
    }
}
