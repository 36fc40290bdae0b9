/*
 * Resolves a view-data key to the first matching entry in a list of nested view data, and serves
 * as the data lookup when a tab's pattern is rendered.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NestedDataFinder extends Lambda implements Function1 {
    public final ArrayList<ZPlatformViewData> items;

    public NestedDataFinder(ArrayList<ZPlatformViewData> items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(Object key) {
        String str = (String) key;
        ZPlatformViewData found = null;
        // A null list, or no entry whose key equals the requested one, yields null. With duplicate
        // keys the earliest entry wins, because the loop breaks on the first match.
        if (items != null) {
            for (ZPlatformViewData candidate : items) {
                if (Intrinsics.areEqual(candidate.getKey(), str)) {
                    found = candidate;
                    break;
                }
            }
        }
        return found;
    }
}
