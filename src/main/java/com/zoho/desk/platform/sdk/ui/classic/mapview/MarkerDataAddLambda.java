/*
 * Kotlin one-argument function that feeds a list of pattern data into the presenter's pattern
 * adapter, one item at a time, and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;

import java.util.List;


public final class MarkerDataAddLambda extends Lambda implements Function1 {
    public final MapContainer presenter;

    public MarkerDataAddLambda(MapContainer presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        List dataList = (List) p1;
        MapContainer mapContainer = this.presenter;
        for (ZPlatformContentPatternData data : (Iterable<ZPlatformContentPatternData>) dataList) {
            // The adapter is read for each item, and while it is null the items are dropped, not
            // queued. Elements that are not ZPlatformContentPatternData throw ClassCastException.
            MapPatternAdapter patternAdapter = mapContainer.patternAdapter;
            if (patternAdapter != null) {
                patternAdapter.addPatternData(data);
            }
        }
        return Unit.INSTANCE;
    }
}
