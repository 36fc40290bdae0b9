/*
 * Zero-argument callback that reads the edit list fragment's segment on every call. A missing
 * segment or a missing configuration both count as non-native, so the boxed result is false only
 * when the configuration's isNative flag is set.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


/**
 * Returns true unless the fragment's segment is configured as native.
 */
public final class NonNativeSegmentCheck extends Lambda implements Function0 {
    public final EditListFragment fragment;

    public NonNativeSegmentCheck(EditListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ZPlatformUIProto.ZPSegment segment = fragment.segment;
        boolean notNative = true;
        if (segment != null) {
            ZPlatformUIProto.ZPSegment.ZPSegmentConfiguration configuration = segment.getConfiguration();
            if (configuration != null && configuration.getIsNative()) {
                notNative = false;
            }
        }
        return notNative;
    }
}
