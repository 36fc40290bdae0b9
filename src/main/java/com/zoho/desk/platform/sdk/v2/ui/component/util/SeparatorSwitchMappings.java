/*
 * Lookup table from separator type ordinal to case number. dot maps to 1, and every other
 * separator type stays 0, which matches no case.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

public abstract class SeparatorSwitchMappings {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemStyle$ZPSeparatorType;

    static {
        int[] iArr = new int[ZPlatformUIProto.ZPItemStyle.ZPSeparatorType.values().length];
        iArr[ZPlatformUIProto.ZPItemStyle.ZPSeparatorType.dot.ordinal()] = 1;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPItemStyle$ZPSeparatorType = iArr;
    }
}
