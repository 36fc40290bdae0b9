/*
 * Ignores its argument and reports whether data collection is enabled. The result is true when the
 * current record's dontSend is exactly false; with no record, the is_enabled preference is used.
 */
package com.zoho.zanalytics;

final class EnabledStatusCallback implements ZAnalytics.UserTaskResult<Boolean> {

    ZAnalytics.UserTaskResult taskResult;

    @Override
    public void onComplete(Boolean result) {
        if (UInfoProcessor.getUInfo() != null) {
            taskResult.onComplete(UInfoProcessor.getUInfo().getDontSend().equals("false"));
        } else {
            taskResult.onComplete(PrefWrapper.getData("is_enabled"));
        }
    }
}
