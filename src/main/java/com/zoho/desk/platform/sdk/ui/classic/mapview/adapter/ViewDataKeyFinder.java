/*
 * Returns the first ZPlatformViewData in the captured list whose key equals the given key, or null
 * when none does. Duplicate keys resolve to the earliest entry.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataKeyFinder extends Lambda implements
    Function1 {
    public final ArrayList viewDataList;

    public ViewDataKeyFinder(ArrayList viewDataList) {
        super(1);
        this.viewDataList = viewDataList;
    }

    @Override
    public final Object invoke(Object keyObject) {
        String key = (String) keyObject;
        Iterable candidates;
        Object match;
        key.getClass();
        candidates = viewDataList;
        // Unlike FirstViewDataMatcher, this does not null-check the list, so a null list throws
        // NullPointerException here. Every element must be a ZPlatformViewData or the cast fails.
        Iterator it = candidates.iterator();
        do {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
        } while (!Intrinsics.areEqual(
            ((ZPlatformViewData) match).getKey(), key
        ));

        return (ZPlatformViewData) match;
    }
}
