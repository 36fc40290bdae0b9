/*
 * Finds, in a captured list, the first view data whose key equals the requested key, and returns
 * null when the list is null or nothing matches. renderPattern uses it to resolve item keys.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataByKeyFinder extends Lambda implements Function1 {
    public final ArrayList $data;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Iterable iterable = this.$data;
        Object found = null;
        if (iterable != null) {
            for (Object next : iterable) {
                // Keys are compared with Intrinsics.areEqual, so a null key matches an entry whose
                // key is null. With duplicate keys the earliest entry wins.
                if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), str)) {
                    found = next;
                    break;
                }
            }
            return (ZPlatformViewData) found;
        }
        return found;
    }

    public ViewDataByKeyFinder(ArrayList arrayList) {
        super(1);
        this.$data = arrayList;
    }
}
