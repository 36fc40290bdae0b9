package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import java.util.HashMap;

/**
 * Callback adapter for {@link InstallationIdRequest}.
 *
 * <p>Relays the downloaded installation id map and errors to the request's callback.
 */
public final class InstallationIdCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose installationIdCallback receives either the map or the exception.
     */
    public final InstallationIdRequest owner;

    public InstallationIdCallbackAdapter(InstallationIdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.installationIdCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // A raw HashMap, so key and value types are not checked here.
        HashMap map = (HashMap) data;
        owner.installationIdCallback.onInstallationIdDownloaded(map);
    }
}
