/*
 * Forwards a String key and a Bundle to FragmentUtils.deliverResult for the bound
 * ComponentScreenFragment, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;


public final class NavigateToScreenLambda extends Lambda implements Function2 {
    public final ComponentScreenFragment screenFragment;

    public NavigateToScreenLambda(ComponentScreenFragment screenFragment) {
        super(2);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object first, Object second) {
        String key = (String) first;
        Bundle bundle = (Bundle) second;
        // Whatever deliverResult returns is ignored; non-null arguments of other types fail the
        // casts above.
        FragmentUtils.deliverResult(this.screenFragment, key, bundle);
        return Unit.INSTANCE;
    }
}
