/*
 * Adds a string to the sheet fragment's uniqueStrings only when it is not already present, so
 * repeated calls with the same string leave one copy.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class UniqueStringAdder extends Lambda implements Function1 {
    public final ShowSheetFactory fragment;

    public UniqueStringAdder(ShowSheetFactory fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        if (!fragment.uniqueStrings.contains(str)) {
            fragment.uniqueStrings.add(str);
        }
        return Unit.INSTANCE;
    }
}
