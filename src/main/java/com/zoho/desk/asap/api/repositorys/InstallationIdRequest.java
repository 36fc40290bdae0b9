/*
 * Requests an installation id using the params and orgId held by the base task. The reply is
 * enqueued into an InstallationIdCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class InstallationIdRequest extends RepositoryTask {

    public final ZDPortalCallback.InstallationIdCallback
            installationIdCallback;

    public InstallationIdRequest(
            DeskBaseAPIRepository outerInstance,
            ZDPortalCallback.InstallationIdCallback callback,
            ZDPortalCallback.InstallationIdCallback installationIdCallback) {
        // No params map is supplied by the caller; the base constructor receives null for it.
        super(outerInstance, null, callback);
        this.installationIdCallback = installationIdCallback;
    }

    @Override
    public final void run() {

        super.run();

        if (error != null) {
            // A base error is not silently dropped here: its message goes to the SDK logger before
            // returning, and no callback is called.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(error.getErrorMsg());
            return;
        }
        DeskBaseAPIRepository.networkInterface.getInsId(params, orgId).enqueue(new InstallationIdCallbackAdapter(InstallationIdRequest.this));
    }
}
