/*
 * Two-argument function taking a request key and a result bundle, bound to one drawer fragment and
 * its host activity.
 */
package com.zoho.desk.platform.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;


/**
 * Publishes an optional fragment result, then finishes the activity when at most one
 * back-stack entry is left or otherwise performs the default back navigation.
 */
public final class BackPressHandler extends Lambda implements Function2 {
    public final NavigableDrawerFragment fragment;
    public final ZPlatformBaseActivity activity;

    @Override
    public final Object invoke(Object first, Object second) {
        String requestKey = (String) first;
        Bundle result = (Bundle) second;
        // The result is published only when both key and bundle are non-null; either way, back
        // navigation still runs.
        if (requestKey != null && result != null) {
            NavigableDrawerFragment fragment = this.fragment;
            fragment.getParentFragmentManager().setFragmentResult(requestKey, result);
        }
        int backStackCount = this.activity.getSupportFragmentManager().getBackStackEntryCount();
        ZPlatformBaseActivity activity = this.activity;
        // For example, a back-stack count of 0 or 1 finishes the activity, while a count of 2 goes
        // to the default back handling.
        if (backStackCount <= 1) {
            activity.finish();
        } else {
            // Delegates to the activity's default back-press behaviour.
            ZPlatformBaseActivity._access$onBackPressed$s_847601390(activity);
        }
        return Unit.INSTANCE;
    }

    public BackPressHandler(NavigableDrawerFragment fragment, ZPlatformBaseActivity activity) {
        super(2);
        this.fragment = fragment;
        this.activity = activity;
    }
}
