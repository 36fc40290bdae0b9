/*
 * Disables the back-press callback of the fragment's parent when that parent is a
 * NavigableDrawerFragment, then calls updateDrawerLock(false) on the fragment.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;

import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;

import unnamed.BackPressedCallback;

public final class ParentViewDisabler extends Lambda implements Function0 {
    public final ComponentScreenFragment fragment;

    public ParentViewDisabler(ComponentScreenFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        Fragment parentFragment = this.fragment.getParentFragment();
        BackPressedCallback backPressedCallback = null;
        // A null parent or a parent of another type leaves the callback null, so only the drawer
        // lock update runs.
        NavigableDrawerFragment navigableDrawerFragment = parentFragment instanceof NavigableDrawerFragment ? (NavigableDrawerFragment) parentFragment : null;
        if (navigableDrawerFragment != null) {
            backPressedCallback = navigableDrawerFragment.backPressedCallback;
        }
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(false);
        }
        // Runs whether or not a drawer parent was found.
        this.fragment.updateDrawerLock(false);
        return Unit.INSTANCE;
    }
}
