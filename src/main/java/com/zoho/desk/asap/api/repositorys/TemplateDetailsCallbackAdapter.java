/*
 * Passes a template details result to the owning task's templateCallback, and hands errors on as
 * received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.util.HashMap;

public final class TemplateDetailsCallbackAdapter extends ApiResponseHandler {
    public final TemplateDetailsTask owner;

    public TemplateDetailsCallbackAdapter(final TemplateDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.templateCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The response is cast to a raw HashMap with no checked key or value types; a response
        // that is not a map throws ClassCastException.
        HashMap templateValues = (HashMap) response;
        owner.templateCallback.onTemplateDetailsDownloaded(templateValues);
    }
}
