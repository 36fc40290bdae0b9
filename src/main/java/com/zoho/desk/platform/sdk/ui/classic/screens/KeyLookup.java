/*
 * Function that takes a key string and returns the first ZPlatformViewData in a captured list
 * whose key equals it. It returns null when the list is null or nothing matches.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class KeyLookup extends Lambda implements Function1 {
    public final ArrayList $items;

    /**
     * The list is kept by reference, so later changes to it are seen by later lookups.
     */
    public KeyLookup(ArrayList arrayList) {
        super(1);
        this.$items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        Object found;
        String key = (String) obj;
        // Throws NullPointerException when the key is null, before the list is touched.
        key.getClass();
        Iterable iterable = this.$items;
        if (iterable == null) {
            return null;
        }
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                found = iterator.next();
                // Stops at the first match, so with duplicate keys the earliest entry wins. Every
                // element is cast to ZPlatformViewData, so an element of another type fails with
                // ClassCastException.
                if (Intrinsics.areEqual(((ZPlatformViewData) found).getKey(), key)) {
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        return (ZPlatformViewData) found;
    }
}
