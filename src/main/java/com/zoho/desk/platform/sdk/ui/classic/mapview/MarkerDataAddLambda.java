package com.zoho.desk.platform.sdk.ui.classic.mapview;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.mapview.adapter.MapPatternAdapter;

import java.util.List;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Adds each pattern item in the list. Nothing is added if the presenter has no pattern adapter
 * yet.
 */
public final class MarkerDataAddLambda extends AbstractFunctionBase implements UnaryFunction {
    public final MapContainer presenter;

    public MarkerDataAddLambda(MapContainer presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        List dataList = (List) p1;
        MapContainer mapContainer = this.presenter;
        // The list is assumed to hold only pattern data. Any other element throws
        // ClassCastException.
        for (ZPlatformContentPatternData data : (Iterable<ZPlatformContentPatternData>) dataList) {
            MapPatternAdapter patternAdapter = mapContainer.patternAdapter;
            if (patternAdapter != null) {
                patternAdapter.addPatternData(data);
            }
        }
        // Unit result for the function interface.
        return UnitValue.INSTANCE;
    }
}
