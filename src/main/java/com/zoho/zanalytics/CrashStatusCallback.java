/*
 * Ignores its argument and reports whether crash sending is on for the current user. It uses the
 * exact string true in the stored sendCrash when user info exists, and otherwise the crash-alone
 * preference.
 */
package com.zoho.zanalytics;

final class CrashStatusCallback implements ZAnalytics.UserTaskResult<Boolean> {

    ZAnalytics.UserTaskResult result;

    @Override
    public void onComplete(Boolean argument) {
        if (BasicInfo.getUInfo() != null) {
            result.onComplete(BasicInfo.getUInfo().getSendCrash().equals("true"));
        } else {
            result.onComplete(PrefWrapper.sendCrashAlone());
        }
    }
}
