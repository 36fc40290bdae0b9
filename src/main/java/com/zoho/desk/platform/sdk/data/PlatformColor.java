/*
 * Value pair of a resource uid and a packed ARGB colour int, as built by
 * AppResources.buildColorMap. Equality compares both fields.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformColor {

    public final String rUid;
    /**
     * Holds alpha in the high byte. For translucent colours that byte is the proto alpha times
     * 255, truncated.
     */
    public final int rgbColorInt;

    public PlatformColor(String str, int i) {
        this.rUid = str;
        this.rgbColorInt = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformColor)) {
            return false;
        }
        PlatformColor platformColor = (PlatformColor) obj;
        return Intrinsics.areEqual(this.rUid, platformColor.rUid) && this.rgbColorInt == platformColor.rgbColorInt;
    }

    @Override
    public final int hashCode() {
        // Computes rUid hash * 31 + colour. rUid must be non-null or this throws; buildColorMap
        // ensures that for the colours it creates.
        return Integer.hashCode(this.rgbColorInt) + this.rUid.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ZPlatformColor(rUid=" + this.rUid + ", rgbColorInt=" + this.rgbColorInt + ')';
    }
}
