/*
 * Click handler that opens the store listing for the activity field, which must be set before a
 * click, then queues stats with source 2 and action 1, the rate code used by sendStats.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.DialogInterface;

final class RateUsRateListener implements DialogInterface.OnClickListener{

    Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ZRateUs.openPlayStore(activity);
        if(Singleton.engine != null && ZAnalytics.isEnabled() && Utils.isNetAvailable()){
            Singleton.engine.submitUtilityTask(ZRateUs.createNewRunnable(2, 1, -1, ZRateUs.satisfiedCriteriaId));
        }
    }
}
