/*
 * Ignores its argument and reports the current user's email id, or null when no current user info
 * exists.
 */
package com.zoho.zanalytics;

class UserIdCallback implements ZAnalytics.UserTaskResult<Boolean> {
    ZAnalytics.UserTaskResult userId;
    @Override
    public void onComplete(Boolean result) {
       if(BasicInfo.getUInfo()!=null) {
           userId.onComplete(BasicInfo.getUInfo().getEmailId());
       }else{
           userId.onComplete(null);
       }
    }
}
