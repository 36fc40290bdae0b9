/*
 * Click handler that calls ShakeForFeedback.rateUsOpenFeedback(2) and, when the engine exists,
 * analytics is enabled and the network is up, queues stats with source 2 and action 0, the
 * feedback action code used by sendStats.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

final class RateUsFeedbackListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShakeForFeedback.rateUsOpenFeedback(2);
        if(Singleton.engine != null && ZAnalytics.isEnabled() && Utils.isNetAvailable()){
            Singleton.engine.submitUtilityTask(ZRateUs.createNewRunnable(2, 0, -1, ZRateUs.satisfiedCriteriaId));
        }
    }
}
