/*
 * Builds a static table from each ZPAction.ZPActionType ordinal to a switch case number: tap is 1
 * and longPress is 2.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

/**
 * Ordinal lookup table used when switching over ZPAction.ZPActionType values.
 */
public abstract class ActionTypeMapping {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAction$ZPActionType;

    static {
        // Sized by values().length so every ordinal is a valid index; any type not set below keeps
        // the default 0, which matches no case.
        int[] mapping = new int[ZPlatformUIProto.ZPAction.ZPActionType.values().length];
        mapping[ZPlatformUIProto.ZPAction.ZPActionType.tap.ordinal()] = 1;
        mapping[ZPlatformUIProto.ZPAction.ZPActionType.longPress.ordinal()] = 2;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAction$ZPActionType = mapping;
    }
}
