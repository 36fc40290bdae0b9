/*
 * Int table indexed by ZPListLayoutType ordinal. The grid slot holds 1 and every other layout type
 * holds 0, so a switch on the enum can branch on an int.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

public abstract class ListLayoutTypeMap {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType;

    static {
        // Sized from values().length so every constant has a slot.
        int[] iArr = new int[ZPlatformUIProto.ZPListStyle.ZPListLayoutType.values().length];
        iArr[ZPlatformUIProto.ZPListStyle.ZPListLayoutType.grid.ordinal()] = 1;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPListStyle$ZPListLayoutType = iArr;
    }
}
