/*
 * Indexes a parsed UI definition's font styles in a map, so a style is found by uid without
 * scanning the definition's list.
 */
package com.zoho.desk.platform.sdk.provider;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

import java.util.HashMap;

/**
 * The UI definition's font styles, by their uid.
 */
public final class FontStyleProvider {

    public final HashMap<String, ZPlatformUIProto.ZPFontStyle> fontStyles = new HashMap<>();

    public FontStyleProvider(ZPlatformUIProto.ZPApp app) {
        for (ZPlatformUIProto.ZPFontStyle fontStyle : app.getFontStylesList()) {
            // When two styles share a uid, the later one replaces the earlier in the map.
            fontStyles.put(fontStyle.getFontStyleUid(), fontStyle);
        }
    }
}
