/*
 * Holds a lookup table indexed by ZPMapLineType ordinal. dash maps to 1 and dot maps to 2, and
 * every other line type keeps the int default of 0.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

/* Ordinal lookup table for switching over map line types. */
public abstract class MapLineTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPMapAccessoryStyle$ZPMapLineType;

    static {
        // The table is sized from values(), so every ordinal is a valid index.
        int[] lineTypes = new int[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapLineType.values().length];
        lineTypes[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapLineType.dash.ordinal()] = 1;
        lineTypes[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapLineType.dot.ordinal()] = 2;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPMapAccessoryStyle$ZPMapLineType = lineTypes;
    }
}
