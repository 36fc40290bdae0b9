/*
 * Removes the user whose email arrives as the result. Null or empty results are ignored, and any
 * validation or removal exception is swallowed.
 */
package com.zoho.zanalytics;

final class RemoveUserCallback implements ZAnalytics.UserTaskResult<String> {
    @Override
    public void onComplete(String result) {
        if (result == null) {
            return;
        }
        if (result.isEmpty()) {
            return;
        }
        try {
            // setEmailId validates the address before removeUser runs, so an invalid address
            // throws and nothing is removed.
            ZAnalytics.getUserInstance().setEmailId(result).removeUser();
        } catch (Exception ex) {
        }
    }
}
