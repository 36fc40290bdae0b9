/*
 * Reports a PushRegisterTask outcome to its pushCallback: errors go to onException, and on success
 * the ResponseBody is ignored and onPushRegistered is called with no arguments.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class PushRegisteredAdapter extends ApiResponseHandler<ResponseBody> {

    public final PushRegisterTask owner;

    public PushRegisteredAdapter(PushRegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.pushCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ResponseBody response) {
        owner.pushCallback.onPushRegistered();
    }


}
