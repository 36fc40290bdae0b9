/*
 * A one-argument function that passes the view data it receives, which must be a ZPlatformViewData
 * or null, to bindMapData on the captured container along with the captured key, and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.mapview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;


public final class MapDataBinder extends Lambda implements Function1 {
    public final MapContainer container;
    public final String key;

    public MapDataBinder(MapContainer container, String key) {
        super(1);
        this.container = container;
        this.key = key;
    }

    @Override
    public final Object invoke(Object viewData) {
        container.bindMapData(key, (ZPlatformViewData) viewData);
        return Unit.INSTANCE;
    }
}
