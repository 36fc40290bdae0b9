/*
 * Tracks progress toward server-defined rate-us criteria and decides when to prompt for a rating.
 * parseActualCriteria fills criterion with AND groups keyed by criteria id. addScreen, addEvent
 * and addSession raise counters under RATE_US_LOCK. addScreen and addEvent then run checkCriteria,
 * which looks for a fully met group and applies the last-shown, cancelled, day-gap and show-count
 * limits from preferences. When it passes and auto prompting is on, showDynamicPopup shows either
 * the custom UI or a three-button dialog and records the show. Button choices are sent as stats
 * through runnables that the engine runs as utility tasks. Criteria must be parsed before any
 * counting, because the add methods only count keys that some group requires.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.LongSparseArray;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZRateUs {

    /**
     * Set to true by CriteriaRefresher once new criteria have been parsed.
     */
    static boolean isInitialized = false;

    /**
     * When false, met criteria still fire the goal callback but addScreen and addEvent do not show
     * the popup.
     */
    static boolean autoPromptOnFulfillingCriteria = true;

    /**
     * Minimum number of whole days since the last show before a cancelled popup may appear again.
     */
    private static int daysBeforeShowingPopupAgain = 10;

    /**
     * Upper bound on times_dynamic_popup_shown; it is only checked on the re-show path, so it
     * applies after the first show.
     */
    private static int maxTrigger = 3;

    /**
     * When set, a screen-triggered re-show is refused for any other screen; the comparison is
     * case-sensitive against the lowercased name that addScreen passes in.
     */
    private static String primaryScreenName;

    /**
     * When set, an event-triggered re-show is refused for any other event id.
     */
    private static Long primaryEvent;

    /**
     * Counts per session-length bucket; the keys must equal the strings that parseActualCriteria
     * builds, such as "11-30 Sec".
     */
    private static HashMap<String, Integer> currentSessionsCriteria = new HashMap<>();

    /**
     * Counts per event id, only for ids that some criterion requires.
     */
    private static HashMap<Long, Integer> currentEventsCriteria = new HashMap<>();

    /**
     * Counts per lowercased screen name, only for names that some criterion requires.
     */
    private static HashMap<String, Integer> currentScreensCriteria = new HashMap<>();

    /**
     * Guards the add methods and clearCurrentProgress, so checkCriteria and the auto popup run
     * while this lock is held.
     */
    private static final Object RATE_US_LOCK = new Object();

    /**
     * Criteria id to AND group. LongSparseArray keeps its keys sorted, so checkCriteria tries
     * groups in ascending id order and the lowest met id wins.
     */
    private static LongSparseArray<AndCriteriaModel> criterion = new LongSparseArray<>();

    /**
     * Id of the group that checkCriteria last found fully met, and 0 before that. It is sent with
     * every stats call and is set even when the date limits then block the popup.
     */
    static long satisfiedCriteriaId = 0;

    private static int themeResource;

    /**
     * onComplete is called after any default-dialog button, or at once when there is no activity
     * to show on.
     */
    public interface RateUsAlertLifeCycle {
        void onComplete();
    }

    /**
     * When registered, it replaces the default dialog entirely; the show is still recorded.
     */
    public interface RateUsCustomUICallBack {
        void buildAndShowCustomUI(Activity activity);
    }

    /**
     * Fired by checkCriteria on success, but only for checks triggered by a screen or an event.
     */
    public interface RateUsGoalCallBack {
        void onGoalAchieved();
    }

    private static RateUsGoalCallBack callback = null;

    private static RateUsCustomUICallBack customUICallBack = null;

    /**
     * Expected shape: data.criteria[], each with criteriaid plus optional screenconf[] {hitcount,
     * screens[{name}]}, eventconf[] {hitcount, events[{id}]} and session
     * {sessionduration{min,max}, hitcount}. criterion is not cleared here, so callers clear it
     * first. A parse error stops the loop, but groups already added stay.
     */
    static void parseActualCriteria(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject dataObj = json.getJSONObject("data");
            JSONArray Array = dataObj.getJSONArray("criteria");

            for (int i = 0; i < Array.length(); i++) {
                JSONObject andObj = Array.getJSONObject(i);
                long criteriaId = andObj.getLong("criteriaid");
                AndCriteriaModel andCriteriaModel = new AndCriteriaModel();

                JSONArray screenConf = andObj.optJSONArray("screenconf");
                if (screenConf != null && screenConf.length() > 0) {
                    for (int j = 0; j < screenConf.length(); j++) {
                        // Every screen in one conf object shares its hitcount; a name repeated in
                        // a later conf overwrites the earlier count.
                        JSONObject screenConfObj = screenConf.getJSONObject(j);
                        int count = screenConfObj.getInt("hitcount");
                        JSONArray screensArray = screenConfObj.getJSONArray("screens");
                        for (int k = 0; k < screensArray.length(); k++) {
                            JSONObject screenObj = screensArray.getJSONObject(k);
                            String screenName = screenObj.getString("name");
                            // Lowercased to match the names that addScreen counts.
                            andCriteriaModel.screensCriteria.put(screenName.toLowerCase(), count);
                        }
                    }
                }

                JSONArray eventsConf = andObj.optJSONArray("eventconf");
                if (eventsConf != null && eventsConf.length() > 0) {
                    for (int j = 0; j < eventsConf.length(); j++) {
                        JSONObject eventConfObj = eventsConf.getJSONObject(j);
                        int count = eventConfObj.getInt("hitcount");
                        JSONArray eventsArr = eventConfObj.getJSONArray("events");
                        for (int k = 0; k < eventsArr.length(); k++) {
                            JSONObject eventObj = eventsArr.getJSONObject(k);
                            long eventId = eventObj.getLong("id");
                            andCriteriaModel.eventsCriteria.put(eventId, count);
                        }
                    }
                }

                JSONObject sessionObj = andObj.optJSONObject("session");
                if (sessionObj != null) {
                    JSONObject durationObj = sessionObj.getJSONObject("sessionduration");
                    int minSeconds = durationObj.getInt("min");
                    int maxSeconds = durationObj.optInt("max");
                    String sessionValue;
                    // optInt gives 0 when max is absent, so min 180 without max becomes "180+
                    // Sec", and min 11 with max 30 becomes "11-30 Sec", the forms addSession
                    // produces.
                    if (maxSeconds == 0) {
                        sessionValue = minSeconds + "+ Sec";
                    } else {
                        sessionValue = minSeconds + "-" + maxSeconds + " Sec";
                    }
                    int count = sessionObj.getInt("hitcount");
                    andCriteriaModel.sessionsCriteria.put(sessionValue, count);
                }
                // A repeated criteriaid replaces the earlier group.
                criterion.put(criteriaId, andCriteriaModel);
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    /**
     * Serializes the three counter maps into one JSON object and adds the session, screen and
     * event arrays only when they are non-empty, so no progress is stored as "{}". It does not
     * take RATE_US_LOCK.
     */
    static void writeCurrentProgress() {
        try {
            JSONObject mainObj = new JSONObject();
            JSONArray sessionsArr = new JSONArray();
            for (Map.Entry<String, Integer> itr : currentSessionsCriteria.entrySet()) {
                JSONObject sessionObj = new JSONObject();
                sessionObj.put("duration", itr.getKey());
                sessionObj.put("hitcount", itr.getValue());
                sessionsArr.put(sessionObj);
            }
            if (sessionsArr.length() > 0) {
                mainObj.put("session", sessionsArr);
            }
            JSONArray screenArr = new JSONArray();
            for (Map.Entry<String, Integer> itr : currentScreensCriteria.entrySet()) {
                JSONObject screenObj = new JSONObject();
                screenObj.put("screenname", itr.getKey());
                screenObj.put("hitcount", itr.getValue());
                screenArr.put(screenObj);
            }
            if (screenArr.length() > 0) {
                mainObj.put("screen", screenArr);
            }
            JSONArray eventArr = new JSONArray();
            for (Map.Entry<Long, Integer> itr : currentEventsCriteria.entrySet()) {
                JSONObject eventObj = new JSONObject();
                eventObj.put("eventid", itr.getKey());
                eventObj.put("hitcount", itr.getValue());
                eventArr.put(eventObj);
            }
            if (eventArr.length() > 0) {
                mainObj.put("event", eventArr);
            }
            PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "criteria_current_progress", mainObj.toString(), "JProxyHandsetId");
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    /**
     * Resets all in-memory counters and the persisted progress string together.
     */
    public static void clearCurrentProgress() {
        synchronized (RATE_US_LOCK) {
            currentScreensCriteria.clear();
            currentEventsCriteria.clear();
            currentSessionsCriteria.clear();
            PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "criteria_current_progress", "", "JProxyHandsetId");
        }
    }

    /**
     * Runs without RATE_US_LOCK, unlike the counter methods.
     */
    static void clearActualTargetFromMemory() {
        criterion.clear();
    }

    private static boolean checkCriteria(String currentScreen) {
        return checkCriteria(null, currentScreen);
    }

    private static boolean checkCriteria(Long eventId) {
        return checkCriteria(eventId, null);
    }

    /**
     * A group counts as met only when every screen, event and session requirement has a current
     * count at or above its hitcount. The flag named "satisfied" is set when a requirement is
     * missing or too low, and it skips to the next group. For example, a group that needs home 3
     * fails with home=2 and passes with home=3. A group with no requirements passes once any
     * progress exists.
     */
    private static boolean checkCriteria(Long eventId, String currentScreen) {
        try {
            // With no progress at all, nothing can be met, not even a group with empty
            // requirements.
            if (currentSessionsCriteria.isEmpty() && currentEventsCriteria.isEmpty() && currentScreensCriteria.isEmpty()) {
                return false;
            }

            boolean isAnySatisfied = false;
            for (int i = 0; i < criterion.size(); i++) {
                AndCriteriaModel andCriteriaModel = criterion.get(criterion.keyAt(i));
                boolean isCriteriaSatisfiedByScreen = false;

                Iterator<Map.Entry<String, Integer>> itr = andCriteriaModel.screensCriteria.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry<String, Integer> entry = itr.next();
                    if (currentScreensCriteria.containsKey(entry.getKey())) {
                        if (currentScreensCriteria.get(entry.getKey()) < entry.getValue()) {
                            isCriteriaSatisfiedByScreen = true;
                            break;
                        }
                    } else {
                        isCriteriaSatisfiedByScreen = true;
                        break;
                    }
                }

                if (isCriteriaSatisfiedByScreen) {
                    continue;
                }

                boolean isCriteriaSatisfiedByEvent = false;
                for (int j = 0; j < andCriteriaModel.eventsCriteria.size(); j++) {
                    long key = andCriteriaModel.eventsCriteria.keyAt(j);
                    if (currentEventsCriteria.containsKey(key)) {
                        if (currentEventsCriteria.get(key) < andCriteriaModel.eventsCriteria.get(key)) {
                            isCriteriaSatisfiedByEvent = true;
                            break;
                        }
                    } else {
                        isCriteriaSatisfiedByEvent = true;
                        break;
                    }
                }

                if (isCriteriaSatisfiedByEvent) {
                    continue;
                }

                boolean isCriteriaSatisfiedBySession = false;
                itr = andCriteriaModel.sessionsCriteria.entrySet().iterator();
                while (itr.hasNext()) {
                    Map.Entry<String, Integer> entry = itr.next();
                    if (currentSessionsCriteria.containsKey(entry.getKey())) {
                        if (currentSessionsCriteria.get(entry.getKey()) < entry.getValue()) {
                            isCriteriaSatisfiedBySession = true;
                            break;
                        }
                    } else {
                        isCriteriaSatisfiedBySession = true;
                        break;
                    }
                }

                if (isCriteriaSatisfiedBySession) {
                    continue;
                }

                // The first met group in ascending id order is recorded, and the rest are not
                // examined.
                satisfiedCriteriaId = criterion.keyAt(i);
                isAnySatisfied = true;
                break;
            }

            if (!isAnySatisfied) {
                return false;
            }

            String lastShownDate = PrefWrapper.getStringPreferences(Singleton.engine.getContext(), "dynamic_popup_last_shown_date", "JProxyHandsetId");
            boolean cancelled = PrefWrapper.getBooleanPreferences(Singleton.engine.getContext(), "is_dynamic_popup_cancelled", "JProxyHandsetId");
            // Once shown, the popup is refused until the user cancels it (LATER or
            // onUserCancelled); an empty last-shown date allows the first show straight away.
            if ((lastShownDate != null && !lastShownDate.isEmpty()) && !cancelled) {
                return false;
            }

            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            if (lastShownDate != null && !lastShownDate.isEmpty()) {
                String currentDateString = dateFormat.format(new Date());

                // Both dates are parsed from day-precision strings, so the difference is whole
                // days in milliseconds. Rounding absorbs a 23- or 25-hour day around a clock
                // change. For example, last shown 01/03/yyyy and today 08/03/yyyy gives 7, which
                // is below 10, so the popup is refused.
                int nDays = (int) Math.round((dateFormat.parse(currentDateString).getTime() - dateFormat.parse(lastShownDate).getTime()) / (double) (1000 * 60 * 60 * 24));
                if (nDays < daysBeforeShowingPopupAgain) {
                    return false;
                }

                if (PrefWrapper.getIntData("times_dynamic_popup_shown") >= maxTrigger) {
                    return false;
                }

                if (primaryEvent != null && eventId != null && !eventId.equals(primaryEvent)){
                    return false;
                }

                if (primaryScreenName != null && currentScreen != null && !currentScreen.equals(primaryScreenName)) {
                    return false;
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
            // Any failure, such as an unparsable stored date, counts as not met.
            return false;
        }
        // The single-argument overloads always pass one non-null value unless their argument is
        // null, so the goal callback fires for normal screen and event checks.
        if ((currentScreen != null || eventId != null) && ZRateUs.callback != null) {
            ZRateUs.callback.onGoalAchieved();
        }
        return true;
    }

    /**
     * A null name throws NullPointerException at toLowerCase, inside the lock.
     */
    static void addScreen(String currentScreen) {
        synchronized (RATE_US_LOCK) {
            currentScreen = currentScreen.toLowerCase();
            for (int i = 0; i < criterion.size(); i++) {
                AndCriteriaModel andCriteriaModel = criterion.get(criterion.keyAt(i));
                // A screen is counted once per call, however many groups list it; the break after
                // the first matching group prevents double counting.
                if (andCriteriaModel.screensCriteria.containsKey(currentScreen)) {
                    if (currentScreensCriteria.containsKey(currentScreen)) {
                        int newSessionCount = currentScreensCriteria.get(currentScreen);
                        newSessionCount++;
                        currentScreensCriteria.put(currentScreen, newSessionCount);
                    } else {
                        currentScreensCriteria.put(currentScreen, 1);
                    }
                    // The popup is shown while RATE_US_LOCK is held; its exceptions are logged so
                    // counting is not disrupted.
                    if (checkCriteria(currentScreen) && autoPromptOnFulfillingCriteria) {
                        try {
                            showDynamicPopup(null);
                        } catch (Exception e) {
                            Utils.printErrorLog(e);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * A null id is ignored, and ids that no group requires are not counted.
     */
    static void addEvent(Long eventId) {
        synchronized (RATE_US_LOCK) {
            if (eventId != null) {
                for (int i = 0; i < criterion.size(); i++) {
                    AndCriteriaModel andCriteriaModel = criterion.get(criterion.keyAt(i));
                    if (andCriteriaModel.eventsCriteria.get(eventId) != null) {
                        if (currentEventsCriteria.containsKey(eventId)) {
                            int newEvents = currentEventsCriteria.get(eventId);
                            newEvents++;
                            currentEventsCriteria.put(eventId, newEvents);
                        } else {
                            currentEventsCriteria.put(eventId, 1);
                        }
                        if (checkCriteria(eventId) && autoPromptOnFulfillingCriteria) {
                            try {
                                showDynamicPopup(null);
                            } catch (Exception e) {
                                Utils.printErrorLog(e);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Buckets the session length in seconds, for example 45 gives "31-60 Sec" and 200 gives "180+
     * Sec". Below 2 no bucket matches any parsed key, so nothing is counted. Session progress
     * never triggers a check by itself; it only counts toward later screen or event checks.
     */
    static void addSession(int sessionTime) {
        synchronized (RATE_US_LOCK) {
            String sessionString = "";
            if (sessionTime >= 2 && sessionTime <= 10) {
                sessionString = "3-10 Sec";
            } else if (sessionTime >= 11 && sessionTime <= 30) {
                sessionString = "11-30 Sec";
            } else if (sessionTime >= 31 && sessionTime <= 60) {
                sessionString = "31-60 Sec";
            } else if (sessionTime >= 61 && sessionTime <= 180) {
                sessionString = "61-180 Sec";
            } else if (sessionTime > 180) {
                sessionString = "180+ Sec";
            }
            for (int i = 0; i < criterion.size(); i++) {
                AndCriteriaModel andCriteriaModel = criterion.get(criterion.keyAt(i));
                if (andCriteriaModel.sessionsCriteria.containsKey(sessionString)) {
                    if (currentSessionsCriteria.containsKey(sessionString)) {
                        int newSessionCount = currentSessionsCriteria.get(sessionString);
                        newSessionCount++;
                        currentSessionsCriteria.put(sessionString, newSessionCount);
                    } else {
                        currentSessionsCriteria.put(sessionString, 1);
                    }
                    break;
                }
            }
        }
    }

    static void openPlayStore(Activity activity) {
        String app_packageName = activity.getPackageName();
        boolean isDeepLinkSuccess = false;
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_packageName));
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> listActivities = packageManager.queryIntentActivities(rateIntent, 0);
            for (ResolveInfo res : listActivities) {
                if (res.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ComponentName name = new ComponentName(
                            res.activityInfo.applicationInfo.packageName,
                            res.activityInfo.name);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rateIntent.setComponent(name);
                    activity.startActivity(rateIntent);
                    isDeepLinkSuccess = true;
                    break;
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        } finally {
            // Fall back to the web listing when the Play Store app could not be opened
            if (!isDeepLinkSuccess) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_packageName));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Captures the stats values for later use on the engine's utility thread. A source or action
     * of -2 sends nothing. sendStats uses source 1 and impression 1, the listener classes use
     * source 2 and impression -1.
     */
    static Runnable createNewRunnable(final int source, final int action, final int impression, final long criteriaId) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    if(source == -2 || action == -2){
                        return;
                    }
                    ApiEngine.INSTANCE.sendRateUsStats(source, action, impression, criteriaId);
                } catch (Exception e) {
                    Utils.printErrorLog(e);
                }
            }
        };
    }

    /**
     * Without an engine or activity, nothing is shown or recorded and the lifecycle completes at
     * once. The custom UI path records the show but never calls onComplete itself. The default
     * dialog cannot be dismissed without a button, so every path through it sends stats and
     * completes the lifecycle.
     */
    private static void showDynamicPopup(final RateUsAlertLifeCycle lifeCycle) throws Exception {
        final Activity activity = Singleton.engine == null ? null : Singleton.engine.getActivity();
        if (Singleton.engine == null || activity == null) {
            if (lifeCycle != null) {
                lifeCycle.onComplete();
            }
            return;
        }
        if (ZRateUs.customUICallBack != null) {
            ZRateUs.customUICallBack.buildAndShowCustomUI(activity);
            markDynamicPopUpShownTime();
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity,themeResource);
        alert.setTitle("Your feedback is valuable");
        alert.setMessage("Do you enjoy using this app?");
        alert.setCancelable(false);
        alert.setPositiveButton("RATE IN PLAY STORE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendStats(RateUsUserActions.USER_CHOOSE_TO_RATE);
                openPlayStore(activity);
                if (lifeCycle != null) {
                    lifeCycle.onComplete();
                }

            }
        });
        alert.setNegativeButton("SEND FEEDBACK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShakeForFeedback.rateUsOpenFeedback(3);
                sendStats(RateUsUserActions.USER_CHOOSE_TO_SEND_FEEDBACK);
                if (lifeCycle != null) {
                    lifeCycle.onComplete();
                }
            }
        });
        // LATER also sets the cancelled flag, which is the only way checkCriteria lets the popup
        // return after the day gap.
        alert.setNeutralButton("LATER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onUserCancelled();
                sendStats(RateUsUserActions.USER_CANCELLED_POPUP);
                if (lifeCycle != null) {
                    lifeCycle.onComplete();
                }
            }
        });
        alert.create().show();
        // Recorded after show(), so a failure in show() leaves the date and count unchanged.
        markDynamicPopUpShownTime();
    }

    /**
     * Public so a custom UI can report a dismissal; checkCriteria treats it like LATER.
     */
    public static void onUserCancelled() {
        PrefWrapper.setBooleanPreferences(Singleton.engine.getContext(), "is_dynamic_popup_cancelled", true, "JProxyHandsetId");
    }

    /**
     * sendStats maps these to action 1, 0 and -1 respectively.
     */
    public enum RateUsUserActions {
        USER_CHOOSE_TO_RATE,
        USER_CHOOSE_TO_SEND_FEEDBACK,
        USER_CANCELLED_POPUP;
    }

    /**
     * Offline calls are dropped, not queued. satisfiedCriteriaId is read when the call is made,
     * not when the runnable runs.
     */
    public static void sendStats(RateUsUserActions userAction) {
        if(Utils.isNetAvailable()){
            switch (userAction) {
                case USER_CHOOSE_TO_RATE:
                    Singleton.engine.submitUtilityTask(createNewRunnable(1, 1, 1, satisfiedCriteriaId));
                    break;
                case USER_CHOOSE_TO_SEND_FEEDBACK:
                    Singleton.engine.submitUtilityTask(createNewRunnable(1, 0, 1, satisfiedCriteriaId));
                    break;
                case USER_CANCELLED_POPUP:
                    Singleton.engine.submitUtilityTask(createNewRunnable(1, -1, 1, satisfiedCriteriaId));
                    break;
            }
        }
    }


    /**
     * Uses the same dd/MM/yyyy pattern that checkCriteria parses. It resets the cancelled flag, so
     * the next check refuses until a new cancellation. The count grows by one per show, so after
     * the third show a maxTrigger of 3 blocks any further popup.
     */
    private static void markDynamicPopUpShownTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String currentDateString = sdf.format(new Date());
        PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "dynamic_popup_last_shown_date", currentDateString, "JProxyHandsetId");
        PrefWrapper.setBooleanPreferences(Singleton.engine.getContext(), "is_dynamic_popup_cancelled", false, "JProxyHandsetId");
        int timesShown = PrefWrapper.getIntData("times_dynamic_popup_shown");
        timesShown++;
        PrefWrapper.setData(timesShown, "times_dynamic_popup_shown");
    }
}
