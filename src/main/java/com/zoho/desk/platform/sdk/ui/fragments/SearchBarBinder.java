/*
 * Receives the inflated item list for the search segment and hands it to the fragment's
 * setSegmentItems under the search segment type; a null list throws NullPointerException before
 * anything is set.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.List;


public final class SearchBarBinder extends Lambda implements Function1 {
    public final ScreenFragment fragment;

    public SearchBarBinder(ScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object inflaterList) {
        inflaterList.getClass();
        fragment.setSegmentItems(ZPlatformUIProtoConstants.ZPSegmentType.search, (List) inflaterList);
        return Unit.INSTANCE;
    }
}
