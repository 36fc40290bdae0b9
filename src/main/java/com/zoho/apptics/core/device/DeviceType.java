/*
 * Enumerates the device categories; each constant carries a fixed label that getValue returns,
 * such as "tablet" for TAB.
 */
package com.zoho.apptics.core.device;

public enum DeviceType {
    PHONE("phone"),
    TAB("tablet"),
    TV("Android TV"),
    CHROMEBOOK("Chromebook"),
    FOLDABLE("Foldables");

    private final String value;

    private DeviceType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
