/*
 * Click handler that sets the cancelled flag, which lets checkCriteria show the popup again after
 * the day gap, then queues stats with source 2 and action -1, the cancel code used by sendStats.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

final class RateUsLaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefWrapper.setBooleanPreferences(Singleton.engine.getContext(), "is_dynamic_popup_cancelled", true, "JProxyHandsetId");
        if(Singleton.engine != null && ZAnalytics.isEnabled() && Utils.isNetAvailable()){
            Singleton.engine.submitUtilityTask(ZRateUs.createNewRunnable(2, -1, -1, ZRateUs.satisfiedCriteriaId));
        }
    }
}
