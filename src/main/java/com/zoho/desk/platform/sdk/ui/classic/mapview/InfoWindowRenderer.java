/*
 * Kotlin two-argument function object used by getInfoWindow. Its invoke matches
 * InfoContentsRenderer's: it casts the provider to InfoWindowAdapterImpl and calls buildInfoView
 * with the captured marker's id, the item key and the pattern data. Any other provider type throws
 * on the cast.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import unnamed.MarkerHandle;

public final class InfoWindowRenderer extends Lambda implements Function2 {
    public final InfoWindowProvider provider;

    public final MarkerHandle marker;

    public InfoWindowRenderer(InfoWindowProvider provider, MarkerHandle marker) {
        super(2);
        this.provider = provider;
        this.marker = marker;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a String and the second ZPlatformContentPatternData, or these
        // casts throw ClassCastException.
        String itemKey = (String) p1;
        ZPlatformContentPatternData data = (ZPlatformContentPatternData) p2;
        InfoWindowProvider infoWindowProvider = this.provider;
        String markerId = this.marker.getId();
        return ((InfoWindowAdapterImpl) infoWindowProvider).buildInfoView(markerId, itemKey, data);
    }
}
