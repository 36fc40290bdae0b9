/*
 * Connects the two outcomes of AbstractSetupCallback to an ASAPSyncCallback. A setup that
 * continues is reported as a successful sync, and a setup failure is passed on as an exception.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class AsapSyncTask extends AbstractSetupCallback {

    public final ZDPortalCallback.ASAPSyncCallback syncCallback;

    public AsapSyncTask(Context currentContext, ZDPortalCallback.ASAPSyncCallback syncCallback) {
        super(currentContext);
        this.syncCallback = syncCallback;
    }

    @Override
    public final void continueSetup() {
        // syncCallback is not null-checked, so the constructor must receive a non-null callback.
        syncCallback.onASAPSyncSuccess();
    }

    @Override
    public final void failSetup(ZDPortalException fetchException) {
        syncCallback.onException(fetchException);
    }
}
