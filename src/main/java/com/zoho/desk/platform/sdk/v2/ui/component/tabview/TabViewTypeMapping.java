/*
 * Switch lookup table indexed by ZPTabViewType ordinal, built once when the class loads.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

/**
 * Lookup table from tab view type ordinals to switch cases.
 */
public abstract class TabViewTypeMapping {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPTabViewStyle$ZPTabViewType;

    static {
        int[] mapping = new int[ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.values().length];
        // fitInTab maps to 1 and expandableTab to 2. Every other type keeps Java's default 0,
        // which matches no case.
        mapping[ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.fitInTab.ordinal()] = 1;
        mapping[ZPlatformUIProto.ZPTabViewStyle.ZPTabViewType.expandableTab.ordinal()] = 2;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPTabViewStyle$ZPTabViewType = mapping;
    }
}
