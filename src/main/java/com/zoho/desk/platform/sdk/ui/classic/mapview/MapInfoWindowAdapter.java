/*
 * Supplies info-window views for map markers. Both callbacks read the marker's tag and return null
 * unless it is a MarkerData. Otherwise they pass its marker key and pattern data to safeLet,
 * together with a renderer bound to this provider and the marker. The renderer builds the view
 * through buildInfoView.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import android.view.View;

import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.MarkerHandle;
import unnamed.MarkerInfoAdapter;

public final class MapInfoWindowAdapter implements MarkerInfoAdapter {
    public final InfoWindowProvider provider;

    public MapInfoWindowAdapter(InfoWindowProvider provider) {
        this.provider = provider;
    }

    @Override
    public final View getInfoContents(MarkerHandle m) {
        Object tag = m.getTag();
        MarkerData markerData = null;
        if (tag instanceof MarkerData) {
            markerData = (MarkerData) tag;
        }
        if (markerData != null) {
            InfoWindowProvider infoWindowProvider = this.provider;
            return (View) AccessibilityFeedbackUtil.safeLet(markerData.markerKey, markerData.patternData, new InfoContentsRenderer(infoWindowProvider, m));
        }
        return null;
    }

    @Override
    public final View getInfoWindow(MarkerHandle m) {
        Object tag = m.getTag();
        MarkerData markerData = null;
        if (tag instanceof MarkerData) {
            markerData = (MarkerData) tag;
        }
        if (markerData != null) {
            InfoWindowProvider infoWindowProvider = this.provider;
            // InfoWindowRenderer's invoke is the same as InfoContentsRenderer's, so this builds
            // the same view as getInfoContents.
            return (View) AccessibilityFeedbackUtil.safeLet(markerData.markerKey, markerData.patternData, new InfoWindowRenderer(infoWindowProvider, m));
        }
        return null;
    }
}
