/*
 * Resets a screen fragment's back state: it clears pendingAction, disables the back callback of a
 * parent NavigableDrawerFragment if there is one, and unlocks the drawer with
 * updateDrawerLock(false). NavigationActionHandler passes it to
 * ScreenNavigator.popFragmentsUntilTag along with the popUpTo tag.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;

import unnamed.BackCallbackBase;

public final class BackStateResetAction extends Lambda implements Function0 {

    public final ScreenFragment fragment;

    public BackStateResetAction(ScreenFragment screenFragment) {
        super(0);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.pendingAction = null;
        NavigableDrawerFragment hiltNavigableDrawer = null;
        Fragment parentFragment = this.fragment.getParentFragment();
        // No parent, or a parent of another type, skips the callback step; a drawer parent whose
        // backPressedCallback is null is skipped the same way.
        if (parentFragment instanceof NavigableDrawerFragment) {
            hiltNavigableDrawer = (NavigableDrawerFragment) parentFragment;
        }
        if (hiltNavigableDrawer != null) {
            BackCallbackBase backCallback = hiltNavigableDrawer.backPressedCallback;
            if (backCallback != null) {
                backCallback.setEnabled(false);
            }
        }
        ScreenFragment hiltScreenFragment = this.fragment;
        hiltScreenFragment.updateDrawerLock(false);
        return Unit.INSTANCE;
    }
}
