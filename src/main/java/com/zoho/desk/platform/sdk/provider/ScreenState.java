/*
 * Derives the state of one platform screen from its navigation route bundle. The screen is fetched
 * from the host by its id, the segment type is parsed from its name, and the matching segment is
 * then searched in that screen's segment list. The item key and nested argument bundle are copied
 * out, and each lookup falls back to null when the bundle or its key is absent.
 */
package com.zoho.desk.platform.sdk.provider;

import android.os.Bundle;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import java.util.List;

import unnamed.LazyValue;
import unnamed.OnDemandValue;

public final class ScreenState {

    public final AppDataProvider host;
    public final ZPlatformUIProto.ZPScreen screen;
    public final ZPlatformUIProtoConstants.ZPSegmentType segmentType;
    public final ZPlatformUIProto.ZPSegment segment;
    public final String itemKey;
    public final Bundle arguments;
    public boolean needsRefresh;

    public final OnDemandValue stateFlow;

    public ScreenState(AppDataProvider host, Bundle routeArguments) {
        this.host = host;
        ZPlatformUIProto.ZPScreen screenValue = null;

        String  uid;

        // A null bundle or a missing id leaves screen null without asking the host.
        if (routeArguments != null && (uid = routeArguments.getString("Z_PLATFORM_SCREEN_R_UID")) != null) {
            screenValue = host.getScreen(uid);
        }


        this.screen = screenValue;

        ZPlatformUIProtoConstants.ZPSegmentType segTypeValue = null;

        String typeStr;

        if (routeArguments != null && (typeStr = routeArguments.getString("Z_PLATFORM_SCREEN_SEGMENT_TYPE")) != null) {

            // valueOf throws IllegalArgumentException unless the string is exactly the name of a
            // constant.
            segTypeValue = ZPlatformUIProtoConstants.ZPSegmentType.valueOf(typeStr);

        }


        this.segmentType = segTypeValue;

        ZPlatformUIProto.ZPSegment segmentValue = null;

        List<ZPlatformUIProto.ZPSegment> segments;

        // This needs screen set first; with no screen the segment stays null even when a type was
        // given.
        if (screen != null && (segments = screen.getSegmentsList()) != null) {

            segmentValue = AccessibilityFeedbackUtil.findSegment(segmentType, segments);

        }


        this.segment = segmentValue;
        this.itemKey = routeArguments != null ? routeArguments.getString("Z_PLATFORM_ITEM_KEY") : null;
        this.arguments = routeArguments != null ? routeArguments.getBundle("Z_PLATFORM_ARGUMENTS") : null;
       // Built last, after every final field is assigned, because the producer receives this
       // object.
       this. stateFlow = new LazyValue(new StateProducer(this));
    }
}
