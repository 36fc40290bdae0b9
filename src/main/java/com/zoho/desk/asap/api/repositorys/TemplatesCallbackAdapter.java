package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.util.ArrayList;

/**
 * Callback adapter for {@link TemplatesListRequest}.
 *
 * <p>Relays the downloaded templates list and errors to the request's callback.
 */
public final class TemplatesCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose templatesCallback receives either the list or the exception.
     */
    public final TemplatesListRequest owner;

    public TemplatesCallbackAdapter(TemplatesListRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.templatesCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // A raw ArrayList, so element types are not checked here; they are checked only when
        // callers read the entries.
        ArrayList templates = (ArrayList) data;
        owner.templatesCallback.onTemplatesListDownloaded(templates);
    }
}
