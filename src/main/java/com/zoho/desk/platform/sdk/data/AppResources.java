/*
 * Turns one app proto into lookup tables keyed by uid: screens, UI states, patterns, navigations,
 * conditional styles, animations, light and dark colours and font styles, plus the list of
 * distinct font weights. The constructor runs each static builder once and stores the result in a
 * final field, so a field never points at a different table later; the maps themselves can still
 * be changed. Builders treat empty input differently. Screens, UI states, patterns, navigations,
 * conditional styles and animations become null, while colours, font styles and font weights stay
 * empty but non-null. In every map builder a repeated key keeps the last entry.
 */
package com.zoho.desk.platform.sdk.data;

import androidx.core.graphics.ColorUtils;
import android.graphics.Color;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;


public final class AppResources {

    public final HashMap animations;

    public final HashMap conditionalStyles;

    public final HashMap darkColors;

    public final HashMap fontStyles;

    public final ArrayList fontWeights;

    /**
     * Keyed by screen uid, in the order screens appear in the proto. Null when the proto has no
     * screens.
     */
    public final LinkedHashMap<String, ZPlatformUIProto.ZPScreen> screens;

    /**
     * Maps each UI state type to its container segment, in proto order. A repeated state type
     * keeps the last segment.
     */
    public final LinkedHashMap uiStates;

    public final LinkedHashMap patterns;

    public final LinkedHashMap navigations;

    public final HashMap lightColors;

    /**
     * Keys each colour by its colour uid and pairs its rUid with a packed ARGB int. Throws
     * NullPointerException if an rUid is null. An empty list gives an empty map, not null.
     */
    public static HashMap buildColorMap(List list) {
        HashMap map = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPColorRGB zPColorRGB = (ZPlatformUIProto.ZPColorRGB) it.next();
            String rUid = zPColorRGB.getRUid();
            // fully opaque colours are used as is, others get their alpha scaled to 0..255
            map.put(zPColorRGB.getColorUid(), new PlatformColor(Objects.requireNonNull(rUid), zPColorRGB.getA() == 1.0f ? Color.rgb(zPColorRGB.getR(), zPColorRGB.getG(), zPColorRGB.getB()) : ColorUtils.setAlphaComponent(Color.rgb(zPColorRGB.getR(), zPColorRGB.getG(), zPColorRGB.getB()), (int) (zPColorRGB.getA() * 255.0f))));
        }
        return map;
    }

    public static HashMap buildConditionalStyles(ZPlatformUIProto.ZPApp zPApp) {
        HashMap map = new HashMap();
        Iterator<ZPlatformUIProto.ZPConditionalStyle> it = zPApp.getConditionalStylesList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPConditionalStyle next = it.next();
            String uid = next.getUid();
            map.put(uid, next);
        }
        // An app with no conditional styles yields null rather than an empty map, so anyone
        // reading this field must check for null.
        if (!map.isEmpty()) {
            return map;
        }
        return null;
    }

    public static LinkedHashMap buildScreens(ZPlatformUIProto.ZPApp zPApp) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<ZPlatformUIProto.ZPScreen> it = zPApp.getScreensList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPScreen next = it.next();
            String uid = next.getUid();
            linkedHashMap.put(uid, next);
        }
        if (linkedHashMap.isEmpty()) {
            return null;
        }
        return linkedHashMap;
    }

    /**
     * Unlike most uid builders here, returns an empty map rather than null when there are no font
     * styles.
     */
    public static HashMap buildFontStyles(ZPlatformUIProto.ZPApp zPApp) {
        HashMap map = new HashMap();
        for (ZPlatformUIProto.ZPFontStyle zPFontStyle : zPApp.getFontStylesList()) {
            String fontStyleUid = zPFontStyle.getFontStyleUid();
            map.put(fontStyleUid, zPFontStyle);
        }
        return map;
    }

    /**
     * These getters return the stored map and list references themselves, so changes made by a
     * caller show up in this object.
     */
    public final HashMap getLightColors() {
        return this.lightColors;
    }

    public final HashMap getFontStyles() {
        return this.fontStyles;
    }

    public final ArrayList getFontWeights() {
        return this.fontWeights;
    }

    public final HashMap getDarkColors() {
        return this.darkColors;
    }

    public static HashMap buildAnimations(ZPlatformUIProto.ZPApp zPApp) {
        HashMap map = new HashMap();
        Iterator<ZPlatformUIProto.ZPAnimationPattern> it = zPApp.getAnimationsList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPAnimationPattern next = it.next();
            String animationUid = next.getAnimationUid();
            map.put(animationUid, next);
        }
        if (!map.isEmpty()) {
            return map;
        }
        return null;
    }

    /**
     * Each builder reads only its own list from the proto, so the call order here carries no
     * dependency between fields.
     */
    public AppResources(ZPlatformUIProto.ZPApp zPApp) {
        this.screens = buildScreens(zPApp);
        this.uiStates = buildUiStates(zPApp);
        this.patterns = buildPatterns(zPApp);
        this.navigations = buildNavigations(zPApp);
        this.conditionalStyles = buildConditionalStyles(zPApp);
        this.animations = buildAnimations(zPApp);
        List<ZPlatformUIProto.ZPColorRGB> lightColorsList = zPApp.getLightColorsList();
        this.lightColors = buildColorMap(lightColorsList);
        List<ZPlatformUIProto.ZPColorRGB> darkColorsList = zPApp.getDarkColorsList();
        this.darkColors = buildColorMap(darkColorsList);
        this.fontStyles = buildFontStyles(zPApp);
        this.fontWeights = buildFontWeights(zPApp);
    }

    /**
     * Collects each distinct font weight once, in first-seen order, by checking contains before
     * adding. An app with no font styles gives an empty list.
     */
    public static ArrayList buildFontWeights(ZPlatformUIProto.ZPApp zPApp) {
        ArrayList arrayList = new ArrayList();
        Iterator<ZPlatformUIProto.ZPFontStyle> it = zPApp.getFontStylesList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPFontStyle next = it.next();
            // Example: styles with weights W1, W2, W1 produce the list [W1, W2]. The second W1 is
            // skipped because contains finds it.
            if (!arrayList.contains(next.getFontWeight())) {
                arrayList.add(next.getFontWeight());
            }
        }
        return arrayList;
    }

    public static LinkedHashMap buildNavigations(ZPlatformUIProto.ZPApp zPApp) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<ZPlatformUIProto.ZPNavigation> it = zPApp.getNavigationsList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPNavigation next = it.next();
            String navigationUid = next.getNavigationUid();
            linkedHashMap.put(navigationUid, next);
        }
        if (linkedHashMap.isEmpty()) {
            return null;
        }
        return linkedHashMap;
    }

    public static LinkedHashMap buildPatterns(ZPlatformUIProto.ZPApp zPApp) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<ZPlatformUIProto.ZPPattern> it = zPApp.getUiPatternsList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPPattern next = it.next();
            String patternUid = next.getPatternUid();
            linkedHashMap.put(patternUid, next);
        }
        if (linkedHashMap.isEmpty()) {
            return null;
        }
        return linkedHashMap;
    }

    public static LinkedHashMap buildUiStates(ZPlatformUIProto.ZPApp zPApp) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<ZPlatformUIProto.ZPScreenState> it = zPApp.getUiStatesList().iterator();
        while (it.hasNext()) {
            ZPlatformUIProto.ZPScreenState next = it.next();
            // The key is the state type enum, not a string uid. Two states of the same type
            // collapse into one entry.
            ZPlatformUIProtoConstants.ZPUIStateType uiState = next.getUiState();
            ZPlatformUIProto.ZPSegment containerSegment = next.getContainerSegment();
            linkedHashMap.put(uiState, containerSegment);
        }
        if (linkedHashMap.isEmpty()) {
            return null;
        }
        return linkedHashMap;
    }
}
