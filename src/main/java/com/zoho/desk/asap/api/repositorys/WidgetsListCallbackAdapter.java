/*
 * Delivers a widgets list result to the owning WidgetsListTask's widgetsCallback, and sends errors
 * to onException as received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.util.List;

public final class WidgetsListCallbackAdapter extends ApiResponseHandler {
    public final WidgetsListTask owner;

    public WidgetsListCallbackAdapter(final WidgetsListTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.widgetsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The response is cast to a raw List with no element type checked, then passed to
        // onWidgetsListDownloaded as is.
        List widgetList = (List) response;
        owner.widgetsCallback.onWidgetsListDownloaded(widgetList);
    }
}
