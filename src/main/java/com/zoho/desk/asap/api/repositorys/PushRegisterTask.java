/*
 * Registers or unregisters the device for push. After the base task's run step, it derives a bare
 * token from orgId and puts it into params, then calls either register or unregister depending on
 * the flag. Both paths route the result through a PushRegisteredAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public final class PushRegisterTask extends RepositoryTask {

    public final boolean register;

    public final ZDPortalCallback.PushRegisterCallback pushCallback;

    public PushRegisterTask(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback.PushRegisterCallback callback, boolean register, ZDPortalCallback.PushRegisterCallback secondaryCallback) {
        super(repository, params, callback);
        this.register = register;
        this.pushCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        if (error != null) {
            // On error, this task only logs the message and returns, so no push call is made.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }
        // The push endpoints take the token without its header prefix as a parameter.
        String oAuthToken = orgId.replace("Zoho-oauthtoken ", "");
        // This writes into the shared params map that is sent with the request, adding or
        // replacing the authtoken entry.
        params.put("authtoken", oAuthToken);

        // True calls register with a true flag, and false calls unregister with a false flag. The
        // same adapter type handles both outcomes.
        if(register){
            DeskBaseAPIRepository.networkInterface.register(params, true, orgId).enqueue(new PushRegisteredAdapter(this));
        }else{
            DeskBaseAPIRepository.networkInterface.unregister(params, false, orgId).enqueue(new PushRegisteredAdapter(this));
        }
    }
}
