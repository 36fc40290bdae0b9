/*
 * Adapts one stored receiver to three listener interfaces and forwards each event to a static
 * helper that takes the receiver and the event value. The receiver's real type must match the
 * entry point that is called. Marker clicks need a PlatformMapView and results need an
 * ActivityResultHelper. For accept, variant decides whether the receiver must be a
 * BinderActionHandler or a Function1, and any other type throws ClassCastException.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.functions.Function1;
import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.ui.classic.mapview.PlatformMapView;
import com.zoho.desk.platform.sdk.util.CallbackUtil;

import unnamed.MapMarker;
import unnamed.MarkerClickListener;
import unnamed.ResultCallback3;
import unnamed.ValueConsumer;

public final class CallbackForwarder implements MarkerClickListener, ValueConsumer, ResultCallback3 {

    /**
     * Only accept reads this: 0 routes to CommunityAPIRepo.invokeCallback, and any other value
     * routes to CallbackUtil.dispatch.
     */
    public final int variant;

    public final Object receiver;

    public CallbackForwarder(Object obj, int n) {
        this.variant = n;
        this.receiver = obj;
    }

    @Override
    public boolean onMarkerClick(MapMarker marker) {
        return PlatformMapView.notifyAccessoryClicked(
                (PlatformMapView) this.receiver, marker);
    }

    @Override
    public void accept(Object object) {
        switch (this.variant) {
            case 0:
                CommunityAPIRepo.invokeCallback((BinderActionHandler) this.receiver, object);
                return;
            default:
                CallbackUtil.dispatch((Function1) this.receiver, object);
                return;
        }
    }

    @Override
    public void onResult(Object value) {
        ActivityResultHelper.deliverResult((ActivityResultHelper) this.receiver, value);
    }
}
