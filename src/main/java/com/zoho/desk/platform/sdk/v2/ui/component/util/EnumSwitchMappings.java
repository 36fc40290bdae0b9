/*
 * Builds lookup tables that map the ordinals of three proto enums (conditions, alignments and
 * image content types) to case numbers starting at 1. Each table is sized by values().length and
 * filled once, when the class is first loaded.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPConditionalOption$ZPCondition;
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAlignment;
    public static final int[] $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPImageStyle$ZPImageContentType;

    static {
        // Any constant not named here keeps the entry 0, which matches no case, so a switch sends
        // it to its default branch. For example, isNot reads 2 and startsWith reads 7.
        int[] iArr = new int[ZPlatformUIProto.ZPConditionalOption.ZPCondition.values().length];
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.is.ordinal()] = 1;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.isNot.ordinal()] = 2;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.contains.ordinal()] = 3;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.notContains.ordinal()] = 4;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.empty.ordinal()] = 5;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.notEmpty.ordinal()] = 6;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.startsWith.ordinal()] = 7;
        iArr[ZPlatformUIProto.ZPConditionalOption.ZPCondition.endsWith.ordinal()] = 8;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPConditionalOption$ZPCondition = iArr;
        // Alignments run from 1 to 6 in the order left, right, top, bottom, center, justified, so
        // center maps to 5.
        int[] alignments = new int[ZPlatformUIProto.ZPAlignment.values().length];
        alignments[ZPlatformUIProto.ZPAlignment.left.ordinal()] = 1;
        alignments[ZPlatformUIProto.ZPAlignment.right.ordinal()] = 2;
        alignments[ZPlatformUIProto.ZPAlignment.top.ordinal()] = 3;
        alignments[ZPlatformUIProto.ZPAlignment.bottom.ordinal()] = 4;
        alignments[ZPlatformUIProto.ZPAlignment.center.ordinal()] = 5;
        alignments[ZPlatformUIProto.ZPAlignment.justified.ordinal()] = 6;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPAlignment = alignments;
        // ZPImageContentType.center is a different constant from ZPAlignment.center and has its
        // own entry, 1, in this separate table.
        int[] contentTypes = new int[ZPlatformUIProto.ZPImageStyle.ZPImageContentType.values().length];
        contentTypes[ZPlatformUIProto.ZPImageStyle.ZPImageContentType.center.ordinal()] = 1;
        contentTypes[ZPlatformUIProto.ZPImageStyle.ZPImageContentType.cover.ordinal()] = 2;
        contentTypes[ZPlatformUIProto.ZPImageStyle.ZPImageContentType.fill.ordinal()] = 3;
        $SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPImageStyle$ZPImageContentType = contentTypes;
    }
}
