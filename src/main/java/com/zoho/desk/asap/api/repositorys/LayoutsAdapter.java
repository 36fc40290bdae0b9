/*
 * Hands a LayoutsTask reply to that task's layoutsCallback: a ZDPortalException goes to
 * onException, and the parsed Layouts object goes to onLayoutsDownloaded without change.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Layouts;

public final class LayoutsAdapter extends ApiResponseHandler<Layouts> {

    public final LayoutsTask owner;

    public LayoutsAdapter(LayoutsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.layoutsCallback.onException(exception);
    }

    @Override
    public final void onSuccess(Layouts response) {
        owner.layoutsCallback.onLayoutsDownloaded(response);
    }
}
