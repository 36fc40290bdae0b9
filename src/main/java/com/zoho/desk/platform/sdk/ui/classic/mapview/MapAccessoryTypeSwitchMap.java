/*
 * Builds, once at class load, a table from each ZPMapAccessoryType ordinal to a branch number, so
 * code can pick a branch for a type with one array read.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

public abstract class MapAccessoryTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPMapAccessoryStyle$ZPMapAccessoryType;

    // Maps each accessory type ordinal to its branch index
    static {
        // The array is sized to all constants, and any type other than marker (1) or line (2)
        // keeps the default 0.
        int[] branches = new int[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapAccessoryType.values().length];
        branches[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapAccessoryType.marker.ordinal()] = 1;
        branches[ZPlatformUIProto.ZPMapAccessoryStyle.ZPMapAccessoryType.line.ordinal()] = 2;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPMapAccessoryStyle$ZPMapAccessoryType = branches;
    }
}
