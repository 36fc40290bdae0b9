// Stand-in for the legacy GCM client library (see GCMRegistrar): hands every GCM broadcast
// (registration answers and messages) to the app's intent service.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setComponent(new ComponentName(context.getPackageName(), getGCMIntentServiceClassName(context)));
        context.startService(service);
        setResult(android.app.Activity.RESULT_OK, null, null);
    }

    /** Name of the service that receives the GCM intents; by default the app's GCMIntentService. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
