/*
 * Reprocesses each stored record whose email equals user.emailId, keeping its existing flags, and
 * shows no prompt. Unlike the consent paths, it keeps scanning after a match.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;

class ExistingUserCallback implements ZAnalytics.UserTaskResult<Boolean> {
    ZAnalytics.User user;
    @Override
    public void onComplete(Boolean result) {
        for (UInfo info : UInfoProcessor.allUInfo) {
            if (info.getEmailId().equals(user.emailId)) {
                UInfoProcessor.processUserInfo(info.getEmailId(), info.isCurrent(), info.getAnonymous(), info.getDontSend(), info.getSendCrash());
            }
        }
    }
}
