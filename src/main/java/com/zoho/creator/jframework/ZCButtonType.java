/*
 * Maps the four button kinds to the integer codes 61 to 64 and back.
 */
package com.zoho.creator.jframework;

import java.util.HashMap;
import java.util.Map;

public enum ZCButtonType {
    BUTTON(61),
    SUBMIT(62),
    RESET(63),
    CANCEL(64);

    private static Map<Integer, ZCButtonType> typeMap = new HashMap<Integer, ZCButtonType>();
    private int buttonType = -1;

    static {
        for (ZCButtonType type : ZCButtonType.values()) {
            typeMap.put(type.buttonType, type);
        }
    }

    ZCButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * Returns null for a code outside 61 to 64.
     */
    static ZCButtonType getButtonType(int buttonType) {
        return typeMap.get(buttonType);
    }

    @Override
    public String toString() {
        return buttonType+"";
    }

};
