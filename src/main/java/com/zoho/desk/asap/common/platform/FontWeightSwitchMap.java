/*
 * Builds, once at class load, a lookup table that turns each ZPFontWeightType constant into a
 * fixed small case number, indexed by the constant's ordinal. Every assignment sits in its own try
 * block, so a constant missing at run time leaves its slot at the array default of 0 while the
 * remaining constants still get their numbers.
 */
package com.zoho.desk.asap.common.platform;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

public abstract class FontWeightSwitchMap {

    /**
     * Entry i holds the case number for the constant whose ordinal is i; for example, light maps
     * to 1, bold to 5 and UNRECOGNIZED to 10.
     */
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProtoConstants$ZPFontWeightType;

    static {
        // Sized from values().length so that every ordinal of the enum as loaded is a valid index.
        int[] iArr = new int[ZPlatformUIProtoConstants.ZPFontWeightType.values().length];
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.light.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.medium.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.regular.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.thin.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.bold.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.black.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.semibold.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.heavy.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.ultraLight.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ZPlatformUIProtoConstants.ZPFontWeightType.UNRECOGNIZED.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProtoConstants$ZPFontWeightType = iArr;
    }
}
