/*
 * Supplies AbstractSetupCallback with a Context and nothing else, and adds no state of its own.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.AbstractSetupCallback;

public final class SilentContextTask extends AbstractSetupCallback {
    // Both setup outcomes are ignored.
    @Override
    public final void continueSetup() {
    }

    /**
     * The exception is neither logged nor rethrown.
     */
    @Override
    public final void failSetup(ZDPortalException e) {
    }

    public SilentContextTask(Context context) {
        super(context);
    }
}
