/*
 * Decides what a back press does for a navigable drawer fragment: the fragment may consume it,
 * pass it to its top child, or this callback switches itself off. The callback acts only when the
 * fragment is the top fragment of its parent manager. Every path that does not return early ends
 * by calling setEnabled(false), updateDrawerLock, or both.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import unnamed.BackCallbackBase;

public final class BackPressCallback extends BackCallbackBase {

    public final NavigableDrawerFragment fragment;

    public BackPressCallback(NavigableDrawerFragment navigableDrawerFragment) {
        super(false);
        this.fragment = navigableDrawerFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        fragmentManager.getClass();
        Fragment topFragment = UiUtils.findTopFragment(fragmentManager);

        // With no top fragment there is nothing to route the press to, so neither the enabled
        // state nor the drawer lock changes.
        if (topFragment == null) {
            return;
        }
        if (topFragment.equals(this.fragment)) {
            // The fragment's own handler gets the first chance; returning true ends processing
            // with the enabled state and drawer lock untouched.
            if (this.fragment.handleBackPress()) {
                return;
            }

            if (this.fragment.getChildFragmentManager().I() > 0) {
                FragmentManager fragmentManager2 = this.fragment.getChildFragmentManager();
                fragmentManager2.getClass();
                NavigableDrawerFragment childFragment = UiUtils.findTopFragment(fragmentManager2);

                // A drawer child on top gets the press through a ChildBackPressAction that carries
                // this fragment and this callback, and nothing else happens here.
                if (childFragment != null) {
                    NavigableDrawerFragment drawerFrag = childFragment;
                    drawerFrag.handleEvent(new ChildBackPressAction(drawerFrag, this.fragment, this));
                    return;
                }

                // Without such a child, U() is called on the child manager; the callback is
                // disabled only when I() then returns exactly 1, and any other count returns
                // before the drawer lock is touched.
                this.fragment.getChildFragmentManager().U();

                if (this.fragment.getChildFragmentManager().I() != 1) {
                    return;
                }
                setEnabled(false);
            } else {
                setEnabled(false);
            }

            this.fragment.updateDrawerLock(false);
            return;
        }

        // Another fragment is on top, so this callback steps aside and the drawer is locked with
        // true.
        setEnabled(false);
        this.fragment.updateDrawerLock(true);
    }
}
