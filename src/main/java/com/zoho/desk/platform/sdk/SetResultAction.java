/*
 * Two-argument function taking a fragment manager and a container id, carrying a fixed result key
 * and bundle.
 */
package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;


/**
 * Delivers a result through the parent fragment manager of the NavigableDrawerFragment
 * shown in the given container; returns null when no such fragment is there.
 */
public final class SetResultAction extends Lambda implements Function2 {
    public final String resultKey;
    public final Bundle resultData;

    @Override
    public final Object invoke(Object first, Object second) {
        FragmentManager fragmentManager = (FragmentManager) first;
        // The id arrives boxed as any Number and is narrowed to int.
        int containerId = ((Number) second).intValue();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        Fragment drawerFragment;
        // A fragment of any other type, or an empty container, leads to a null return.
        if (fragment instanceof NavigableDrawerFragment) {
            drawerFragment = (NavigableDrawerFragment) fragment;
        } else {
            drawerFragment = null;
        }
        if (drawerFragment != null) {
            String resultKey = this.resultKey;
            Bundle resultData = this.resultData;
            // With a null key or bundle nothing is published, yet Unit is still returned because a
            // drawer fragment was found.
            if (resultKey != null && resultData != null) {
                drawerFragment.getParentFragmentManager().setFragmentResult(resultKey, resultData);
            }
            return Unit.INSTANCE;
        }
        return null;
    }

    public SetResultAction(String resultKey, Bundle resultData) {
        super(2);
        this.resultKey = resultKey;
        this.resultData = resultData;
    }
}
