package com.zoho.desk.platform.sdk.v2.ui.util;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function2;

/**
 * Runs an action on a fragment manager and the container view it shows screens in.
 */
public final class FragmentContainerUtil {

    private FragmentContainerUtil() {
    }

    /**
     * Without a container id nothing runs and the result is null.
     */
    public static Object withContainer(FragmentManager fragmentManager, Integer containerViewId,
            Function2<? super FragmentManager, ? super Integer, ?> action) {
        if (containerViewId == null) {
            return null;
        }
        return action.invoke(fragmentManager, containerViewId);
    }
}
