/*
 * Marker tag holding the data id the marker was added under, plus pattern data that showInfoWindow
 * sets later.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

public final class MarkerData {

    public final String markerKey;

    public ZPlatformContentPatternData patternData;

    public MarkerData(String markerKey) {
        this.markerKey = markerKey;
    }
}
