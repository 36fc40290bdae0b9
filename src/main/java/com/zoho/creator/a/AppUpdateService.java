/*
 * Runs scheduled JobDispatcher jobs, choosing the work from the job's tag and whether a user is
 * signed in. Update jobs are finished at once, and the force update job also schedules its next
 * run; while signed out, both update jobs also set a retry flag. When signed in, the offline form
 * access tag sends usage analytics; when signed out, the feedback tag turns on the feedback flag.
 * Results reach the rest of the app only through shared preferences.
 */
package com.zoho.creator.a;

import android.content.SharedPreferences;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateService extends JobService {

    /**
     * Intervals in seconds for 3, 5, 10, 15 and 30 days, so the first is 3*24*3600 = 259200.
     */
    public static final int[] SCHEDULE_DAYS = new int[] {3*24*3600, 5*24*3600, 10*24*3600, 15*24*3600, 30*24*3600};

    public static final int FORCE_UPDATE_CHECK_INTERVAL = SCHEDULE_DAYS[0];

    @Override
    public boolean onStartJob(JobParameters params) {
      
        String tag;
        int taskID = -1;

        // A job without params or a tag does no work.
        if(params != null && params.getTag() != null){
            tag = params.getTag();
        }else{
            return false;
        }

        boolean isUserSignedIn = isUserSignedIn();
        if(isUserSignedIn) {
            // Which tags count depends on sign-in: OFFLINE_FORM_ACCESS_SCHEDULE is handled only
            // here and FEEDBACK_INFO_SCHEDULE only in the signed-out branch. Any other tag leaves
            // taskID at -1, so nothing runs, not even jobFinished.
            switch (tag) {
                case "APP_UPDATE_RECOMMENTATION":
                    taskID = 0;
                    break;
                case "FORCE_UPDATE_JOB":
                    taskID = 1;
                    break;

                case "OFFLINE_FORM_ACCESS_SCHEDULE":
                    taskID = 2;
                    break;

            }

            // while signed in the update jobs are completed and the offline form access schedule is handled
            switch (taskID) {
                case 0 :
                    completeCurrentJob(params);
                    break;
                case 1 :
                    completeForceUpdateJobAndScheduleNextJob(params);
                    break;
                case 2: {
                    completeOfflineFormAccessScheduleTask(params);
                    break;
                }
            }

        }else{
            switch (tag){
                case "APP_UPDATE_RECOMMENTATION" :
                    taskID = 0;
                    break;
                case "FORCE_UPDATE_JOB" :
                    taskID = 1;
                    break;
                case "FEEDBACK_INFO_SCHEDULE":
                    taskID = 2;
                    break;
            }

            switch (taskID){

                case 0 :
                    completeCurrentJob(params);
                    // While signed out, the version fetch is marked for retry after the job
                    // finishes.
                    setRetryVersionFetchTask(true);
                    break;
                case 1 :
                    completeForceUpdateJobAndScheduleNextJob(params);
                    setRetryVersionFetchTask(true);
                    break;
                case 2:
                    completeFeedBackScheduleTask(params);
                    break;
            }

        }

            // All work above finishes before this point, so no work is left pending.
            return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobDispatcher to retry the job if it is stopped early.
        return true;
    }

    /**
     * With OAuth enabled, the OAuth provider decides. Otherwise a non-null ZOHOUser counts as
     * signed in, and a ZCException counts as signed out.
     */
    private boolean isUserSignedIn() {
        boolean isUserSignedIn = false;
        if(ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()) {
            if(CreatorOAuthUtil.getOAuthProvider().isUserSignedIn(getApplicationContext())) {
                isUserSignedIn = true;
            }
        } else {
            ZOHOUser zohoUser = null;
            try {
                zohoUser = ZOHOCreator.getZohoUser(false);
            } catch (ZCException e) {
                e.printStackTrace();
            }
            if(zohoUser != null) {
                isUserSignedIn = true;
            }
        }
        return isUserSignedIn;
    }

    private void completeCurrentJob(JobParameters jobParameters){
        // False tells JobDispatcher that the job needs no reschedule.
        jobFinished(jobParameters, false);
    }

    private void completeForceUpdateJobAndScheduleNextJob(JobParameters jobParameters) {
        completeCurrentJob(jobParameters);
        // The job is scheduled again under the same tag with the 3-day interval, so the check
        // repeats.
        MobileUtil.createAppUpdateSchedule(getApplicationContext(), true, FORCE_UPDATE_CHECK_INTERVAL, "FORCE_UPDATE_JOB");
    }

    private void completeFeedBackScheduleTask(JobParameters jobParameters) {
        completeCurrentJob(jobParameters);

        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.INSTANCE;
        SharedPreferences feedBackSharedPreference = sharedPreferencesUtil.getSharedPreferencesObj("SAKE_FEDBACK_INFO");

        SharedPreferences.Editor editor = feedBackSharedPreference.edit();
        editor.putBoolean("SHOW_FEEDBACK_INFO", true);
        editor.commit();
    }

    private void completeOfflineFormAccessScheduleTask(JobParameters jobParameters){
        completeCurrentJob(jobParameters);

        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.INSTANCE;

        SharedPreferences offlineFormAccessInfoSharedPreferences = sharedPreferencesUtil.getSharedPreferencesObj("OFFLINE_FORM_ACCESS");
        HashMap offlineFormAccessDataMap = new HashMap(2);
        // Each stored entry becomes one analytics field. Its key is "f<n>_noOfLookups_" plus the
        // text after the stored key's last slash (the whole key if it has none), with n counting
        // from 1 in the map's iteration order. For example, a first entry "x/Orders" with value 4
        // gives "f1_noOfLookups_Orders" = "4".
        Map offlineFormAccessDatas = offlineFormAccessInfoSharedPreferences.getAll();
        if(offlineFormAccessDatas != null && offlineFormAccessDatas.size() > 0) {
            int count = 1;
            for (Object item : offlineFormAccessDatas.entrySet())
            {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) item;
                offlineFormAccessDataMap.put("f"+count+"_noOfLookups_"+entry.getKey().substring(entry.getKey().lastIndexOf("/")+1),entry.getValue().toString());
                count++;
            }
            ZOHOCreator.INSTANCE.addJAnalyticsEvent(9000,offlineFormAccessDataMap);
        }

        // The stored counts are cleared whether or not an event was sent, so the next period
        // starts from empty.
        SharedPreferences.Editor editor = offlineFormAccessInfoSharedPreferences.edit();
        editor.clear();
        editor.commit();


        SharedPreferences offlineFormAccessScheduleSharedPreferences = sharedPreferencesUtil.getSharedPreferencesObj("OFFLINE_FORM_ACCESS_SCHEDULE");
        SharedPreferences.Editor scheduleEditor = offlineFormAccessScheduleSharedPreferences.edit();
        // commit writes synchronously, so the finished flag is stored before the method returns.
        scheduleEditor.putBoolean("IS_OFFLINE_FORM_ACCESS_SCHEDULE_FINISHED", true);
        scheduleEditor.commit();
    }

    private void setRetryVersionFetchTask(boolean isRetryTask) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.INSTANCE;
        SharedPreferences appUpadteRecomTaskSharedPreferences = sharedPreferencesUtil.getSharedPreferencesObj("APP_UPDATE_RECOMMENTATION");
        SharedPreferences.Editor editor = appUpadteRecomTaskSharedPreferences.edit();
        editor.putBoolean("RETRY_VERSION_FETCH_TASK", isRetryTask);
        editor.commit();
    }
}
