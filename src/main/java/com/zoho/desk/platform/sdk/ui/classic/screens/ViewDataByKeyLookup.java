/*
 * Finds the first view data in a captured list whose key equals the requested key, or null when
 * the list is null or nothing matches. renderStaticItems uses it to resolve header item keys.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataByKeyLookup extends Lambda implements Function1 {
    public final ArrayList $data;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Iterable iterable = this.$data;
        Object found = null;
        if (iterable != null) {
            for (Object next : iterable) {
                // Null keys match through Intrinsics.areEqual, and with duplicates the first entry
                // in list order is returned.
                if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), str)) {
                    found = next;
                    break;
                }
            }
            return (ZPlatformViewData) found;
        }
        return found;
    }

    public ViewDataByKeyLookup(ArrayList arrayList) {
        super(1);
        this.$data = arrayList;
    }
}
